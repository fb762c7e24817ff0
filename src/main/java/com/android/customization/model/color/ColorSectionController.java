/*
 * Holds the state of a color section and has no behavior of its own: context, section view,
 * options manager, option lists by kind and by tag, and the selected option. pendingOption is
 * static, so it is shared by every instance.
 */
package com.android.customization.model.color;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.OptionsManager;

public class ColorSectionController {
    public Context context;
    public View sectionView;
    public OptionsManager manager;
    public ColorOption customColorOption;
    public boolean groupByTag;
    public final ArrayList<ColorOption> activeOptions = new ArrayList<>();
    public final HashMap<String, ArrayList<ColorOption>> tagOptions = new HashMap<>();
    public final ArrayList<String> tags = new ArrayList<>();
    public final ArrayList<Integer> tagIndexes = new ArrayList<>();
    public ArrayList<ColorOption> presetOptions = new ArrayList<>();
    public ArrayList<ColorOption> seedOptions = new ArrayList<>();
    public ArrayList<ColorOption> customOptions = new ArrayList<>();
    public static ColorOption pendingOption;
    public ColorOption selectedOption;
    public TextView titleView;
}
