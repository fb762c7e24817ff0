package com.norsalix.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import unnamed.DispatchTask;

/**
 * Writes a heap dump of this process to the cache folder and closes a moment later.
 */
public class MemoryDumpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = new File(getCacheDir(), "launcher-" + System.currentTimeMillis() + ".hprof");
        try {
            Debug.dumpHprofData(file.getAbsolutePath());
            Log.i("MemoryDumpActivity", "heap dumped to " + file);
        } catch (IOException | RuntimeException e) {
            Log.e("MemoryDumpActivity", "heap dump failed", e);
        }
        getWindow().getDecorView().postDelayed(new DispatchTask(this, 11), 500L);
    }
}
