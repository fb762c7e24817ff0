package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * Lets the user pick photos with the system picker and hands the result to a callback.
 */
public final class PhotoPickUtils {
    /**
     * Opens the picker from the activity; one picked photo goes to onUriSelected, several to
     * onItemsSelected. Nothing is reported when the user cancels.
     */
    public static void chooseFile(Activity activity, UriListCallback callback) {
        PickFragment fragment = new PickFragment();
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "photo_pick").commitAllowingStateLoss();
    }

    /**
     * Starts the picker once it is attached and removes itself when the result comes back.
     */
    public static final class PickFragment extends Fragment {
        UriListCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK && data != null && callback != null) {
                ClipData clipData = data.getClipData();
                if (clipData != null && clipData.getItemCount() > 1) {
                    ArrayList<Uri> uris = new ArrayList<>();
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        uris.add(clipData.getItemAt(i).getUri());
                    }
                    callback.onItemsSelected(uris);
                } else if (data.getData() != null) {
                    callback.onUriSelected(data.getData());
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
