/*
 * Sets up a screen titled from the "title" intent extra, with a white status bar and a ViewPager2
 * whose pages come from CollectionPagerAdapter, plus back, previous-date, next-date, date-selector
 * and save controls. The views are public fields. The page callback and each click listener are
 * constructed with this activity and an index: 0 for back, 1 for previous date, 2 for next date, 3
 * for the date selector and 4 for save. Every view is looked up before any listener is attached.
 */
package com.collection.widgetbox;

import com.collection.dalnorio.BaseActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.norsalix.launcher.cool.R;

import unnamed.CollectionClickListener;
import unnamed.CollectionPageCallback;
import unnamed.CollectionPagerAdapter;
import unnamed.FeatureFlags;

public class CollectionActivity extends BaseActivity {
    public ImageView backIv;
    public TextView titleTv;
    public ViewPager2 viewPager;
    public ImageView ivLast;

    public ImageView ivNext;
    public TextView dateTv;
    public TextView tvSave;
    public AlertDialog pageHelper;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_collection);
        View rootView = findViewById(R.id.root_view);
        // Removes any insets listener from the decor view before the root view is set to fit
        // system windows.
        getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
        FeatureFlags.fitSystemWindows(rootView, true);
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        // The light status bar flag draws dark status bar icons so they
        // stay visible on the white bar set above.
        int i = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(i);
        backIv = findViewById(R.id.iv_back);
        titleTv = findViewById(R.id.tv_title);
        ivLast = findViewById(R.id.date_last);
        ivNext = findViewById(R.id.date_next);
        dateTv = findViewById(R.id.date_selector);
        tvSave = findViewById(R.id.tv_save);
        viewPager = findViewById(R.id.view_pager);
        CollectionPagerAdapter pagerAdapter = new CollectionPagerAdapter(this, 1);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager2 keeps up to five pages on each side of the current one created, so swiping
        // between nearby pages does not rebuild them.
        viewPager.setOffscreenPageLimit(5);
        // Child 0 is the pager's internal RecyclerView; OVER_SCROLL_NEVER removes
        // the edge glow.
        viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new CollectionPageCallback(this, 0));

        // A missing "title" extra returns null, which TextView shows as empty text.
        titleTv.setText(getIntent().getStringExtra("title"));
        backIv.setOnClickListener(new CollectionClickListener(this, 0));
        ivLast.setOnClickListener(new CollectionClickListener(this, 1));
        ivNext.setOnClickListener(new CollectionClickListener(this, 2));
        dateTv.setOnClickListener(new CollectionClickListener(this, 3));
        tvSave.setOnClickListener(new CollectionClickListener(this, 4));
    }

}
