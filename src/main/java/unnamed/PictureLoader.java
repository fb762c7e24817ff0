/*
 * Loads picked image Uris into the picture live-effect settings screen. onImagesLoaded clears the
 * screen's three picture lists and rebuilds them under the screen's cachedItems lock, then updates
 * the count text and triggers the save and the effect update. perform does nothing and returns
 * false.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;

import com.lib.liveeffect.PictureEffectSettingActivity;

import java.util.List;

public final class PictureLoader implements ImageCallback, ViewActionListener {
    /**
     * Caps how many list entries are read. For example, with maxCount 3 and five Uris, only the
     * first three are tried.
     */
    public final int maxCount;
    /**
     * Must be a PictureEffectSettingActivity, which the callback casts it to.
     */
    public final Object provider;

    public PictureLoader(Object obj, int maxCount) {
        this.provider = obj;
        this.maxCount = maxCount;
    }

    @Override
    public void onImagesLoaded(Object images) {
        Object obj = this.provider;
        int i = this.maxCount;
        List list = (List) images;
        PictureEffectSettingActivity settingActivity = (PictureEffectSettingActivity) obj;
        // A null list leaves the screen untouched, with no refresh, save or update.
        if (list != null) {
            int index;
            Uri uri;
            Bitmap bitmap;
            // All three lists are cleared and refilled under the cachedItems lock, so other code
            // holding that lock never sees them half rebuilt.
            synchronized (settingActivity.cachedItems) {
                settingActivity.loadedPictures.clear();
                settingActivity.pendingPictures.clear();
                settingActivity.selectedPictures.clear();
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                index = 0;
                // index moves on even when a Uri fails to decode, so a failed entry still uses one
                // of the maxCount slots. With maxCount 3 and a failing second Uri, only two
                // pictures load.
                while (index < i && index < list.size()) {
                    bitmap = null;
                    compressFormat = Bitmap.CompressFormat.PNG;
                    uri = (Uri) list.get(index);
                    try {
                        // An unreadable Uri leaves bitmap null, so that entry is skipped without
                        // an error.
                        ParcelFileDescriptor openFileDescriptor = settingActivity.getContentResolver().openFileDescriptor(uri, "r");
                        if (openFileDescriptor != null) {
                            bitmap = BitmapFactory.decodeFileDescriptor(openFileDescriptor.getFileDescriptor(), null, new BitmapFactory.Options());
                            openFileDescriptor.close();
                            // Only content reported as image/jpeg keeps JPEG as its recorded
                            // format; everything else is recorded as PNG.
                            if (TextUtils.equals(settingActivity.getContentResolver().getType(uri), "image/jpeg")) {
                                compressFormat = Bitmap.CompressFormat.JPEG;
                            }
                        }
                    } catch (Exception e) {
                    }
                    if (bitmap != null) {
                        // For the picture_disc effect, loadedPictures receives a disc made from
                        // the scaled image, the recorded format is always PNG, and pendingPictures
                        // receives nothing. loadedPictures and selectedPictures stay parallel;
                        // pendingPictures is filled only for other effects.
                        if (TextUtils.equals(settingActivity.effectName, "picture_disc")) {
                            settingActivity.loadedPictures.add(BitmapUtils.makeDisc(BitmapUtils.scaleBitmap(bitmap, settingActivity.itemSize)));
                            settingActivity.selectedPictures.add(Bitmap.CompressFormat.PNG);
                        } else {
                            settingActivity.loadedPictures.add(bitmap);
                            settingActivity.selectedPictures.add(compressFormat);
                            settingActivity.pendingPictures.add(BitmapUtils.scaleBitmap(bitmap, settingActivity.itemSize));
                        }
                    }
                    index++;
                }
            }
            PictureAdapter adapter = settingActivity.pictureAdapter;
            String countText = MathUtils.formatCount(new StringBuilder(), settingActivity.pictureNumber, "");
            // The adapter is refreshed only when the formatted count text actually changes.
            if (!TextUtils.equals(adapter.countText, countText)) {
                adapter.countText = countText;
                adapter.notifyDataSetChanged();
            }
            // Runs after the lock is released: the lists are saved first, then the live effect is
            // updated.
            settingActivity.runSaveTask();
            settingActivity.updateLiveEffect();
        }
    }

    @Override
    public final boolean perform(View view, ActionInfo actionInfo) {
        // Handles no view action and always reports false.
        return false;
    }
}
