/*
 * A sidebar container holding a titled ViewPager with one page of favorite apps. initView inflates
 * the layout into this view and styles the title, as a card when the static useCardStyle flag is
 * set. It then reads the saved package string from preferences and parses it into a list. It sets
 * the pager height from the list size and puts one FavoriteAppsView page in the pager's adapter.
 * startLoad and cancelLoad start and stop an AppLoadTask kept in loadTask. fullScreen must be set
 * before initView because it decides the title padding; the boolean constructor assigns it first.
 */
package com.norsalix.slidingmenu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

import unnamed.AppLoadTask;
import unnamed.FavoriteAppsView;
import unnamed.ListUtils;
import unnamed.PagerPageAdapter;
import unnamed.PrefsHelper;
import unnamed.ThemeFontHelper;

public class FavoriteAppContainerView extends BaseContainer {

    /**
     * Static, so it is shared by all instances; initView is the only reader, so a change affects
     * only views built afterward.
     */
    public static boolean useCardStyle;
    public Context context;
    public FavoriteAppsView favoritePage;
    public boolean fullScreen;
    public AppLoadTask loadTask;
    public ArrayList pages;
    public ArrayList favoritePackages;
    /**
     * The stored preference string as read, also handed to FavoriteAppsView.
     */
    public String savedPackages = "";

    public ViewPager viewPager;

    public FavoriteAppContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FavoriteAppContainerView(Context context, boolean fullScreen) {
        super(context);
        this.fullScreen = fullScreen;
        initView(context);
    }

    /**
     * Lets code outside the class set the height through the private setter.
     */
    public static void applyListHeight(FavoriteAppContainerView view, boolean tall) {
        view.setLayoutParamsHeight(tall);
    }

    private void setLayoutParamsHeight(boolean tall) {
        // The cast requires the pager's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.viewPager.getLayoutParams();

        // The taller list height is used when tall is true or all apps are shown.
        if (!tall && !FavoriteAppsView.showAllApps) {
            params.height = this.getResources().getDimensionPixelOffset(R.dimen.sidebar_list_height);
        } else {
            params.height = this.getResources().getDimensionPixelOffset(R.dimen.sidebar_kktools_list_height);
        }
        // Setting the params back makes the pager lay itself out again with the new height.
        this.viewPager.setLayoutParams(params);
    }

    private void setTypeface(TextView textView) {
        Typeface typeface = ThemeFontHelper.loadTypeface(this.context);
        if (typeface != null) {
            textView.setTypeface(typeface, ThemeFontHelper.getStyle(this.context));
        }
    }

    @Override
    public final void cancelLoad() {
        if (this.loadTask != null) {
            // cancel(true) may interrupt the worker thread, and clearing the field makes a second
            // call do nothing.
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
    }

    @Override
    public final void startLoad() {
        this.loadTask = new AppLoadTask(this, 2);
        // The empty Integer array gives the task no parameters but still fits executeOnExecutor's
        // varargs type.
        this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
    }

    public final void initView(Context context) {
        this.context = context;
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.sidingmenu_recentapps_viewpager, this);

        TextView textView = (TextView) this.findViewById(R.id.text_title);
        if (useCardStyle) {
            // Card style affects the title's parent and this container. The parent gets the card
            // background and 4 dp of bottom padding, and this container gets side padding. The
            // title turns black with an 8 dp top and 4 dp bottom margin.
            View parentView = (View) textView.getParent();
            parentView.setBackgroundResource(R.drawable.sidebar_container_card_bg);
            int pdx = (int) getResources().getDimension(R.dimen.sidebar_menu_margin);
            this.setPadding(pdx, 0, pdx, 0);
            // Dp values use the system display density, so at density 2.0 the 4 dp padding is 8 px
            // and the 8 dp margin is 16 px.
            parentView.setPadding(0, 0, 0, (int) (4 * Resources.getSystem().getDisplayMetrics().density));
            textView.setTextColor(Color.BLACK);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
            lp.topMargin = (int) (8 * Resources.getSystem().getDisplayMetrics().density);
            lp.bottomMargin = (int) (4 * Resources.getSystem().getDisplayMetrics().density);
        }

        textView.setText(R.string.sidebar_favorite_app_title);
        // When not full screen, only the title's left padding is replaced; its other three sides
        // keep their current values.
        if (!this.fullScreen) {
            int pdx = (int) this.context.getResources().getDimension(R.dimen.sidebar_menu_margin_not_full_screen);
            textView.setPadding(pdx,
                    textView.getPaddingTop(),
                    textView.getPaddingRight(),
                    textView.getPaddingBottom());
        }
        this.viewPager = (ViewPager) this.findViewById(R.id.recentapps_viewpager);
        this.setTypeface(textView);

        if (this.pages == null) {
            this.pages = new ArrayList();
        }

        this.pages.clear();
        Context ctx = this.context;
        // The favorites come from the "pref_side_bar_favorite_app_pkg" key in the preferences file
        // named by PrefsHelper.
        savedPackages = PrefsHelper.getInstance(ctx).getString(PrefsHelper.getPrefsName(ctx), "pref_side_bar_favorite_app_pkg", "");
        favoritePackages = ListUtils.parseAppList(ctx, savedPackages);

        // pages is replaced with a new list here, which ends up holding just the favorites page.
        pages = new ArrayList();
        // More than four favorites picks the tall height: 5 apps give the tall list, 4 give the
        // normal list unless showAllApps is set.
        setLayoutParamsHeight(favoritePackages.size() > 4);
        favoritePage = new FavoriteAppsView(this.context, favoritePackages, savedPackages);
        pages.add(favoritePage);
        PagerPageAdapter adapter = new PagerPageAdapter(this.pages, 0);
        viewPager.setAdapter(adapter);
    }
}
