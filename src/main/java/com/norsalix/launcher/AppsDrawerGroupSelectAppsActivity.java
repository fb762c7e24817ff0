package com.norsalix.launcher;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;

public class AppsDrawerGroupSelectAppsActivity extends AppCompatActivity {
    public Drawable defaultIcon;
    public final HashSet<ComponentName> selectedApps = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultIcon = getPackageManager().getDefaultActivityIcon();
    }
}
