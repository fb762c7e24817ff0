/*
 * Shows a full-screen hint that closes on a tap anywhere on its root frame and picks its picture
 * by device brand. Samsung devices on Lollipop or later get an alternative background drawable.
 * Vivo devices hide the image and show a separate layout instead, and every other brand keeps the
 * layout's default image. The screen closes without a transition, and pause and resume are
 * reported to the analytics agent.
 */
package com.norsalix.launcher.desktopguide;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norsalix.launcher.cool.R;

public class GuideSetDefaultSelectorActivity extends Activity implements View.OnClickListener{

    private FrameLayout rootLayout;
    private ImageView backgroundImage;
    private LinearLayout vivoLayout;

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animation resources makes the screen vanish at once rather than
        // animate out.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_root:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_set_default_selector);

        rootLayout = (FrameLayout) findViewById(R.id.fl_root);
        backgroundImage = (ImageView) findViewById(R.id.iv_background);
        rootLayout.setOnClickListener(this);
        vivoLayout = (LinearLayout) findViewById(R.id.ll_vivo);
        // Both brand checks ignore case, so "Samsung" or "VIVO" match as well.
        String brand = Build.BRAND;

        // A Samsung device below Lollipop fails this test and also the vivo test, so it keeps the
        // default background image.
        if(brand.equalsIgnoreCase("samsung") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            backgroundImage.setImageResource(R.drawable.guide_set_default_background_selector2);
        }else if(brand.equalsIgnoreCase("vivo")){
            backgroundImage.setVisibility(View.GONE);
            vivoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
