/*
 * Builds a swipeable preview of four pages with a row of indicator images, one per page. The
 * constructor inflates the layout into this view and finds the pager and indicator panel. It then
 * fills the page list and adds the indicators to match it. Last, it hands the pages to a pager
 * adapter and registers a page-change listener that is given this view.
 */
package com.norsalix.launcher.config;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

public class PremiumPreview extends LinearLayout {
	private Context context;
	private LayoutInflater inflater;
	private ViewPager viewPager;
	LinearLayout indicatorPanel;
	private ArrayList features;
	private int currentPage = 0;
	public PremiumPreview (Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		if (inflater == null) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// Passing true attaches the inflated layout to this LinearLayout, so the returned view is
		// this view and the lookups below search its new children.
		final View layout = inflater.inflate(R.layout.premium_preview, this, true);
		viewPager = (ViewPager) layout.findViewById(R.id.viewpage);
		indicatorPanel = (LinearLayout) layout.findViewById(R.id.indicator_panel);
		TextView featureIntroduce = (TextView)layout.findViewById(R.id.feature_introduce);
		if (features == null) {
			features = new ArrayList();
		} else {
			features.clear();
		}
		features.add(new PreviewPage(context,0));
		features.add(new PreviewPage(context,1));
		features.add(new PreviewPage(context,2));
		features.add(new PreviewPage(context,3));
		// Exactly one indicator is added per page, so the panel's child count equals
		// features.size(), four here; no image is set on the indicators in this constructor.
		for (int i = 0; i < features.size(); i++) {
			 ImageView indicator = new ImageView(context);
			 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                     LinearLayout.LayoutParams.WRAP_CONTENT,
                     LinearLayout.LayoutParams.WRAP_CONTENT);
			 // The same dimension resource, read in pixels, gives equal left and right spacing
			 // between indicators.
			 params.rightMargin = getResources().getDimensionPixelSize(R.dimen.apps_customize_page_indicator_margin);
			 params.leftMargin = getResources().getDimensionPixelSize(R.dimen.apps_customize_page_indicator_margin);
			 indicatorPanel.addView(indicator,params);
		}
		viewPager.setAdapter(new PreviewPagerAdapter(features));
		// currentPage starts at 0, so the pager opens on the first page (index 0).
		viewPager.setCurrentItem(currentPage);
		viewPager.addOnPageChangeListener(new PageChangeListener(this));
	}
	
}
