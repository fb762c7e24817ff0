/*
 * Applies ThemeHelper before the base activity is created, and runs FeatureFlags.setupDecorView on
 * the window's decor view after either setContentView overload.
 */
package com.collection.dalnorio

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import unnamed.FeatureFlags
import unnamed.ThemeHelper

open class BaseActivity : AppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * This overload is final, so subclasses cannot skip the decor-view setup for layout-ID
     * content; the View overload can still be overridden.
     */
    final override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        FeatureFlags.setupDecorView(window.decorView, true)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        FeatureFlags.setupDecorView(window.decorView, true)
    }
}
