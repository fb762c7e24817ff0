/*
 * Builds a theme tab strip, the theme download layout and a native ad root view, and checks that
 * each gets its generated binding through the mappers DataBindingUtil loads for the theme and ad
 * modules.
 */
package com.welrovan.lib.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.da.config.view.NativeRootView;
import com.norsalix.launcher.cool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ThemeDownloadActivityBinding;

/**
 * The theme and ad modules' own mappers give the bindings of their layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleMappersTest {

    @Test
    public void themeTabsAndAdViewsAreBoundThroughTheirModuleMappers() {
        Context context = RuntimeEnvironment.getApplication();
        ThemeTab tabs = new ThemeTab(context, null);
        tabs.addTab(0, "Online", null);
        tabs.addTab(1, "Installed", null);
        // Only the selected tab, index 1, takes the theme's primary color; the other is expected
        // to keep 0xFF666667.
        tabs.setCurrentTab(1);
        ThemeTabItem online = (ThemeTabItem) tabs.getChildAt(0);
        ThemeTabItem installed = (ThemeTabItem) tabs.getChildAt(1);
        assertEquals("Installed", installed.getBinding().tabNameView.getText().toString());
        assertEquals(context.getColor(R.color.theme_color_primary), installed.getBinding().tabNameView.getCurrentTextColor());
        assertEquals(0xFF666667, online.getBinding().tabNameView.getCurrentTextColor());

        // With a null parent the layout's single root view goes to each mapper's getDataBinder
        // until one returns a binding.
        ThemeDownloadActivityBinding download = (ThemeDownloadActivityBinding) DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.theme_download_activity, null, false);
        assertNotNull(download.downloadButton);

        NativeRootView ad = new NativeRootView(context, null);
        // The binding's field must be the very view findViewById returns.
        assertSame(ad.findViewById(R.id.action_view), ad.binding.actionView);
        assertNotNull(ad.binding.mediumTemplate.mediumView);
    }
}
