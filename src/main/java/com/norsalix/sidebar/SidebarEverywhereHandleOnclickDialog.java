/*
 * A notice activity that shows the everywhere-handle layout, routes the click on its got-it text
 * to ClickDispatcher2, and keeps the static dialogVisible true between onCreate and the first
 * onPause or onDestroy. onPause also finishes it, so the notice closes as soon as it leaves the
 * foreground.
 */
package com.norsalix.sidebar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

import unnamed.ClickDispatcher2;

@Deprecated
public class SidebarEverywhereHandleOnclickDialog extends Activity {
    /**
     * Static, so other code can ask whether the notice is up without holding an instance.
     */
    public static boolean dialogVisible;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_sidebar_everywhere_handle_onclick);
        ((TextView) findViewById(R.id.everywhere_handle_onclick_got_it)).setOnClickListener(new ClickDispatcher2(this, 16));
        dialogVisible = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        dialogVisible = false;
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dialogVisible = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
