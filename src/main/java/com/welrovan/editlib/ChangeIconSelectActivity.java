/*
 * Lets the user tap an image in a list built for one target package and hands that image back to
 * the caller as PNG bytes. onCreate reads the app name, component and package name from the
 * launching intent, resolves the package's ApplicationInfo and Resources, prepares the
 * IconPackParser's DocumentBuilder, binds a MultiModeListAdapter to the list, and passes a new
 * empty list to a TaskRunnable run through AsyncExecutor. onClick then either opens the target
 * package's launch intent or returns the tapped image and finishes. The fields are public and are
 * set in onCreate before any click can reach onClick.
 */
package com.welrovan.editlib;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.midelor.ToolbarActivity;
import com.norsalix.launcher.cool.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import unnamed.AsyncExecutor;
import unnamed.IconPackParser;
import unnamed.MultiModeListAdapter;
import unnamed.TaskRunnable;

public class ChangeIconSelectActivity extends ToolbarActivity implements View.OnClickListener {
    public static final int NO_FLAG = 0x00000000;
    public IconPackParser xmlParser;
    public String packageName;
    public ArrayList iconList;
    public Resources appResources;
    public ApplicationInfo appInfo;
    public PackageManager packageManager;
    public MultiModeListAdapter adapter;
    public View loadingContainer;
    public ListView listView;
    public ImageView jumpView;
    public ComponentName componentName;

    @Override
    public final void setupWindowInsets(View topView, boolean isBlockBack) {
        // The topView argument is ignored; insets are always applied to root_view, while
        // isBlockBack is passed through unchanged.
        View v = findViewById(R.id.root_view);
        super.setupWindowInsets(v, isBlockBack);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lib_change_icon_selected_activity);

        listView = findViewById(R.id.change_icon_listview);
        jumpView = findViewById(R.id.change_icon_jump);
        // SRC_IN keeps the icon's alpha and paints every visible pixel black.
        jumpView.setColorFilter(new PorterDuffColorFilter(Color.BLACK,
                PorterDuff.Mode.SRC_IN));
        loadingContainer = findViewById(R.id.loading_container);

        Intent intent = getIntent();
        // This title from the "app_name" extra stays only when the package cannot be resolved;
        // otherwise the toolbar is relabelled below with the package's own label.
        setTitle(intent.getStringExtra("app_name"));
        componentName = intent.getParcelableExtra("component_name");
        packageName = intent.getStringExtra("package_name");
        packageManager = getPackageManager();

        try {
            // If the package is not installed, appInfo stays null and the toolbar relabelling
            // further down is skipped.
            appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        xmlParser = new IconPackParser();

        try {
            // If the factory cannot build a parser, the exception is swallowed and documentBuilder
            // keeps whatever value it already had.
            xmlParser.documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        } catch (ParserConfigurationException e) {
        }

        // appResources is fetched only here, and only if it is still unset; it stays null when the
        // package cannot be found.
        if (appResources == null) {
            try {
                appResources = packageManager.getResourcesForApplication(packageName);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        if (appInfo != null) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            CharSequence label = packageManager.getApplicationLabel(appInfo);
            if (toolbar != null) {
                toolbar.setTitle(label);
            }
        }

        adapter = new MultiModeListAdapter(this, this);
        listView.setAdapter(adapter);
        jumpView.setOnClickListener(this);
        ArrayList iconItems = new ArrayList<>();
        // A fresh empty list is handed to the task.
        AsyncExecutor.execute(new TaskRunnable(4, this, iconItems));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.change_icon_jump) {
            Intent intent = this.getPackageManager().getLaunchIntentForPackage(this.packageName);
            if (intent != null) {
                // The target's launch intent is reused with its action replaced; when the package
                // has no launch intent, nothing happens.
                intent.setAction("android.intent.action.SET_WALLPAPER");
                startActivity(intent);
            }
        } else {
            // Any clicked view other than the jump button must be an ImageView showing a
            // BitmapDrawable. This cast sits outside the try, so any other view would throw here.
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            ByteArrayOutputStream outputStream = null;
            try {
                outputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the bytes
                // produced.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                byte[] iconBytes = outputStream.toByteArray();
                Intent resultIntent = new Intent();
                // This is the same "package_icon" key that EditInfoActivity decodes for its
                // REQUEST_CODE_1 results.
                resultIntent.putExtra("package_icon", iconBytes);
                this.setResult(RESULT_OK, resultIntent);
            } catch (Exception ignored) {
            } finally {
                try {
                    if (outputStream != null)
                        outputStream.close();
                } catch (Exception ignored) {
                }
                // Running finish in the finally block closes the screen even when encoding fails.
                // In that case no result was set, so the caller receives the default
                // RESULT_CANCELED.
                this.finish();
            }
        }
    }
}
