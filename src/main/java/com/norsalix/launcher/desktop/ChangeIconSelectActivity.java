package com.norsalix.launcher.desktop;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.launcher.cool.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

import unnamed.AsyncExecutor;
import unnamed.IconPackData;
import unnamed.MultiModeListAdapter;

/**
 * Icon picker over one icon pack (extra "package_name", title "app_name"). The pack's icons are
 * read from its res/xml/drawable.xml: a category becomes a header ("<>" + title), an item an icon
 * name. Tapping an icon returns it as PNG bytes under "package_icon" with RESULT_OK.
 */
public class ChangeIconSelectActivity extends AppCompatActivity {
    public final ArrayList<String> iconNames = new ArrayList<>();
    public String packageName;
    public Resources resources;
    public IconPackData iconPack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_icon_select_activity);
        setTitle(getIntent().getStringExtra("app_name"));
        packageName = getIntent().getStringExtra("package_name");
        iconPack = new IconPackData(this);
        View loading = findViewById(R.id.loading_container);
        ListView listView = (ListView) findViewById(R.id.change_icon_listview);
        AsyncExecutor.execute(() -> {
            try {
                resources = getPackageManager().getResourcesForApplication(packageName);
                int xmlId = resources.getIdentifier("drawable", "xml", packageName);
                if (xmlId != 0) {
                    XmlResourceParser parser = resources.getXml(xmlId);
                    for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                        if (event != XmlPullParser.START_TAG) {
                            continue;
                        }
                        if ("category".equals(parser.getName())) {
                            String title = parser.getAttributeValue(null, "title");
                            if (!TextUtils.isEmpty(title)) {
                                iconNames.add("<>" + title);
                            }
                        } else if ("item".equals(parser.getName())) {
                            String drawable = parser.getAttributeValue(null, "drawable");
                            if (!TextUtils.isEmpty(drawable)) {
                                iconNames.add(drawable);
                            }
                        }
                    }
                    parser.close();
                }
            } catch (Exception e) {
                // a pack that cannot be read shows no icons
            }
            runOnUiThread(() -> {
                if (resources != null) {
                    listView.setAdapter(new MultiModeListAdapter(this, this));
                }
                loading.setVisibility(View.GONE);
            });
        });
    }
}
