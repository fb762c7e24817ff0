/*
 * Shows a guide screen that holds a GuideSetDefaultView above a center panel. Tapping the root
 * layout or the got-it text closes the screen. onCreate hides the center panel at half size and
 * prepares two linear 150 ms scale animators. It then posts a ShowCenterRunnable with an 800 ms
 * delay and hands it the activity, so the runnable can reach the public panel and animator fields.
 * finish stops the guide view's animations and drops the exit transition, and pause and resume are
 * reported to the analytics agent.
 */
package com.norsalix.launcher.desktopguide;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

public class GuideSetDefaultActivity extends Activity implements View.OnClickListener{

    public GuideSetDefaultView guideView;
    public LinearLayout centerLayout;


    private LinearLayout rootLayout;
    private TextView gotItButton;
    public ObjectAnimator scaleYAnimator;
    public ObjectAnimator scaleXAnimator;

    @Override
    public void finish() {
        super.finish();

        guideView.cancelAnimations();

        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        // The root layout and the got-it button share this listener and both close the screen. Any
        // other view id is ignored.
        switch (v.getId()){
            case R.id.ll_root:
            case R.id.tv_got_it:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_set_default);

        guideView = (GuideSetDefaultView) findViewById(R.id.guide_set_default_view);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        centerLayout = (LinearLayout) findViewById(R.id.ll_center);
        gotItButton = (TextView) findViewById(R.id.tv_got_it);
        rootLayout.setOnClickListener(this);
        gotItButton.setOnClickListener(this);

        // The center panel starts invisible at half size. The animators below grow it from 0.5 to
        // 1.0 over 150 ms.
        centerLayout.setAlpha(0.0f);
        centerLayout.setScaleX(0.5f);
        centerLayout.setScaleY(0.5f);

        //动画
        scaleYAnimator = ObjectAnimator.ofFloat(centerLayout, "scaleY", new float[] {0.5f, 1.0f});
        // The X and Y animators get identical ranges, interpolators and durations, so the panel
        // grows evenly when both are run together.
        scaleXAnimator = ObjectAnimator.ofFloat(centerLayout, "scaleX", new float[] {0.5f, 1.0f});
        LinearInterpolator interpolator = new LinearInterpolator();
        scaleYAnimator.setInterpolator(interpolator);
        scaleXAnimator.setInterpolator(interpolator);

        scaleYAnimator.setDuration(150);
        scaleXAnimator.setDuration(150);
        centerLayout.postDelayed(new ShowCenterRunnable(this),800);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported in matching pairs so the analytics agent can time the
        // visit.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
