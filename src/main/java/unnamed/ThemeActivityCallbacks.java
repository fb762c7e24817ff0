/*
 * Activity-lifecycle callback that runs ThemeHelper.applyTheme on each activity in
 * onActivityCreated.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ThemeActivityCallbacks extends BaseActivityCallbacks {
	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {
		ThemeHelper.applyTheme(activity);
	}
	
}
