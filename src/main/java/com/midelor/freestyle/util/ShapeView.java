package com.midelor.freestyle.util;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class ShapeView extends View {
    public ArrayList shortcutInfos = new ArrayList();

    public ShapeView(Context context) {
        super(context);
    }
}
