package com.collection.widgetbox;

import com.collection.dalnorio.BaseActivity;
import android.os.Bundle;
import android.widget.ImageView;

import com.norsalix.launcher.cool.R;

import unnamed.ClickDispatcher;
import unnamed.ClickHandler;

/**
 * First-start guide: the back button (ClickDispatcher action 28), Got it (ClickDispatcher's default
 * branch, which stores first_guide_pref) and Exit (ClickHandler 9, which closes the box too).
 */
public class GuideActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_guide);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new ClickDispatcher(this, 28));
        findViewById(R.id.got_it).setOnClickListener(new ClickDispatcher(this, 29));
        findViewById(R.id.exit).setOnClickListener(new ClickHandler(this, 9));
    }
}
