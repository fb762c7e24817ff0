/*
 * Dispatches taps from many unrelated screens through one click listener: kind picks a branch,
 * data is cast to the object that branch works on, and index is the tapped position or option
 * within it. The branches cover choosing an icon shape, icon editing options (reset, an icon-pack
 * dialog, picking an image, and previewing the icon clipped to a template mask), drawer sort
 * order, app pickers, single-selection lists, a counter and wallpaper picking. All three fields
 * are final, so one instance always acts on the same kind, position and target, and each click
 * reruns its branch against the current state of that target. Several branches keep a selected
 * position and refresh both the old and the new row.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.iconlib.edit.studio.MainActivity;
import com.iconlib.edit.studio.bean.Background;
import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.lib.theme.WallpaperCropperActivity;
import com.welrovan.lib.theme.WallpaperLocalView;
import com.norsalix.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.pref.DrawerSortingActivity;
import com.norsalix.prime.PrimeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the three values fixed at construction; onClick reads them on every tap and keeps no
 * other state.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Position or option number inside the target; its meaning depends on kind, such as a list
     * row, a menu option, a sort slot or an array slot.
     */
    public final int index;
    /**
     * Selects the branch in onClick; 0 to 9 each have a case, and every other value takes the
     * wallpaper branch.
     */
    public final int kind;
    /**
     * Target object whose runtime type must match kind, because each branch casts it directly and
     * a mismatch throws ClassCastException.
     */
    public final Object data;

    /**
     * Shorthand that leaves index at 0 and data null.
     */
    public ActionClickListener(int kind) {
        this(0, kind, null);
    }

    /**
     * Stores the position, the branch selector and the target unchanged.
     */
    public ActionClickListener(int ruleIndex, int kind, Object data) {
        this.kind = kind;
        this.data = data;
        this.index = ruleIndex;
    }

    /**
     * Runs exactly one branch per tap; every case ends in a break, so nothing falls through into
     * the next kind.
     */
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                BackgroundFragment fragment = (BackgroundFragment) data;
                Background bg = fragment.getBackground();
                // The tapped position indexes the fragment's shapeList; an index outside that list
                // throws IndexOutOfBoundsException.
                ShapeType entry = fragment.shapeList.get(index);
                String shapeValue;
                // Null and NONE both store "none"; every other value maps to a lowercase key, for
                // example HEART gives "heart", ROUND_SQUARE_1 and ROUND_SQUARE_2 share
                // "round_square", and any value not named in the chain falls through to
                // "customize".
                if (entry != null && entry != ShapeType.NONE) {
                    shapeValue =
                            entry == ShapeType.SQUARE ? "square" : entry == ShapeType.SQUARE_SMALL_CORNER ? "square_small_corner" :
                            entry == ShapeType.CIRCLE ? "circle" :
                            entry == ShapeType.SQUIRCLE ? "squircle" :
                            (entry == ShapeType.ROUND_SQUARE_1 ||entry == ShapeType.ROUND_SQUARE_2) ? "round_square" :
                            entry == ShapeType.TEARDROP ? "teardrop" :
                            entry == ShapeType.HEXAGON ? "hexagon" :
                            entry == ShapeType.AMBER ? "amber" :
                            entry == ShapeType.STAMP ? "stamp" :
                            entry == ShapeType.OCTAGON ? "octagon" :
                            entry == ShapeType.LEMON ? "lemon" :
                            entry == ShapeType.HIVE ? "hive" :
                            entry == ShapeType.ROUND_PENTAGON ? "round_pentagon" :
                            entry == ShapeType.ROUND_RECTANGLE ? "round_rectangle" :
                            entry == ShapeType.HEART ? "heart" :
                            entry == ShapeType.STAR ? "star" :
                            entry == ShapeType.SHAPE1 ? "shape1" :
                            entry == ShapeType.SHAPE2 ? "shape2" :
                            entry == ShapeType.SHAPE3 ? "shape3" :
                            entry == ShapeType.SHAPE4 ? "shape4" :
                            entry == ShapeType.SHAPE5 ? "shape5" :
                            entry == ShapeType.SHAPE6 ? "shape6" :
                            entry == ShapeType.SHAPE7 ? "shape7" :
                            entry == ShapeType.SHAPE8 ? "shape8" :
                            entry == ShapeType.SHAPE9 ? "shape9" :
                            entry == ShapeType.SHAPE10 ? "shape10" :
                            entry == ShapeType.SHAPE11 ? "shape11" :
                            entry == ShapeType.SHAPE12 ? "shape12" :
                            entry == ShapeType.SHAPE13 ? "shape13" :
                            entry == ShapeType.SHAPE14 ? "shape14" :
                            entry == ShapeType.SHAPE15 ? "shape15" :
                            entry == ShapeType.BUTTERFLY ? "butterfly" :
                            entry == ShapeType.CLOUD ? "cloud" :
                            entry == ShapeType.FIRE ? "fire" :
                            entry == ShapeType.FRIED_EGG ? "fried_egg" :
                            entry == ShapeType.MILK ? "milk" :
                            entry == ShapeType.MANGO ? "mango" :
                            entry == ShapeType.SUGAR ? "sugar" :
                            entry == ShapeType.TOAST ? "toast" :
                            entry == ShapeType.STAR_12 ? "star_12" :
                            entry == ShapeType.FOUR_LEAF ? "four_leaf" :
                            entry == ShapeType.FLOWER_1 ? "flower_1" :
                            entry == ShapeType.FLOWER_2 ? "flower_2" :
                            entry == ShapeType.FLOWER_3 ? "flower_3" :
                            entry == ShapeType.FLOWER_4 ? "flower_4" :
                            entry == ShapeType.FLOWER_5 ? "flower_5" :
                            entry == ShapeType.FLOWER_6 ? "flower_6" :
                            entry == ShapeType.FLOWER_7 ? "flower_7" :
                            entry == ShapeType.FLOWER_8 ? "flower_8" :
                            entry == ShapeType.FLOWER_9 ? "flower_9" :
                            entry == ShapeType.FLOWER_10 ? "flower_10" :
                            entry == ShapeType.FLOWER_11 ? "flower_11" :
                            entry == ShapeType.FLOWER_12 ? "flower_12" :
                            entry == ShapeType.APPLE ? "apple" : "customize";
                } else {
                    shapeValue = "none";
                }
                // The key is written into the fragment's Background before the refresh call below,
                // which receives only the context.
                bg.setShape(shapeValue);
                int iconPackId = MainActivity.z;
                BitmapStore.refresh(fragment.requireContext());
                break;
            }
            case 1: {
                IconEditFragment fragment = (IconEditFragment) data;
                // With no adapter the tap does nothing, and the items list is not read.
                IconEditAdapter adapter = fragment.adapterOwner;
                if (adapter != null) {
                    // The row at index is cast to IconEditItem before it is handed to the adapter.
                    IconEditItem item = (IconEditItem) fragment.items.get(index);
                    adapter.onItemSelected(item);
                }
                break;
            }
            case 2: {
                ActionHolder holder = (ActionHolder) data;
                // The holder's handler receives only the tapped position; what happens next is
                // decided by that handler.
                holder.handler.invoke(index);
                break;
            }
            case 3:
                final DrawerSortingActivity activity = ((DrawerHolder) data).owner;
                // Position 3 is not a sort order. It opens the arrangement screen for result code
                // 301 when this app is the default launcher or FeatureFlags2.enabled is set, and
                // otherwise launches PrimeActivity.
                if (index == 3) {
                    if (ListUtils.isDefaultLauncher(activity) || FeatureFlags2.enabled) {
                        Intent intent = new Intent(activity, DraggableGridViewPagerTestActivity.class);
                        activity.startActivityForResult(intent, 301);
                    } else {
                        PrimeActivity.launch(activity);
                    }
                } else {
                    // Other positions are translated through sortIndices, so a list position and
                    // its stored sort value can differ. The new order is saved and the activity
                    // closes at once.
                    int sortValue = activity.sortIndices[index];
                    DeviceUtils.setAppsSortOrder(sortValue, activity);
                    activity.finish();
                }
                break;
            case 4: {
                EditListState editListState = (EditListState) data;
                // Resource ids of the template masks, decoded later with
                // BitmapFactory.decodeResource.
                ArrayList<Integer> iconTemplates = editListState.items;
                // Added to each list position before notifying templateAdapter, because adapter
                // positions are offset from list positions by this amount.
                int headerOffset = editListState.headerOffset;
                EditInfoActivity editInfoActivity = (EditInfoActivity) editListState.activity;

                // Cleared on every tap and set again only by the reset option below.
                editInfoActivity.isReset = false;
                // Option 0 restores the unedited state: it unticks resetCheck, puts originBitmap
                // back into the preview and into currentBitmap, and puts the app's label back into
                // titleEdit with the cursor at the end.
                if (index == 0) {
                    editInfoActivity.isReset = true;
                    if (editInfoActivity.resetCheck.isChecked()) {
                        editInfoActivity.resetCheck.setChecked(false);
                    }
                    try {
                        Bitmap bitmap = editInfoActivity.originBitmap;
                        // Without an original bitmap nothing is restored, not even the title.
                        if (bitmap != null) {
                            editInfoActivity.iconPreview.setImageBitmap(bitmap);
                            editInfoActivity.currentBitmap = bitmap;
                            if (editInfoActivity.componentName != null) {
                                PackageManager packageManager = editInfoActivity.getPackageManager();
                                PackageInfo packageInfo =
                                packageManager.getPackageInfo(editInfoActivity.componentName.getPackageName(), 0);
                                // The label is loaded twice: once for the text, and once for its
                                // length so the cursor lands after the last character.
                                editInfoActivity.titleEdit.setText(packageInfo.applicationInfo.loadLabel(packageManager));
                                editInfoActivity.titleEdit.setSelection(packageInfo.applicationInfo.loadLabel(packageManager).length());
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    // Clears the template selection (-1 means none) and redraws the previously
                    // selected row, so no template stays highlighted after a reset.
                    int pendingPosition = editListState.pendingPosition;
                    if (pendingPosition >= 0) {
                        editListState.pendingPosition = -1;
                        editInfoActivity.templateAdapter.notifyItemChanged(headerOffset + pendingPosition);
                    }
                    break;
                }

                if (index == 1) {
                    // Option 1 gathers installed icon packs from five theme queries and shows them
                    // in a dialog; pickHandler receives the chosen pack.
                    IconPackLoader loader = new IconPackLoader();
                    loader.mode = 1;
                    EditActivityCallback pickHandler = new EditActivityCallback(editInfoActivity, 22);
                    loader.context = editInfoActivity;
                    loader.inflater = (LayoutInflater) editInfoActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    PackageManager pm = loader.context.getPackageManager();
                    // Initial capacity only; the list grows as packages are found.
                    ArrayList<IconPackEntry2> list = new ArrayList<>(5);
                    loader.context.getResources();
                    int mode = loader.mode;
                    // mode was set to 1 just above, so the scan always runs here.
                    if (mode != 0 && mode == 1) {
                        // Results of this first query are added unconditionally. Each later query
                        // adds an entry only when IconPackLoader.contains(list, entry) returns
                        // false for it.
                        List<ResolveInfo> result = pm.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0);
                        int count = result.size();
                        for (int i = 0; i < count; i++) {
                            ResolveInfo resolveInfo = result.get(i);
                            Drawable drawable = resolveInfo.loadIcon(pm);
                            String label = resolveInfo.loadLabel(pm).toString();
                            String packageName = resolveInfo.activityInfo.packageName;
                            list.add(new IconPackEntry2(label, packageName, drawable));
                        }
                        result = pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0);
                        count = result.size();
                        for (int i = 0; i < count; i += 1) {
                            ResolveInfo resolveInfo = result.get(i);
                            Drawable drawable = resolveInfo.loadIcon(pm);
                            String label = resolveInfo.loadLabel(pm).toString();
                            String packageName = resolveInfo.activityInfo.packageName;
                            IconPackEntry2 iconPackInfo = new IconPackEntry2(label, packageName, drawable);
                            if (!IconPackLoader.contains(list, iconPackInfo)) {
                                list.add(iconPackInfo);
                            }
                        }
                        result = pm.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0);
                        for (int i = 0; i < result.size(); i++) {
                            ResolveInfo resolveInfo = result.get(i);
                            Drawable drawable = resolveInfo.loadIcon(pm);
                            String label = resolveInfo.loadLabel(pm).toString();
                            String packageName = resolveInfo.activityInfo.packageName;
                            IconPackEntry2 iconPackInfo = new IconPackEntry2(label, packageName, drawable);
                            if (!IconPackLoader.contains(list, iconPackInfo)) {
                                list.add(iconPackInfo);
                            }
                        }
                        // The last two queries match on the MAIN action plus a category, not on a
                        // custom action.
                        Intent intent = new Intent("android.intent.action.MAIN");
                        intent.addCategory("com.fede.launcher.THEME_ICONPACK");
                        result = pm.queryIntentActivities(intent, 0);
                        for (int i = 0; i < result.size(); i++) {
                            ResolveInfo resolveInfo = result.get(i);
                            Drawable drawable = resolveInfo.loadIcon(pm);
                            String label = resolveInfo.loadLabel(pm).toString();
                            String packageName = resolveInfo.activityInfo.packageName;
                            IconPackEntry2 iconPackInfo = new IconPackEntry2(label, packageName, drawable);
                            if (!IconPackLoader.contains(list, iconPackInfo)) {
                                list.add(iconPackInfo);
                            }
                        }
                        Intent intent2 = new Intent("android.intent.action.MAIN");
                        intent2.addCategory("com.anddoes.launcher.THEME");
                        result = pm.queryIntentActivities(intent2, 0);
                        for (int i = 0; i < result.size(); i++) {
                            ResolveInfo info = result.get(i);
                            Drawable icon = info.loadIcon(pm);
                            String name = info.loadLabel(pm).toString();
                            String packageName = info.activityInfo.packageName;
                            IconPackEntry2 entry = new IconPackEntry2(name, packageName, icon);
                            if (!IconPackLoader.contains(list, entry)) {
                                list.add(entry);
                            }
                        }
                    }
                    // The adapter is built before the emptiness check but is attached only when at
                    // least one entry was found.
                    IconPackAdapter adapter  = new IconPackAdapter(loader, loader.context, list, 2);
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(editInfoActivity, R.style.Theme_MaterialComponents_Light_Dialog_Alert);
                    builder.setTitle(R.string.pref_icon_theme_title);
                    // An empty list shows a text message instead of rows, so the dialog may have
                    // no list view; hence the null check before installing the item listener.
                    if (ListUtils.isEmpty(list)) {
                        builder.setMessage("You don't have any icon pack now");
                    } else {
                        builder.setAdapter(adapter, null);
                    }
                    // Rounds the dialog corners only when the builder's background is a
                    // MaterialShapeDrawable; any other background is left as it is.
                    Drawable bg = builder.getBackground();
                    if (bg instanceof MaterialShapeDrawable) {
                        ((MaterialShapeDrawable) bg).setCornerSize(loader.context.getResources().getDimension(R.dimen.material_dialog_corner));
                    }
                    AlertDialog dialogHolder = builder.create();
                    AdapterView listView = dialogHolder.getListView();
                    if (listView != null) {
                        // The listener gets the dialog, the handler and the same list the adapter
                        // shows, so a clicked row position maps to the matching list entry.
                        listView.setOnItemClickListener(new IconPackItemClickListener(dialogHolder, pickHandler, list));
                    }
                    dialogHolder.show();

                    // As with the reset option, any selected template is deselected and its row
                    // redrawn.
                    int pendingPosition = editListState.pendingPosition;
                    if (pendingPosition >= 0) {
                        editListState.pendingPosition = -1;
                        editInfoActivity.templateAdapter.notifyItemChanged(headerOffset + pendingPosition);
                        break;
                    }
                } else if (index == 2) {
                    // Option 2 puts a fresh id from IdGenerator and the default ColorTheme into an
                    // IconBundle and hands it to pickImageLauncher.
                    int id = IdGenerator.next();
                    ColorTheme defaultTheme = ColorTheme.defaultTheme;
                    IconBundle bundle = new IconBundle();
                    bundle.source = SourceTypeA.value;
                    IdGenerator.next();
                    bundle.source = SourceTypeB.value;
                    bundle.id = id;
                    bundle.theme = defaultTheme;
                    editInfoActivity.pickImageLauncher.launch(bundle);
                    int pendingPosition = editListState.pendingPosition;
                    if (pendingPosition >= 0) {
                        editListState.pendingPosition = -1;
                        editInfoActivity.templateAdapter.notifyItemChanged(headerOffset + pendingPosition);
                        break;
                    }
                } else if (index >= 3 && index <= iconTemplates.size()) {
                    // Starts from cachedBitmap once the icon has changed, otherwise from
                    // currentBitmap. The masked result below goes only to iconPreview and is never
                    // written back into iconBitmap.
                    if (editInfoActivity.iconChanged) {
                        editInfoActivity.iconBitmap = editInfoActivity.cachedBitmap;
                    } else {
                        editInfoActivity.iconBitmap = editInfoActivity.currentBitmap;
                    }

                    // The old selection is kept so both the old and the new row are redrawn.
                    // Tapping the template that is already selected, or having no adapter, skips
                    // both notifications.
                    int oldSelectedIconPosition = editListState.pendingPosition;
                    editListState.pendingPosition = index;
                    androidx.recyclerview.widget.RecyclerView.Adapter tpAdapter = editInfoActivity.templateAdapter;
                    if (tpAdapter != null && oldSelectedIconPosition != index) {
                        tpAdapter.notifyItemChanged(oldSelectedIconPosition + headerOffset);
                        editInfoActivity.templateAdapter.notifyItemChanged(editListState.pendingPosition + headerOffset);
                    }

                    Resources resources = editInfoActivity.getResources();
                    // The template at index is a drawable resource id, decoded here into the mask
                    // bitmap.
                    int mask = iconTemplates.get(index);
                    Bitmap maskBitmap = BitmapFactory.decodeResource(resources, mask);
                    // When ApiFlags.normalizeShapes is set, the icon may first be reshaped to
                    // ShapeType.DEFAULT.
                    if (ApiFlags.normalizeShapes) {
                        Bitmap srcBitmap = editInfoActivity.iconBitmap;
                        ShapeParams[] detectedHolder = new ShapeParams[1];
                        ShapeDetector.detect(srcBitmap, detectedHolder);
                        ShapeParams detected = detectedHolder[0];
                        detected.scale = 1.0f;
                        ShapeType originalShape = detected.type;
                        ShapeType defaultShape = ShapeType.DEFAULT;

                        int cx = srcBitmap.getWidth() / 2;
                        int cy = srcBitmap.getHeight() / 2;
                        // A centre pixel with alpha below 249 (0xF9) counts as see-through, and an
                        // icon with a see-through centre is never reshaped.
                        boolean hasAlpha = Color.alpha(srcBitmap.getPixel(cx, cy)) < 0xF9;

                        Bitmap maskedBitmap;
                        // The first three branches leave iconBitmap unchanged: a circular icon
                        // when the default shape is round, a square icon with an opaque centre, or
                        // an icon with a see-through centre or no detected shape. Only the
                        // remaining cases go through ShapeMatcher.match.
                        if (defaultShape.isRound() && ShapeMatcher.matches(originalShape, ShapeType.CIRCLE)) {
                            maskedBitmap = null;
                        } else if (!hasAlpha && ShapeMatcher.matches(originalShape, ShapeType.SQUARE)) {
                            maskedBitmap = null;
                        } else if (hasAlpha || ShapeMatcher.matches(originalShape, ShapeType.NONE)) {
                            maskedBitmap = null;
                        } else {
                            maskedBitmap = ShapeMatcher.match(defaultShape, srcBitmap, detected);
                        }
                        // A null result from match also keeps the current bitmap.
                        if (maskedBitmap != null) {
                            editInfoActivity.iconBitmap = maskedBitmap;
                        }
                    }

                    // params[0] flags matching horizontal and vertical fill, params[1] holds the
                    // scale used in that case, params[2] flags an edge as far from the centre
                    // along the diagonal as straight up, and params[3] holds the shared corner
                    // colour. All four stay 0 when the bitmap is null or recycled, which leaves
                    // the default scale in force.
                    float[] params = new float[4];
                    // Stays -1 unless the four diagonal samples agree in colour.
                    int hMin = -1;
                    Bitmap target = editInfoActivity.iconBitmap;
                    if (target != null && !target.isRecycled()) {
                        int bH = target.getHeight();
                        int bW = target.getWidth();
                        int vW = bW;
                        int hW = bH;
                        double hT = 0.0;
                        double vT = 0.0;
                        int widthSum = 0;
                        int heightSum = 0;
                        int calc = 0;
                        int calc2 = 0;
                        // Walks i5 up to the shorter side, sampling the middle row, the middle
                        // column and the main diagonal at each step.
                        for (int i5 = 0; i5 < vW && i5 < hW; i5++) {
                            int widthPixel = target.getPixel(i5, hW / 2);
                            // A pixel counts toward the row or column fill only when it is nonzero
                            // and has alpha of at least 200, so soft antialiased edges are left
                            // out.
                            if (widthPixel != 0 && Color.alpha(widthPixel) >= 200) {
                                widthSum += 1;
                            }

                            int heightPixel = target.getPixel(vW / 2, i5);
                            if (heightPixel != 0 && Color.alpha(heightPixel) >= 200) {
                                heightSum += 1;
                            }

                            // vT counts the fully transparent pixels down the middle column from
                            // the top, stopping at the first pixel with any alpha, and only within
                            // the upper half.
                            if (i5 < vW / 2) {
                                if (calc != 0 || Color.alpha(heightPixel) != 0) {
                                    calc = 1;
                                } else {
                                    vT += 1.0;
                                }
                            }

                            int alphaPixel = target.getPixel(i5, i5);
                            if (alphaPixel != 0) {
                                Color.alpha(alphaPixel);
                            }

                            if (i5 < vW / 2) {
                                if (calc2 == 0 && Color.alpha(alphaPixel) == 0) {
                                    // While the diagonal is still fully transparent, hT becomes
                                    // the current step times about 1.414, which approximates its
                                    // distance along the diagonal. An icon that is opaque at the
                                    // corner leaves hT at 0.
                                    hT = i5 / Math.cos(0.7853981633974483);
                                } else {
                                    // first opaque pixel on the diagonal: check whether the four corners share one color
                                    if (calc2 == 0) {
                                        // Samples are taken 4 pixels inside the first opaque
                                        // diagonal point when there is room, and at the mirrored
                                        // position in each of the other three corners.
                                        int offset = 0;
                                        boolean shouldRead = i5 + 4 < vW;
                                        if (shouldRead) {
                                            offset = 4;
                                        }

                                        int start = i5 + offset;
                                        try {
                                            int s1 = target.getPixel(start, start);
                                            int s2 = target.getPixel(vW - i5 - offset, start);
                                            int s3 = target.getPixel(start, hW - i5 - offset);
                                            int s4 = target.getPixel(vW - i5 - offset, hW - i5 - offset);
                                            int maxR = Math.max(Math.max(Color.red(s1), Color.red(s2)),
                                                    Math.max(Color.red(s3), Color.red(s4)));
                                            int maxB = Math.max(Math.max(Color.blue(s1), Color.blue(s2)),
                                                    Math.max(Color.blue(s3), Color.blue(s4)));
                                            int maxG = Math.max(Math.max(Color.green(s1), Color.green(s2)),
                                                    Math.max(Color.green(s3), Color.green(s4)));
                                            int minR = Math.min(Math.min(Color.red(s1), Color.red(s2)),
                                                    Math.min(Color.red(s3), Color.red(s4)));
                                            int minB = Math.min(Math.min(Color.blue(s1), Color.blue(s2)),
                                                    Math.min(Color.blue(s3), Color.blue(s4)));
                                            int minG = Math.min(Math.min(Color.green(s1), Color.green(s2)),
                                                    Math.min(Color.green(s3), Color.green(s4)));

                                            // The four samples must agree within 5 in each of red,
                                            // green and blue. For example, reds of 200, 203, 198
                                            // and 201 span 5 and pass.
                                            boolean tightRange = Math.abs(maxR - minR) <= 5;
                                            boolean tightBlue = Math.abs(maxB - minB) <= 5;
                                            boolean tightGreen = Math.abs(maxG - minG) <= 5;
                                            if (tightRange && tightBlue && tightGreen) {
                                                hMin = s1;
                                            }
                                        } catch (Exception e5) {
                                            e5.printStackTrace();
                                        }
                                    }
                                    // Set at the first opaque diagonal pixel, so the corner
                                    // sampling runs once and hT stops growing.
                                    calc2 = 1;
                                }
                            }
                        }

                        // Compares the edge's distance from the centre straight up with its
                        // distance along the diagonal; a difference under 4 marks the outline as
                        // round. For a 100-pixel circle that fills the bitmap, vT is 0 and hT is
                        // 14 × 1.414 ≈ 19.8, so 50 is compared with 70.7 - 19.8 = 50.9, truncated
                        // to 50, and params[2] is 1. A full square compares 50 with 70 and gets
                        // -1.
                        double hEst = vW / Math.cos(0.7853981633974483);
                        if (Math.abs((int) (vW / 2 - vT) - (int) (hEst / 2.0 - hT)) < 4) {
                            params[2] = 1.0f;
                        } else {
                            params[2] = -1.0f;
                        }

                        // Fill ratios of the middle row and column. They must agree within 0.01
                        // and both exceed 0.45 for params[0] to be set. With 80 of 100 pixels
                        // opaque on both, the ratios are 0.8 and params[1] becomes 1.05 / 0.8 =
                        // 1.3125, or about 1.706 after the round factor.
                        float hf = ((float) widthSum) * 1.0f / ((float) vW);
                        float vf = ((float) heightSum) * 1.0f / ((float) hW);
                        if (Math.abs(hf - vf) < 0.01f && Math.min(hf, vf) > 0.45f) {
                            params[0] = 1.0f;
                        } else {
                            params[0] = -1.0f;
                        }

                        // If either count is 0 this division gives infinity, but params[0] is then
                        // -1, so that value is never applied.
                        float baseMin = Math.min(heightSum, widthSum) * 1.0f / ((float) hW);
                        float baseScale = 1.05f / baseMin;
                        params[1] = baseScale;
                        if (params[2] == 1.0f) {
                            params[1] = baseScale * 1.3f;
                        }
                        params[3] = hMin;
                    }

                    // Default zoom used whenever the fill test above fails or was skipped.
                    float iconValue = 1.2f;
                    if (params[0] > 0.0f) {
                        iconValue = params[1];
                    }

                    int width = editInfoActivity.iconBitmap.getWidth();
                    int height = editInfoActivity.iconBitmap.getHeight();
                    Rect srcBounds = new Rect(0, 0, width, height);
                    Bitmap shapeBitmap = editInfoActivity.iconBitmap;
                    BitmapDrawable holderDrawable = new BitmapDrawable(shapeBitmap);
                    holderDrawable.setBounds(srcBounds);

                    // The icon is drawn into a fresh ARGB_8888 bitmap of the same size, scaled by
                    // iconValue about the centre, so anything pushed past the edges is cropped.
                    Bitmap maskedBitmap = Bitmap.createBitmap(editInfoActivity.iconBitmap.getWidth(),
                            editInfoActivity.iconBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(maskedBitmap);
                    canvas.save();
                    canvas.scale(iconValue, iconValue, srcBounds.width() / 2, srcBounds.height() / 2);
                    holderDrawable.draw(canvas);
                    canvas.restore();

                    Resources resources2 = editInfoActivity.getResources();
                    BitmapDrawable maskDrawable = new BitmapDrawable(resources2, maskBitmap);
                    maskDrawable.setBounds(srcBounds);
                    Paint paint = maskDrawable.getPaint();
                    // DST_IN keeps the drawn icon only where the mask, stretched to the same
                    // bounds, is opaque, multiplying the icon's alpha by the mask's alpha.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    maskDrawable.draw(canvas);

                    Bitmap scaledBitmap = ApiFlags.scaleAndCenter(1.0f, editInfoActivity, new BitmapDrawable(maskedBitmap));
                    editInfoActivity.iconPreview.setImageBitmap(scaledBitmap);
                }
                break;
            }
            case 5: {
                ShortcutWidgetView widgetView = (ShortcutWidgetView) data;
                // Reads the shared static AppInfo3.apps; an empty list shows a toast and no
                // dialog.
                ArrayList<AppInfo3> infoList = AppInfo3.apps;
                Context ctx = widgetView.context;
                if (infoList.isEmpty()) {
                    Toast.makeText(ctx, "No useful app", Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
                    dialog.setTitle("SELECT APP");
                    ArrayList<Drawable> icons = new ArrayList<>();
                    ArrayList<String> labels = new ArrayList<>();

                    for (AppInfo3 appInfo : infoList) {
                        // Each app icon is wrapped in a RoundedDrawable with dp_12 corners. Icons
                        // and labels are added in the same order, so row i of the dialog is entry
                        // i of infoList.
                        RoundedDrawable rounded = new RoundedDrawable(
                                ShapeAppearanceModel.builder()
                                        .setAllCornerSizes(widgetView.getContext().getResources().getDimension(R.dimen.dp_12))
                                        .build());
                        rounded.bitmap = appInfo.icon;
                        icons.add(rounded);
                        labels.add(appInfo.label);
                    }
                    AppListAdapter adapter = new AppListAdapter(1, ctx, icons, labels);
                    // The callback gets this listener's index and the widget view; this picker
                    // passes 2, where the icon-holder branch below passes 3.
                    AppPickCallback callback = new AppPickCallback(index, 2, widgetView);
                    dialog.setAdapter(adapter, callback);
                    // Cancel has no listener, so it only closes the dialog.
                    dialog.setNegativeButton("Cancel", null);
                    dialog.show();
                }
                break;
            }
            case 6: {
                EmojiGridAdapter adapter = (EmojiGridAdapter) data;
                // Keeps the old selection before overwriting it so both rows redraw; tapping the
                // row that is already selected notifies that row twice.
                int previous = adapter.selectedPosition;
                adapter.selectedPosition = index;
                adapter.notifyItemChanged(previous);
                adapter.notifyItemChanged(adapter.selectedPosition);
                break;
            }
            case 7: {
                QuoteListAdapter adapter = (QuoteListAdapter) data;
                int previousSelected = adapter.selectedPosition;
                adapter.selectedPosition = index;
                ((RadioButton) adapter.radioView).setChecked(false);
                adapter.notifyItemChanged(previousSelected);
                adapter.notifyItemChanged(adapter.selectedPosition);
                break;
            }
            case 8: {
                AppIconHolder holder = (AppIconHolder) data;
                ArrayList<AppInfo3> appInfos = AppInfo3.apps;
                Context iconCtx = holder.context;

                // Same picker flow as the widget branch, but it breaks out early when no apps are
                // listed.
                if (appInfos.isEmpty()) {
                    Toast.makeText(iconCtx, "No useful app", Toast.LENGTH_SHORT).show();
                    break;
                }

                AlertDialog.Builder appPicker = new AlertDialog.Builder(iconCtx);
                appPicker.setTitle("SELECT APP");
                ArrayList<Drawable> iconDrawables = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                for (AppInfo3 info : appInfos) {
                    Bitmap iconBmp = info.icon;
                    // Icons that are not already dp_30 square are scaled to that size, then given
                    // dp_8 corners by BitmapUtils2.withCorners.
                    int targetSize = (int) iconCtx.getResources().getDimension(R.dimen.dp_30);
                    if (!(iconBmp.getWidth() == targetSize && iconBmp.getHeight() == targetSize)) {
                        iconBmp = Bitmap.createScaledBitmap(iconBmp, targetSize, targetSize, true);
                    }
                    Bitmap cornerBmp = BitmapUtils2.withCorners(R.dimen.dp_8, iconCtx, iconBmp);
                    Resources res = iconCtx.getResources();
                    iconDrawables.add(new BitmapDrawable(res, cornerBmp));
                    labels.add(info.label);
                }
                AppListAdapter listAdapter = new AppListAdapter(2, iconCtx, iconDrawables, labels);
                AppPickCallback pickerCallback = new AppPickCallback(index, 3, holder);
                appPicker.setAdapter(listAdapter, pickerCallback);
                appPicker.setNegativeButton("Cancel", null);
                appPicker.show();
                break;
            }
            case 9: {
                TextView[] views = (TextView[]) data;
                // Adds one to the number shown in views[index], so "7" becomes "8". Text that is
                // not an integer throws NumberFormatException, and Integer.MAX_VALUE wraps to
                // Integer.MIN_VALUE.
                int val = Integer.parseInt(views[index].getText().toString()) + 1;
                TextView target = views[index];
                target.setText(String.valueOf(val));
                break;
            }
            default: {
                // Every kind outside 0 to 9 lands here, so data must be a MultiTypeAdapter whose
                // owner is a WallpaperLocalView.
                WallpaperLocalView localView = (WallpaperLocalView) ((MultiTypeAdapter) data).owner;
                Activity wallpaperActivity = localView.activity;
                // Position 0 opens the system image picker. It starts only when the view has an
                // activity and some activity resolves ACTION_PICK for images, and any exception
                // from starting it is swallowed.
                if (index == 0) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    if (wallpaperActivity != null) {
                        try {
                            if (intent.resolveActivity(wallpaperActivity.getPackageManager()) != null) {
                                wallpaperActivity.startActivityForResult(intent, 1);
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    Intent intent2 = new Intent(wallpaperActivity, WallpaperCropperActivity.class);
                    // Other positions are shifted down by one into pendingThemes, because position
                    // 0 is the picker. Every "thumb/" is removed from the path and every ".png"
                    // becomes ".jpg", so /w/thumb/a.png becomes /w/a.jpg, which is sent to
                    // WallpaperCropperActivity as a file Uri.
                    String theme = localView.pendingThemes.get(index - 1);
                    theme = theme.replace("thumb/", "").replace(".png", ".jpg");
                    intent2.setData(Uri.fromFile(new File(theme)));
                    wallpaperActivity.startActivityForResult(intent2, 1);
                }
                break;
            }
        }
    }
}
