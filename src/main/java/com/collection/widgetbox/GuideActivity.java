package com.collection.widgetbox;

import com.collection.dalnorio.BaseActivity;
import android.os.Bundle;
import android.widget.ImageView;

import com.norsalix.launcher.cool.R;

import unnamed.ClickDispatcher;

/**
 * Static guide screen; its only behavior is the back button, dispatched as ClickDispatcher action
 * 28.
 */
public class GuideActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_guide);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new ClickDispatcher(this, 28));
    }
}
