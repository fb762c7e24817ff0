/*
 * A single click listener class serves five different dialogs and views, chosen by mIndex, and the
 * four object slots mean different things per case. Case 0 passes a bitmap and file name to a task
 * run by the widget's host context. Cases 1 and 2 store or clear a folder background in
 * preferences and apply it to the folder. Case 3 and the default case save a widget background as
 * JSON and refresh that widget. Every case except 0 closes the dialog in the fourth slot after
 * applying the change.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.welrovan.cmnwidgetsdk.ComposeWidgetView;
import com.norsalix.launcher.Folder;
import com.norsalix.launcher.FolderExpandLayout;
import com.norsalix.launcher.FolderIcon;
import com.norsalix.launcher.folder.FolderBgBean;
import com.norsalix.launcher.folder.FolderExpandBgBean;
import com.norsalix.launcher.widget.VivoWeatherClockView;
import com.norsalix.launcher.widget.WidgetBgBean;

import java.util.ArrayList;
import java.util.HashMap;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 3 have their own cases, and any other value takes the
     * default clock-view branch.
     */
    public final int mIndex;

    /**
     * The slots are untyped, so the caller must pass objects of exactly the types the chosen case
     * casts to, or onClick throws ClassCastException.
     */
    public final Object mObject1;

    public final Object mObject2;

    public final Object mObject3;

    public final Object mObject4;

    public MultiActionClickListener(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.mIndex = i;
        this.mObject1 = obj;
        this.mObject2 = obj2;
        this.mObject3 = obj3;
        this.mObject4 = obj4;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mIndex;
        Dialog dialog;
        switch (i) {
            case 0:
                // The view's context must implement ForceStateListener; it receives a
                // LauncherHelper of kind 7 carrying the file name, view, image view and bitmap.
                ComposeWidgetView composeWidgetView = (ComposeWidgetView) this.mObject1;
                ImageView imageView = (ImageView) this.mObject2;
                Bitmap bitmap = (Bitmap) this.mObject3;
                String fileName = (String) this.mObject4;
                ((ForceStateListener) composeWidgetView.getContext()).runTask(new LauncherHelper(7, fileName, composeWidgetView, imageView, bitmap));
                return;
            case 1:
                FolderBgBean folderExpandBgBean = (FolderBgBean) this.mObject1;
                Context context = (Context) this.mObject2;
                Folder folder = (Folder) this.mObject3;
                dialog = (Dialog) this.mObject4;
                // An empty bean name means no background. Instead of saving JSON, a write task for
                // the folder's key is posted and the folder border background is set to null.
                if (folderExpandBgBean.getName().length() == 0) {
                    PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
                    // The key is per folder, so a folder whose info id is 12 uses folder_bg_12.
                    String bgKey = "folder_bg_" + folder.info.id;
                    // Records folder_bg_pref in pendingWrites with 0 and posts a PrefsWriteTask of
                    // kind 6 for this key to the helper's handler, so the write runs on that
                    // handler and not inside onClick.
                    SharedPreferences.Editor editor = prefsHelper.edit("folder_bg_pref");
                    ((HashMap) prefsHelper.pendingWrites).put("folder_bg_pref", 0);
                    ((PrefsHandler) prefsHelper.handler).post(new PrefsWriteTask(editor, 6, bgKey, false));
                    folder.setFolderBorderBg((FolderBgBean) null);
                } else {
                    // A named background is stored whole as Gson JSON under the same per-folder
                    // key and applied to the folder immediately.
                    PrefsHelper.getInstance(context).putString("folder_bg_pref", "folder_bg_" + folder.info.id, new Gson().toJson((Object) folderExpandBgBean));
                    folder.setFolderBorderBg(folderExpandBgBean);
                }
                dialog.dismiss();
                return;
            case 2:
                Context context2 = (Context) this.mObject1;
                FolderIcon folderIcon = (FolderIcon) this.mObject2;
                FolderExpandBgBean folderExpandBgBean2 = (FolderExpandBgBean) this.mObject3;
                dialog = (Dialog) this.mObject4;
                // Expanded-folder backgrounds go to folder_expand_pref but reuse the folder_bg_
                // prefix, keyed by the folder icon's id.
                PrefsHelper.getInstance(context2).putString("folder_expand_pref", "folder_bg_" + folderIcon.info.id, new Gson().toJson((Object) folderExpandBgBean2));
                FolderExpandLayout expandLayout = folderIcon.getExpandLayout();
                // getClass() only forces a NullPointerException here if getExpandLayout returned
                // null, before setFolderBg is reached.
                expandLayout.getClass();
                expandLayout.setFolderBg(folderExpandBgBean2);
                int folderId = (int) folderIcon.info.id;
                PrefsHelper colorPrefsHelper = PrefsHelper.getInstance(context2);
                String prefsName = PrefsHelper.getDefaultPrefsName(context2);
                // After the new expanded background is saved, a write task for the folder's colour
                // key in the default preferences file is posted the same way as in case 1.
                String colorKey = StringHelper.join(folderId, "folder_expand_bg_color_");
                SharedPreferences.Editor colorEditor = colorPrefsHelper.edit(prefsName);
                ((HashMap) colorPrefsHelper.pendingWrites).put(prefsName, 0);
                ((PrefsHandler) colorPrefsHelper.handler).post(new PrefsWriteTask(colorEditor, 6, colorKey, false));
                dialog.dismiss();
                return;
            case 3:
                Context context3 = (Context) this.mObject1;
                WeatherHost weatherHost = (WeatherHost) this.mObject2;
                WidgetBgBean widgetWeatherBgBean = (WidgetBgBean) this.mObject3;
                AlertDialog dialogHolder = (AlertDialog) this.mObject4;
                ArrayList arrayList = ColorPalettes.PALETTES;
                // The background is saved per widget id, so each widget keeps its own setting;
                // refreshBackground runs after the save and before the dialog closes.
                WidgetUtils.saveBackground(context3, weatherHost.widgetId, new Gson().toJson((Object) widgetWeatherBgBean));
                weatherHost.refreshBackground();
                dialogHolder.dismiss();
                return;
            default:
                Context context4 = (Context) this.mObject1;
                VivoWeatherClockView vivoWeatherClockView = (VivoWeatherClockView) this.mObject2;
                WidgetBgBean widgetWeatherBgBean2 = (WidgetBgBean) this.mObject3;
                Dialog dialog2 = (Dialog) this.mObject4;
                ArrayList arrayList2 = ColorPalettes.PALETTES;
                // Same flow as case 3, except the widget id comes from the clock view itself and
                // the dialog is a plain Dialog.
                WidgetUtils.saveBackground(context4, vivoWeatherClockView.getWidgetId(), new Gson().toJson((Object) widgetWeatherBgBean2));
                vivoWeatherClockView.refreshBackground();
                dialog2.dismiss();
                return;
        }
    }
}
