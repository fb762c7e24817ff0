/*
 * Two-step runnable for a ScrimView whose constructor argument order chooses the step. Mode 0,
 * built from (scrim, context), creates a BlurBackgroundDrawable from BlurConfig, stores it on the
 * scrim and posts a mode 1 task to the scrim's message queue. Mode 1, built from (context, scrim),
 * sets that stored drawable as the background only when DeviceUtils.isDrawerBlurWallpaper is true
 * for the context.
 */
package unnamed;

import android.content.Context;

import com.norsalix.launcher.ScrimView;

public final class ScrimTask implements Runnable {

    public final Context context;
    public final ScrimView scrim;

    public final int mode;

    public ScrimTask(Context context, ScrimView scrim) {
        this.mode = 1;
        this.context = context;
        this.scrim = scrim;
    }

    public ScrimTask(ScrimView scrim, Context context) {
        this.mode = 0;
        this.scrim = scrim;
        this.context = context;
    }

    @Override
    public final void run() {

        switch (this.mode) {
            case 0:

                {
                    int flags = ScrimView.NO_FLAGS;
                }

                BlurConfig blurConfig = BlurConfig.create(this.context);

                this.scrim.blurDrawable = new BlurBackgroundDrawable(blurConfig, 0.0F, 6);

                /*
                 * Causes the Runnable to be added to the message queue.
                 */
                this.scrim.post(new ScrimTask(this.context, this.scrim));
                break;

            default:

                {
                    int flags = ScrimView.NO_FLAGS;
                }

                if (DeviceUtils.isDrawerBlurWallpaper(this.context)) {
                    this.scrim.setBackgroundDrawable(this.scrim.blurDrawable);
                }

        }

    }

}
