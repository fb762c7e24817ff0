/*
 * Takes the drawable Glide loads and posts an IconLoader with the view and drawable to the view's
 * queue, so it runs on the UI thread; a cleared load changes nothing.
 */
package com.lib.request

import android.graphics.drawable.Drawable
import android.view.View
import unnamed.DrawableTarget
import unnamed.IconLoader

class SetLocalPreviewTarget(val targetView: View) : DrawableTarget<Drawable>(targetView) {
	override fun onResourceReady(resource: Drawable) {
		targetView.post(IconLoader(23, targetView, resource))
	}

	override fun onLoadCleared(placeholder: Drawable?) {

	}
}
