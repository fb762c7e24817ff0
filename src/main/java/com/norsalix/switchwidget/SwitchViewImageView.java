/*
 * An ImageView that holds at most one SwitchTemplate and forwards its clicks to it. setTemplate
 * releases any previous template before attaching the new one to this view, and clearTemplate
 * releases it and drops the reference when the grid is torn down.
 */
package com.norsalix.switchwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import unnamed.SwitchTemplate;

public class SwitchViewImageView extends ImageView implements View.OnClickListener,
		View.OnLongClickListener {
	
	public SwitchTemplate template;
	
	public SwitchViewImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnClickListener(this);
	}
	
	public SwitchViewImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	/**
	 * A second call does nothing, because the field is null after the first.
	 */
	public final void clearTemplate() {
		if (template != null) {
			template.release();
			this.template = null;
		}
	}

	@Override
	public final void onClick(View v) {
		if (template != null) {
        	template.performClick();
        }
	}

	public void setTemplate(SwitchTemplate template) {
		clearTemplate();
		this.template = template;
		// template must be non-null, and attach is called only after the field points at it.
		template.attach(this);
	}

	@Override
	public final boolean onLongClick(View v) {
		return true;
	}

}
