/*
 * Runnable whose mode picks the work: 0 shows the guide, and any other value decodes a drawable
 * resource, blurs it through ArrayHelper.blur and posts an IconLoader with the result to the UI
 * thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.guide.LauncherGuideActivity;

public final class GuideBlurTask implements Runnable {

    public final int mode;
    public final LauncherGuideActivity activity;

    public GuideBlurTask(LauncherGuideActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.showGuide();
                break;
            default:
                LauncherGuideActivity guideActivity = this.activity;
                Bitmap bitmap = BitmapFactory.decodeResource(guideActivity.getResources(), R.drawable.android_r_recommend_blur);
                bitmap = ArrayHelper.blur(guideActivity, bitmap, 16, 2);
                if (bitmap != null) {
                    // Decoding and blurring run on the thread that calls run; only the IconLoader
                    // hand-off moves to the UI thread, and a null blur result posts nothing.
                    guideActivity.runOnUiThread(new IconLoader(6, guideActivity, bitmap));
                }
        }

    }
}
