/*
 * Sets up the guide layout through data binding with the root fully transparent. It marks as
 * selected the shape view whose name, taken from a parallel array, equals the stored icon shape
 * name, and gives each shape view a ClickDispatcher2 handler. It then runs refreshIconShape,
 * executes one GuideBlurTask on AsyncExecutor and posts another on the root view 600 ms later.
 * showGuide fades the root in over 300 ms.
 */
package com.norsalix.launcher.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

import unnamed.AsyncExecutor;
import unnamed.ClickDispatcher2;
import unnamed.DeviceUtils;
import unnamed.DispatchTask;
import unnamed.FeatureFlags2;
import unnamed.GuideBlurTask;
import unnamed.IconShapeHelper;
import unnamed.LauncherGuideBinding;

/**
 * First-run guide: pick the icon shape while a row of sample icons shows it, over a blurred
 * background. The guide fades in once the background is ready.
 */
public class LauncherGuideActivity extends AppCompatActivity {
    public LauncherGuideBinding binding;
    /**
     * Index i pairs with shapeNames[i] in onCreate, so the two must stay in the same order.
     */
    public final ArrayList<View> shapeViews = new ArrayList<>();

    /**
     * Shows drawable in view, cut to the chosen icon shape.
     */
    public static void applyIcon(LauncherGuideActivity activity, ImageView view, Drawable drawable) {
        // Converts the drawable to a bitmap and shapes it through the shared IconShapeHelper. The
        // release call is in finally, so the helper is released even if applyShape throws.
        Bitmap bitmap = FeatureFlags2.drawableToBitmap(drawable, activity);
        IconShapeHelper shapeHelper = IconShapeHelper.getInstance(activity.getApplicationContext());
        try {
            bitmap = shapeHelper.applyShape(new BitmapDrawable(activity.getResources(), bitmap), null);
        } finally {
            shapeHelper.release();
        }
        view.setImageBitmap(bitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (LauncherGuideBinding) DataBindingUtil.setContentView(this, R.layout.launcher_guide);
        // The guide starts invisible; only showGuide brings the alpha back to 1.
        binding.getRoot().setAlpha(0f);
        shapeViews.add(binding.iconShapeCircle);
        shapeViews.add(binding.iconShapeHeart);
        shapeViews.add(binding.iconShapeRoundSquare);
        shapeViews.add(binding.iconShapeSquareRound);
        shapeViews.add(binding.iconShapeCookie);
        shapeViews.add(binding.iconShapeLemon);
        shapeViews.add(binding.iconShapeTeardrop);
        shapeViews.add(binding.iconShapeIosSquare);
        // A view is selected only on an exact name match. A stored name that is not listed leaves
        // no view selected.
        String[] shapeNames = {"circle", "heart", "round_square", "squircle", "shape4", "lemon", "teardrop", "ios_roundsq"};
        String current = DeviceUtils.getIconShapeName(this);
        for (int i = 0; i < shapeViews.size(); i++) {
            View shapeView = shapeViews.get(i);
            shapeView.setSelected(TextUtils.equals(current, shapeNames[i]));
            shapeView.setOnClickListener(new ClickDispatcher2(this, 0));
        }
        refreshIconShape();
        AsyncExecutor.execute(new GuideBlurTask(this, 1));
        // Runs later on the UI thread through the root view's handler, while the other task runs
        // on the executor right away.
        binding.getRoot().postDelayed(new GuideBlurTask(this, 0), 600);
    }

    /**
     * Draws the sample icons again in the shape just chosen.
     */
    public void refreshIconShape() {
        new DispatchTask(this, 3).run();
    }

    public void showGuide() {
        binding.getRoot().animate().alpha(1f).setDuration(300).start();
    }
}
