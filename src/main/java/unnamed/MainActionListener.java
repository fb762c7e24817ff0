/*
 * Handles clicks in the icon editor's MainActivity, with actionId picking the action. The actions
 * are: zoom the preview out or in, step to the next app that has an icon filter or mapping, open
 * the icon preview dialog, toggle selection off or on, or ask for a new icon pack name. The
 * default action broadcasts a request, limited to this app's own package, to apply the current
 * icon pack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.iconlib.edit.studio.MainActivity;
import com.iconlib.edit.studio.bean.IconConfig;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class MainActionListener implements View.OnClickListener
{
    public final int actionId;
    public final MainActivity activity;

    public MainActionListener(MainActivity activity, int actionId)
    {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        int actionId = this.actionId;
        MainActivity activity = this.activity;
        switch (actionId)
        {
            case 0:
            {
                int i = MainActivity.classInitMarker;

                // Zooms out by 0.1 but not below 0.5; a scale of 0.55 becomes 0.5 and the label
                // shows "50%". The label and the 200 ms animation use the same value.
                float nextScale = RangesKt.coerceAtLeast(activity.getBinding().previewView.getScaleX() - 0.1f, 0.5f);
                activity.getBinding().scaleText.setText(MathKt.roundToInt(nextScale * 100.f) + "%");
                activity.getBinding().previewView.animate().scaleX(nextScale).scaleY(nextScale).setDuration(200).start();
                break;
            }

            case 1:
            {
                int i = MainActivity.classInitMarker;

                // Zooms in by 0.1 up to 2.0; a scale of 1.95 becomes 2.0 and the label shows
                // "200%".
                float nextScale = RangesKt.coerceAtMost(activity.getBinding().previewView.getScaleX() + 0.1f, 2.0f);
                activity.getBinding().scaleText.setText(MathKt.roundToInt(nextScale * 100.f) + "%");
                activity.getBinding().previewView.animate().scaleX(nextScale).scaleY(nextScale).setDuration(200).start();
                break;
            }

            case 2:
            {
                ActionChannel selectedApp = activity.selectedApps;
                ActionChannel shortcutInfoLiveData = activity.currentShortcut;
                AppRepository appLists = activity.appRepository;

                // Stepping happens only when at least one app is selected.
                if (!((Collection<?>) selectedApp.getValue()).isEmpty())
                {
                    int stepCount = activity.stepCount;

                    final ReadableState loadedApps = appLists.apps;

                    // The step count must be below both the number of loaded apps and 5.
                    if (stepCount < ((List<?>) loadedApps.getValue()).size() && activity.stepCount < 5)
                    {
                        // Move on to the next app after the current one that has a filter or a mapped icon
                        int index = CollectionsKt.indexOf((List) loadedApps.getValue(), shortcutInfoLiveData.getValue());

                        // If the current shortcut is not in the list, indexOf gives -1 and the
                        // search starts at the first app.
                        Iterator<?> candidates = ((List<?>) loadedApps.getValue()).subList(index + 1, ((List<?>) loadedApps.getValue()).size()).iterator();

                        Object next = null;
                        while (candidates.hasNext())
                        {
                            Object element = candidates.next();

                            ShortcutInfo2 shortcut = (ShortcutInfo2) element;
                            // An app qualifies when its source drawable is a Filter or the config
                            // maps its component name to an icon.
                            if (shortcut.sourceDrawable instanceof Filter || activity.getConfigState().getValue().getIconMappings().containsKey(shortcut.componentName.toString()))
                            {
                                next = element;
                                break;
                            }
                        }

                        // next stays null when no later app qualifies.
                        shortcutInfoLiveData.update(next);

                        // If no app qualifies anywhere, the first search also gives null and the
                        // current shortcut stays empty.
                        if (shortcutInfoLiveData.getValue() == null)
                        {
                            // Wrap around to the first matching app
                            activity.stepCount = 0;

                            Object first = null;
                            for (Object element : (Iterable<?>) loadedApps.getValue())
                            {
                                ShortcutInfo2 shortcut = (ShortcutInfo2) element;
                                if (shortcut.sourceDrawable instanceof Filter || activity.getConfigState().getValue().getIconMappings().containsKey(shortcut.componentName.toString()))
                                {
                                    first = element;
                                    break;
                                }
                            }

                            shortcutInfoLiveData.update(first);
                            return;
                        }

                        // The count cycles 0 to 4; the fifth step sets it back to 0.
                        if (++activity.stepCount >= 5)
                        {
                            activity.stepCount = 0;
                        }
                        return;
                    }
                }

                return;
            }

            case 3:
            {
                int i = MainActivity.classInitMarker;

                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                PreviewActionListener firstListener = new PreviewActionListener(activity, 0);
                PreviewActionListener secondListener = new PreviewActionListener(activity, 1);
                IconPreviewDialog dialog = new IconPreviewDialog();
                // The dialog's primary and secondary actions are PreviewActionListener actions 0
                // and 1.
                dialog.primaryAction = firstListener;
                dialog.secondaryAction = secondListener;
                dialog.show(supportFragmentManager, "icon_preview");
                break;
            }

            case 4:
            {
                int i = MainActivity.classInitMarker;

                activity.toggleSelection(false);
                break;
            }

            case 5:
            {
                int i = MainActivity.classInitMarker;

                activity.toggleSelection(true);
                break;
            }

            case 6:
            {
                int i = MainActivity.classInitMarker;

                activity.showNameDialog("新建 IconPack");
                break;
            }

            default:
            {
                // Without an icon pack, only a toast is shown and nothing is broadcast.
                if (activity.iconPackMissing)
                {
                    BitmapUtils.makeToast(activity, 1, "需要先新建IconPack").show();
                    break;
                }

                Intent target = new Intent("apply_icon_pack");

                target.setPackage(activity.getApplication().getPackageName());
                IconConfig iconPack = activity.currentIconConfig.getValue();
                // With no loaded config, the extra is put as null.
                String name2 = iconPack != null ? iconPack.getTitle() : null;
                target.putExtra("extra_icon_pack", name2);

                activity.sendBroadcast(target);
            }
        }
    }
}
