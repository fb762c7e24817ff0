/*
 * A dialog fragment whose OK button launches the system content picker for images. The picked
 * content is copied byte by byte into a file inside a subfolder of the app's files directory named
 * by category. The callback then receives that file's absolute path. category and callback are set
 * by the caller before the dialog is shown, and category also serves as the title. The dialog
 * closes once the picker returns, whether or not something was chosen.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick an image from the device and copies it into the files folder named by
 * category, where the images of that category are kept.
 */
public class ImageSelectDialog extends DialogFragment {
    public String category;
    public DecorationCallback callback;

    /**
     * Registering in a field initializer happens at construction, before the fragment is created,
     * which the Activity Result API requires.
     */
    private final ActivityResultLauncher<String> picker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImagePicked);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(category)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog stays open while the picker runs, so the result still reaches this fragment.
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(v -> picker.launch("image/*"));
    }

    private void onImagePicked(Uri uri) {
        if (uri != null) {
            Context context = requireContext();
            File dir = new File(context.getFilesDir(), category);
            if (dir.isDirectory() || dir.mkdirs()) {
                // The file is named after the current time in milliseconds, with ".png" appended
                // whatever the picked format is.
                File out = new File(dir, System.currentTimeMillis() + ".png");
                try (InputStream in = context.getContentResolver().openInputStream(uri);
                     OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // If the resolver gives no stream, nothing is copied and the new file stays
                    // empty.
                    while (in != null && (n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // A failed copy deletes the partial file, so the isFile check below keeps the
                    // callback from receiving it.
                    out.delete();
                }
                if (callback != null && out.isFile()) {
                    callback.picked(out.getAbsolutePath());
                }
            }
        }
        // This dismisses even if the fragment's state has already been saved, which can happen
        // while the picker was in front.
        dismissAllowingStateLoss();
    }
}
