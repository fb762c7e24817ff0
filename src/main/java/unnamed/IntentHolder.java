/*
 * Mutable box holding one Intent that anyone with the box can read or replace.
 */
package unnamed;

import android.content.Intent;

public final class IntentHolder {
	public Intent intent;
}
