package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * What an activity started for a result is asked and what it answers. Kind 0 picks a picture
 * and answers its Uri (null when cancelled); any other kind starts the given intent and answers
 * the ActivityResult.
 */
public final class LauncherAnimationUtils extends ActivityResultContract {
    public final int kind;

    public LauncherAnimationUtils(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        if (kind != 0) {
            return (Intent) input;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return new Intent(MediaStore.ACTION_PICK_IMAGES).setType("image/*");
        }
        return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        if (kind != 0) {
            return new ActivityResult(resultCode, intent);
        }
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
}
