package com.norsalix.launcher.dragndrop;

import android.app.Activity;

public class AddItemActivity extends Activity {
}
