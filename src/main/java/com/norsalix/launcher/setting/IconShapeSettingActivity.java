/*
 * Settings screen where the user picks an icon shape from a grid of radio buttons, toggles a shape
 * switch, resets, or opens customization. onCreate picks the theme from prefs before inflating,
 * re-checks the button for the stored shape string, and wires the listeners. It then binds up to
 * four model apps to the preview icons and starts a background handler thread. onClick swaps the
 * checked button, stores that button's shape string, and queues a fresh PreviewRunnable on the
 * thread, which onDestroy quits.
 */
package com.norsalix.launcher.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.norsalix.launcher.BubbleTextView;
import com.norsalix.launcher.LauncherModel;
import com.norsalix.launcher.LauncherThemeFlags;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.databinding.IconShapeSettingBinding;
import com.norsalix.launcher.setting.prefs.IconShapePrefs;

import java.util.ArrayList;

import unnamed.AppInfo2;
import unnamed.IconCache;
import unnamed.ItemList;
import unnamed.LauncherAppState;

/**
 * Settings screen that lets the user pick the shape used for launcher icons.
 */
public class IconShapeSettingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shared icon cache, fetched from LauncherAppState in onCreate.
     */
    IconCache iconCache;
    /**
     * Either empty or the first four apps of the model's list, in order; index i pairs with
     * previewViews index i.
     */
    ArrayList modelApps = new ArrayList();
    /**
     * The first four children of the preview layout, cast to BubbleTextView, in child order.
     */
    ArrayList previewViews = new ArrayList();
    /**
     * Created and started at the end of onCreate and quit in onDestroy, so previewHandler must not
     * be used before onCreate finishes.
     */
    private HandlerThread previewThread;
    /**
     * Bound to previewThread's looper, so work posted here by onClick runs off the main thread.
     */
    Handler previewHandler;

    /**
     * Button currently checked; null when the stored shape has no matching button, such as
     * "customize". onClick unchecks it before replacing it, so only one button stays checked
     * through that path.
     */
    RadioButton selectedButton;
    IconShapeSettingBinding binding;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity, such as an
     * application or service context.
     */
    public static void start2(Context context) {
        Intent intent = new Intent(context, IconShapeSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations turns off the exit transition when the screen closes.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView because views take their styling from the theme
        // at inflation. Only the exact value "dark" selects Launcher_Wallpaper; any other value,
        // null included, since TextUtils.equals accepts null, selects Launcher_DayNight_Wallpaper.
        String theme = IconShapePrefs.getLauncherTheme(this);
        if (!TextUtils.equals("dark", theme)) {
            setTheme(R.style.Launcher_DayNight_Wallpaper);
        } else {
            setTheme(R.style.Launcher_Wallpaper);
        }
        binding = DataBindingUtil.setContentView(IconShapeSettingActivity.this, R.layout.activity_iconshape_layout);

        // The two version checks do not overlap: on API 19–20 the status bar is tinted by the
        // helper, and from API 21 the window draws its own transparent status bar background
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LauncherThemeFlags.setStatusBarTint(this, 0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        binding.customizeButton.setOnClickListener(new CustomizeClickListener(this));
        binding.iconShapeSwitch.setChecked(IconShapePrefs.isIconShapeSwitchChecked(this));

        // The stored shape must be non-null here, since a switch on a null String throws
        // NullPointerException. Each case maps a stored string to its button; for example,
        // "round_square" selects binding.roundSquare. These strings match the ones onClick writes,
        // so a shape saved there is re-checked when the screen reopens.
        String selectedShape = IconShapePrefs.getIconShape(this);
        switch (selectedShape) {
            case "shape1":
                selectedButton = binding.shape1;
                break;
            case "shape2":
                selectedButton = binding.shape2;
                break;
            case "shape3":
                selectedButton = binding.shape3;
                break;
            case "shape4":
                selectedButton = binding.shape4;
                break;
            case "shape5":
                selectedButton = binding.shape5;
                break;
            case "shape6":
                selectedButton = binding.shape6;
                break;
            case "shape7":
                selectedButton = binding.shape7;
                break;
            case "shape8":
                selectedButton = binding.shape8;
                break;
            case "shape9":
                selectedButton = binding.shape9;
                break;
            case "shape10":
                selectedButton = binding.shape10;
                break;
            case "shape11":
                selectedButton = binding.shape11;
                break;
            case "shape12":
                selectedButton = binding.shape12;
                break;
            case "shape13":
                selectedButton = binding.shape13;
                break;
            case "shape14":
                selectedButton = binding.shape14;
                break;
            case "shape15":
                selectedButton = binding.shape15;
                break;
            case "circle":
                selectedButton = binding.circle;
                break;
            case "squircle":
                selectedButton = binding.squircle;
                break;
            case "ios_square":
                selectedButton = binding.iosSquare;
                break;
            case "teardrop":
                selectedButton = binding.teardrop;
                break;
            case "hive":
                selectedButton = binding.hive;
                break;
            case "round_pentagon":
                selectedButton = binding.roundPentagon;
                break;
            case "round_square":
                selectedButton = binding.roundSquare;
                break;
            case "lemon":
                selectedButton = binding.lemon;
                break;
            case "octagon":
                selectedButton = binding.octagon;
                break;
            case "stamp":
                selectedButton = binding.stamp;
                break;
            case "amber":
                selectedButton = binding.amber;
                break;
            case "hexagon":
                selectedButton = binding.hexagon;
                break;
            case "round_rectangle":
                selectedButton = binding.roundRectangle;
                break;
            case "heart":
                selectedButton = binding.heart;
                break;
            case "star":
                selectedButton = binding.star;
                break;
            case "square":
                selectedButton = binding.square;
                break;
            default:
                // "customize" and unknown shapes have no matching button
                break;
        }
        // Only a matched shape gets a checked button; otherwise every button keeps its state from
        // the layout.
        if (selectedButton != null) {
            selectedButton.setChecked(true);
        }
        binding.resetButton.setOnClickListener(new ResetClickListener(this));
        binding.iconShapeSwitch.setOnCheckedChangeListener(new SwitchChangeListener(this));
        // Every child of shapeGrid is treated as a LinearLayout row, and every view in each row
        // gets this activity as its click listener, so all shape taps go through onClick.
        for (int i = 0; i < binding.shapeGrid.getChildCount(); i++) {
            final LinearLayout layout = (LinearLayout) binding.shapeGrid.getChildAt(i);
            for (int j = 0; j < layout.getChildCount(); j++) {
                layout.getChildAt(j).setOnClickListener(IconShapeSettingActivity.this);
            }
        }
        LauncherAppState app = LauncherAppState.getInstance();
        iconCache = app.getIconCache();

        // The preview layout must have at least four children, each a BubbleTextView, or
        // getChildAt returns null or the cast fails.
        previewViews.add((BubbleTextView) binding.previewLayout.getChildAt(0));
        previewViews.add((BubbleTextView) binding.previewLayout.getChildAt(1));
        previewViews.add((BubbleTextView) binding.previewLayout.getChildAt(2));
        previewViews.add((BubbleTextView) binding.previewLayout.getChildAt(3));

        LauncherModel mModel = LauncherAppState.getInstance().getModel();
        ItemList update = mModel.appsList;
        if (update != null) {
            // Only the first four apps are copied, one per preview view. Unless the list holds
            // at least four items, modelApps stays empty and the preview views keep their layout
            // content.
            if (update.items.size() >= 4) {
                modelApps.add(mModel.appsList.items.get(0));
                modelApps.add(mModel.appsList.items.get(1));
                modelApps.add(mModel.appsList.items.get(2));
                modelApps.add(mModel.appsList.items.get(3));
            }
        }
        // Binds app i to preview view i. For example, items 0–3 of the model list go to preview
        // children 0–3. When modelApps is empty the loop is skipped.
        if (modelApps.size() > 0) {
            for (int i = 0; i < modelApps.size(); i++) {
                final AppInfo2 app2 = (AppInfo2) modelApps.get(i);
                BubbleTextView pieceView = (BubbleTextView) previewViews.get(i);
                pieceView.applyAppInfo(app2);
            }
        }

        // The thread must be started before getLooper is called; getLooper then waits until the
        // looper is ready, so the handler is usable right away.
        previewThread = new HandlerThread("iconShapePreview");
        previewThread.start();
        previewHandler = new Handler(previewThread.getLooper());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from stopping the preview thread is swallowed so teardown continues.
        try {
            previewThread.quit();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        String value = "onClick: " + v;
        // The previous button is unchecked by hand before the clicked one becomes the selection.
        if (this.selectedButton != null) {
            this.selectedButton.setChecked(false);
        }
        // The clicked view is cast to RadioButton, so every view given this listener in onCreate
        // must be one.
        this.selectedButton = (RadioButton) v;
        // Each branch stores the string that onCreate's switch maps back to the same button. A
        // view matching no branch still becomes selectedButton, but the stored shape stays
        // unchanged.
        if (v == this.binding.square) {
            IconShapePrefs.setIconShape(this, "square");
        } else if (v == this.binding.circle) {
            IconShapePrefs.setIconShape(this, "circle");
        } else if (v == this.binding.squircle) {
            IconShapePrefs.setIconShape(this, "squircle");
        } else if (v == this.binding.roundSquare) {
            IconShapePrefs.setIconShape(this, "round_square");
        } else if (v == this.binding.iosSquare) {
            IconShapePrefs.setIconShape(this, "ios_square");
        } else if (v == this.binding.teardrop) {
            IconShapePrefs.setIconShape(this, "teardrop");
        } else if (v == this.binding.hexagon) {
            IconShapePrefs.setIconShape(this, "hexagon");
        } else if (v == this.binding.shape4) {
            IconShapePrefs.setIconShape(this, "shape4");
        } else if (v == this.binding.amber) {
            IconShapePrefs.setIconShape(this, "amber");
        } else if (v == this.binding.stamp) {
            IconShapePrefs.setIconShape(this, "stamp");
        } else if (v == this.binding.octagon) {
            IconShapePrefs.setIconShape(this, "octagon");
        } else if (v == this.binding.lemon) {
            IconShapePrefs.setIconShape(this, "lemon");
        } else if (v == this.binding.hive) {
            IconShapePrefs.setIconShape(this, "hive");
        } else if (v == this.binding.roundPentagon) {
            IconShapePrefs.setIconShape(this, "round_pentagon");
        } else if (v == this.binding.roundRectangle) {
            IconShapePrefs.setIconShape(this, "round_rectangle");
        } else if (v == this.binding.heart) {
            IconShapePrefs.setIconShape(this, "heart");
        } else if (v == this.binding.star) {
            IconShapePrefs.setIconShape(this, "star");
        } else if (v == this.binding.shape1) {
            IconShapePrefs.setIconShape(this, "shape1");
        } else if (v == this.binding.shape2) {
            IconShapePrefs.setIconShape(this, "shape2");
        } else if (v == this.binding.shape3) {
            IconShapePrefs.setIconShape(this, "shape3");
        } else if (v == this.binding.shape5) {
            IconShapePrefs.setIconShape(this, "shape5");
        } else if (v == this.binding.shape6) {
            IconShapePrefs.setIconShape(this, "shape6");
        } else if (v == this.binding.shape7) {
            IconShapePrefs.setIconShape(this, "shape7");
        } else if (v == this.binding.shape8) {
            IconShapePrefs.setIconShape(this, "shape8");
        } else if (v == this.binding.shape9) {
            IconShapePrefs.setIconShape(this, "shape9");
        } else if (v == this.binding.shape10) {
            IconShapePrefs.setIconShape(this, "shape10");
        } else if (v == this.binding.shape11) {
            IconShapePrefs.setIconShape(this, "shape11");
        } else if (v == this.binding.shape12) {
            IconShapePrefs.setIconShape(this, "shape12");
        } else if (v == this.binding.shape13) {
            IconShapePrefs.setIconShape(this, "shape13");
        } else if (v == this.binding.shape14) {
            IconShapePrefs.setIconShape(this, "shape14");
        } else if (v == this.binding.shape15) {
            IconShapePrefs.setIconShape(this, "shape15");
        }
        // Clearing all pending callbacks before posting means rapid taps leave at most one queued
        // preview task, the latest. A task that is already running is not interrupted.
        previewHandler.removeCallbacksAndMessages(null);
        previewHandler.post(new PreviewRunnable(this));
    }

}
