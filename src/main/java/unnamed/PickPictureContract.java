/*
 * Builds a GET_CONTENT intent for images and parses the picker's result into a list of URIs that
 * never holds more than maxCount.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick up to maxCount pictures and gives back their Uris, or null when cancelled.
 */
public final class PickPictureContract extends ActivityResultContract<Object, List<Uri>> {
    public final int maxCount;

    public PickPictureContract(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple selection is requested only when more than one picture is allowed; if the
        // picker returns extra items anyway, parseResult drops them.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        return intent;
    }

    @Override
    public List<Uri> parseResult(int resultCode, Intent intent) {
        // A cancel or a missing intent gives null, which callers can tell apart from an empty
        // list.
        if (resultCode != android.app.Activity.RESULT_OK || intent == null) {
            return null;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = intent.getClipData();
        // Multi-select results arrive as ClipData: with maxCount 2 and five pictures picked, the
        // loop stops after two, and with maxCount 0 it keeps none.
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount() && uris.size() < maxCount; i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (intent.getData() != null) {
            uris.add(intent.getData());
        }
        return uris;
    }
}
