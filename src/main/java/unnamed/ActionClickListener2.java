/*
 * One click listener class serves several unrelated buttons. It picks its behaviour from
 * actionType and reads three untyped payload fields whose meaning depends on that type. Each
 * branch casts the payloads to the types it expects, so a caller must pass objects that match the
 * chosen actionType, or the click throws ClassCastException. The branches handle app selection
 * under a cap, a drawer-group confirmation, card and folder toggles, saving corner choices, and
 * opening this app's system details page.
 */
package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.select.activities.SelectAppsActivity;
import com.midelor.compat.ComponentKey;
import com.norsalix.launcher.ChoseAppsActivity;
import com.norsalix.launcher.AppsDrawerGroupsActivity;
import com.norsalix.launcher.cool.R;

import rounded.corners.roundcorner.MainActivity;

public final class ActionClickListener2 implements View.OnClickListener {
    public final Object payloadA;
    public final Object payloadB;
    public final Object payloadC;
    public final int actionType;

    /**
     * Fixes actionType at 7, which reaches the default branch. There payloadA is an optional
     * checkbox, payloadB the activity and payloadC the dialog dismissed at the end.
     */
    public ActionClickListener2(CheckBox payloadA, Activity payloadB, AlertDialog payloadC) {
        this.actionType = 7;
        this.payloadA = payloadA;
        this.payloadB = payloadB;
        this.payloadC = payloadC;
    }

    /**
     * The first argument becomes payloadC, not payloadA, so the argument order differs from the
     * field order.
     */
    public ActionClickListener2(Object payloadC, int actionType, Object payloadA, Object payloadB) {
        this.actionType = actionType;
        this.payloadC = payloadC;
        this.payloadA = payloadA;
        this.payloadB = payloadB;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            // Type 0 ignores the click.
            case 0:
                return;
            case 1:
                final AppSelectAdapter holder = (AppSelectAdapter) this.payloadC;
                final ShortcutInfo2 item = (ShortcutInfo2) this.payloadA;

                // The limit is checked only when selecting; deselecting a selected item always
                // goes ahead.
                if (!item.selected) {
                    ConfigParser parser = (ConfigParser) holder.selectListener;
                    if (parser != null) {
                        // Counts the selected entries in the shared static app list; a null list
                        // counts as zero.
                        int size = 0;
                        if (SelectAppsActivity.appList != null) {
                            for (int index = 0; index < SelectAppsActivity.appList.size(); ++index) {
                                if (((ShortcutInfo2) SelectAppsActivity.appList.get(index)).selected) {
                                    size++;
                                }
                            }
                        }
                        // Example: with maxSelectCount 3 and three items already selected, 3 >= 3
                        // blocks a fourth selection and shows a toast without changing any state.
                        if (size >= ((SelectAppsActivity) parser.activity).maxSelectCount) {
                            Context context = view.getContext();
                            Toast.makeText(context, "Over max limit", Toast.LENGTH_SHORT).show();

                            return;
                        }
                    }
                }

                // The flag is flipped before the icon is set so the drawable matches the new
                // state; the listener is then told about the change.
                item.selected = !item.selected;
                ((AppSelectHolder) this.payloadB).checkView.setImageResource(item.selected ? R.drawable.app_check : R.drawable.app_uncheck);

                ConfigParser changedParser = (ConfigParser) holder.selectListener;
                if (changedParser != null) {
                    changedParser.onSelectionChanged();
                }
                return;
            case 2:
                final AppGroup group = (AppGroup) this.payloadA;
                // Clicks on groups that are not editable do nothing.
                if (!group.editable) {
                    return;
                }
                WidgetListAdapter adapter = (WidgetListAdapter) this.payloadC;
                AppsDrawerGroupsActivity source = (AppsDrawerGroupsActivity) adapter.owner;
                AppsDrawerGroupsActivity activity = (AppsDrawerGroupsActivity) adapter.data;
                final ImageView status = (ImageView) this.payloadB;

                int title;
                int message;
                // State 1 shows the hide wording; any other state shows the show wording.
                if (group.state == 1) {
                    title = R.string.drawer_groups_hide_title;
                    message = R.string.drawer_groups_hide_content;
                } else {
                    title = R.string.drawer_groups_show_title;
                    message = R.string.drawer_groups_show_content;
                }

                // The change is applied only in the positive-button listener, which receives the
                // group and its status icon; cancel just closes the dialog.
                new MaterialAlertDialogBuilder(activity, ThemeUtils.getDialogTheme(activity))
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(R.string.confirm, new DialogClickListener(0, source, status, group, activity))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                return;
            case 3:
                ((CardItem) this.payloadA).visible ^= true;
                ((MultiTypeAdapter) this.payloadC).notifyItemChanged(((CardHolder) this.payloadB).getAdapterPosition());
                return;
            case 4:
                ComponentKey key = (ComponentKey) this.payloadB;
                AppListHolder holder2 = (AppListHolder) this.payloadA;
                // The checkbox state is read before anything changes: if it is checked, the
                // component is removed; if not, the code tries to add it.
                boolean checked = holder2.binding.checkBox.isChecked();

                MultiTypeAdapter adapter1 = (MultiTypeAdapter) this.payloadC;
                ChoseAppsActivity act = (ChoseAppsActivity) adapter1.owner;
                if (checked) {
                    act.selectedApps.remove(key.componentName);
                } else {
                    // Adding is refused once the list holds maxCount entries, and the toast puts
                    // the current size into the limit message.
                    if (act.selectedApps.size() >= act.maxCount) {
                        Toast.makeText(act, act.getResources()
                                .getString(R.string.lib_select_app_limit,
                                        new Object[]{act.selectedApps.size()}), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The contains check keeps duplicates out of selectedApps.
                    if (!act.selectedApps.contains(key.componentName)) {
                        act.selectedApps.add(key.componentName);
                    }
                }
                // Redraws the row so its checkbox reflects selectedApps.
                adapter1.notifyItemChanged(holder2.getAdapterPosition());
                return;
            case 5:
                FolderImageAdapter adapter2 = (FolderImageAdapter) this.payloadC;
                adapter2.selectedIndex = ((FolderViewHolder) this.payloadA).getAdapterPosition();
                // The whole list is refreshed, not one item, so the entry selected before also
                // loses its highlight.
                adapter2.notifyDataSetChanged();

                FolderClickListener listener = adapter2.listener;
                // The folder listener is optional; selection still updates without it.
                if (listener != null) {
                    listener.onFolderClick((FolderItem) this.payloadB);
                }
                return;
            case 6:
                CheckedStateHolder holder3 = (CheckedStateHolder) this.payloadA;

                // Selected corners are stored as a comma-separated list of booleans.
                StringBuffer sb = new StringBuffer();
                // Example: the states {true, false} become "true,false," with a trailing comma,
                // and a null element is written as "null".
                Boolean[] tempBooles = holder3.checkedStates;
                for (Boolean temp : tempBooles) {
                    sb.append(temp).append(",");
                }
                String temp = sb.toString();

                StringUtils.setPrefString(holder3.context, "pref_corner_selected", temp);

                ((MainActivity) this.payloadC).cornerManager.update(true, false, false);
                // The dialog may be null, so it is dismissed only when present.
                AppCompatDialog dialog = (AlertDialog) this.payloadB;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            default:
                CheckBox checkBox = (CheckBox) this.payloadA;
                Activity activity1 = (Activity) this.payloadB;

                // With no checkbox, no preference is written; otherwise its checked state is
                // stored.
                if (checkBox != null) {
                    PrefsHelper.get(activity1).putBoolean(PrefsHelper.getPrefName(activity1),
                            "miui_dynamic_wallpaper_notice_tips",
                            checkBox.isChecked());
                }
                final String packageName = activity1.getPackageName();
                // A package URI for this app makes the settings screen open this app's details
                // page.
                final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, null));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                // Any failure to start settings is ignored so the dialog below is still dismissed.
                try {
                    activity1.startActivity(intent);
                } catch (Exception ignored) {
                }
                ((AlertDialog) this.payloadC).dismiss();
        }
    }
}
