/*
 * An activity with no behaviour of its own beyond the platform Activity defaults.
 */
package com.norsalix.sidebar;

import android.app.Activity;

public class SidebarEverywhereHandleShowDialog extends Activity {
}
