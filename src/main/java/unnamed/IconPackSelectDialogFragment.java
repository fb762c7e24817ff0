/*
 * Keeps the entries from ArrayHelper.loadIconPacks that are not flagged mIsSearchMore and lists
 * their mThemeName values in an AlertDialog. It then hands the tapped entry's mThemePackageName to
 * callback.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.welrovan.lib.theme.beans.ThemeDataBeans;

import java.util.ArrayList;

/**
 * Lists the installed icon packs; the one tapped goes to the callback.
 */
public final class IconPackSelectDialogFragment extends DialogFragment {
    public IconPackSelectCallback callback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<ThemeDataBeans> packs = new ArrayList<>();
        for (Object item : ArrayHelper.loadIconPacks(requireContext())) {
            ThemeDataBeans pack = (ThemeDataBeans) item;
            // Dropping the mIsSearchMore entries before names is built keeps index which aligned
            // between names and packs.
            if (!pack.mIsSearchMore) {
                packs.add(pack);
            }
        }
        CharSequence[] names = new CharSequence[packs.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = packs.get(i).mThemeName;
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(names, (dialog, which) -> {
                    // callback is a public field the caller sets; while it is null, a tap only
                    // closes the dialog.
                    if (callback != null) {
                        callback.onIconPackSelected(packs.get(which).mThemePackageName);
                    }
                })
                .create();
    }
}
