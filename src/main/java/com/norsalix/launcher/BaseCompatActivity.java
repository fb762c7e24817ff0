package com.norsalix.launcher;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the launcher's AppCompat screens.
 */
public class BaseCompatActivity extends AppCompatActivity {
}
