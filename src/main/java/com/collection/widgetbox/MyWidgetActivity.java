/*
 * Only inflates the activity_my_widget layout. The class carries the Deprecated annotation, so
 * code that uses it gets warnings.
 */
package com.collection.widgetbox;

import com.collection.dalnorio.BaseActivity;
import android.os.Bundle;

import com.norsalix.launcher.cool.R;

@Deprecated
public class MyWidgetActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_widget);
    }
}
