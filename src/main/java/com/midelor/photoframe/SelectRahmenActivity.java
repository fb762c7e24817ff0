package com.midelor.photoframe;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

import unnamed.ItemOffsetDecoration;
import unnamed.MultiTypeAdapter;
import unnamed.RahmenItem;

/**
 * Grid of photo frame styles for the widget of the "widget_id" extra, three to a row. The photo
 * for the chosen style is cropped in NewCropPhotoActivity (request 24906), whose result ends this
 * screen.
 */
public class SelectRahmenActivity extends AppCompatActivity {
    public static int classInitMarker;
    private static final int REQUEST_CROP = 24906;

    public int widgetId;
    public int spacing;
    public int gridSize;
    public int screenWidth;
    public int screenHeight;
    public final ArrayList<RahmenItem> rahmenItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_frame_select_activity);
        widgetId = getIntent().getIntExtra("widget_id", 0);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        spacing = getResources().getDimensionPixelOffset(R.dimen.rahmen_grid_spacing);
        gridSize = spacing;
        RecyclerView grid = findViewById(R.id.rahmen_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.addItemDecoration(new ItemOffsetDecoration(this, 10));
        grid.setAdapter(new MultiTypeAdapter(this, 13));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CROP) {
            setResult(resultCode, data);
            finish();
        }
    }
}
