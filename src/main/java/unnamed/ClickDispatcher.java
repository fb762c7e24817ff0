/*
 * Routes a click to one of many unrelated behaviors, picked by the integer selector given at
 * construction, and applies it to the paired object. Most branches cast that object to the one
 * type the branch expects, so a selector paired with an object of another type fails with a
 * ClassCastException on click. The branches launch apps and pickers, return results from selection
 * screens, crop and save photos, start flip and spin animations, open color dialogs and open or
 * close a floating menu. Selectors 1 to 3 do nothing, and any value outside 0 to 28 takes the
 * default branch, which closes a guide screen.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.collection.widgetbox.AppNotificationActivity;
import com.collection.widgetbox.GuideActivity;
import com.kk.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.lib.theme.view.DownLoadButton;
import com.norsalix.launcher.ChoseAppsActivity;
import com.lib.liveeffect.bezierclock.ClockSettingActivity;
import com.midelor.colorpicker.ColorPickerLayout;
import com.norsalix.kkwidget.freestyle.FreeStyleSelectStyleActivity;
import com.norsalix.kkwidget.freestyle.util.FreeStyleAppInfo;
import com.norsalix.kkwidget.rahmen.CropPhotoActivity;
import com.material.widget.FloatingActionMenu;
import com.norsalix.launcher.FolderExpandLayout;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;
import com.welrovan.editlib.ChangeIconSelectActivity;
import com.norsalix.launcher.widget.FlipWidgetView;
import com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;

import java.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import rounded.corners.roundcorner.AboutActivity;
import rounded.corners.roundcorner.CornerStyleActivity;

/**
 * Holds no mutable state of its own: each click changes only the paired object, the clicked view
 * or the screens they lead to, so one instance can serve repeated clicks.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Its runtime type depends on provider, and each case casts it to the type that case expects.
     */
    public final Object action;
    /**
     * The selector read by the switch in onClick; it never changes after construction.
     */
    public final int provider;

    /**
     * The paired object comes first and the selector second, the reverse of the field order.
     */
    public ClickDispatcher(Object obj, int i) {
        this.provider = i;
        this.action = obj;
    }

    @Override
    public final void onClick(View view) {
        // Serves as the loop counter in cases 6 and 24. It is local, so each click starts it at
        // zero.
        int i = 0;
        Bitmap bitmap;
        ArrayList arrayList;
        RotateViews rotateViews;
        FloatingActionMenu floatingActionMenu;
        switch (this.provider) {
            case 0:
                // Opens the package named by the About screen's own package name through
                // PackageUtils.
                PackageUtils.openPackage(view.getContext(), ((AboutActivity) this.action).getPackageName());
                return;
            // Selectors 1, 2 and 3 return at once, so clicks wired with them have no effect here.
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                ((AppNotificationActivity) this.action).onBackPressed();
                return;
            case 5:
                ((ItemViewHolder) this.action).checkBox.performClick();
                return;
            case 6:
                FreeStyleAdapter freeStyleAdapter = (FreeStyleAdapter) this.action;
                Context context = freeStyleAdapter.context;
                // Stores the clicked view's id as the selected position, so item views' ids serve
                // as adapter positions here. This happens before the mode check, so it also
                // happens for modes other than 0 and 1, which do nothing more.
                freeStyleAdapter.selectedPosition = view.getId();
                int mode = freeStyleAdapter.mode;
                FreeStyleView freeStyleView;
                // Mode 0 always opens the app chooser. Mode 1 opens the chooser only when the
                // clicked view carries no component tag; otherwise it launches that component.
                if (mode == 0) {
                    ArrayList components = new ArrayList();
                    while (i < freeStyleAdapter.apps.size()) {
                        Objects.toString(freeStyleAdapter.apps.get(i));
                        components.add(((FreeStyleAppInfo) freeStyleAdapter.apps.get(i)).componentName);
                        i++;
                    }
                    // Passes the current apps' component names and the item count to the chooser
                    // under request code 4001, which case 9 handles by calling returnResult.
                    ChoseAppsActivity.startChooser((Activity) context, components, null, "Choose apps", 4001, freeStyleAdapter.getItemCount());
                    freeStyleView = freeStyleAdapter.freeStyleView;
                    if (freeStyleView != null) {
                        // Records the view in the static activeCallback field. If the adapter has
                        // no view, the field keeps whatever it held before.
                        FreeStyleView.activeCallback = freeStyleView;
                    }
                } else if (mode == 1) {
                    // A tag that is neither null nor a ComponentName throws a ClassCastException
                    // here.
                    ComponentName componentName = (ComponentName) view.getTag();
                    if (componentName == null) {
                        ArrayList components = new ArrayList();
                        while (i < freeStyleAdapter.apps.size()) {
                            components.add(((FreeStyleAppInfo) freeStyleAdapter.apps.get(i)).componentName);
                            i++;
                        }
                        ChoseAppsActivity.startChooser((Activity) context, components, null, "Choose apps", 4001, freeStyleAdapter.getItemCount());
                        freeStyleView = freeStyleAdapter.freeStyleView;
                        if (freeStyleView != null) {
                            FreeStyleView.activeCallback = freeStyleView;
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("android.intent.action.MAIN");
                        intent.setComponent(componentName);
                        // A failed launch, such as a component that is no longer installed, is
                        // caught and ignored, so the click does nothing.
                        try {
                            context.startActivity(intent);
                            return;
                        } catch (Exception exception) {
                            return;
                        }
                    }
                }
                return;
            case 7:
                CalendarView calendarView = (CalendarView) this.action;
                // Flips the flag, then makes the grid adapter rebind every cell so the cells
                // reflect the new value.
                calendarView.isDirty = !calendarView.isDirty;
                calendarView.gridAdapter.notifyDataSetChanged();
                return;
            case 8:
                Activity activity = (ChangeIconSelectActivity) this.action;
                // The clicked view must be an ImageView holding a BitmapDrawable. Otherwise the
                // cast throws before the try block and the activity is not finished.
                bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
                ByteArrayOutputStream outputStream = null;
                try {
                    outputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    byte[] iconBytes = outputStream.toByteArray();
                    Intent iconIntent = new Intent();
                    iconIntent.putExtra("package_icon", iconBytes);
                    // The caller receives the icon as PNG bytes under the "package_icon" extra.
                    activity.setResult(Activity.RESULT_OK, iconIntent);
                } catch (Exception e) {
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception e) {
                        }
                    }
                    // Finishing in the finally block closes the screen even when compression
                    // fails. In that case no result is set here.
                    activity.finish();
                }
                return;
            case 9:
                com.norsalix.launcher.ChoseAppsActivity choseAppsActivity = (com.norsalix.launcher.ChoseAppsActivity) this.action;
                // The request code the chooser was opened with decides what result it returns.
                // Every branch that breaks, including the default, falls through to finish.
                switch (choseAppsActivity.requestCode) {
                    case 33:
                        Intent packagesIntent = new Intent();
                        // Code 33 returns the chosen package names as a string list.
                        packagesIntent.putStringArrayListExtra("intent_key_apps", choseAppsActivity.selectedPackages);
                        choseAppsActivity.setResult(Activity.RESULT_OK, packagesIntent);
                        break;
                    case 34:
                    case 35:
                    case 36:
                        arrayList = choseAppsActivity.selectedApps;
                        // Codes 34 to 36 need at least two apps. With zero or one, a toast is
                        // shown and the method returns before finish, so the user stays on the
                        // chooser.
                        if (arrayList == null || arrayList.size() < 2) {
                            Toast.makeText(choseAppsActivity, R.string.new_drawer_folder_limit, Toast.LENGTH_SHORT).show();
                            return;
                        } else if (choseAppsActivity.selectedApps == null) {
                            choseAppsActivity.setResult(Activity.RESULT_CANCELED);
                            break;
                        } else {
                            Intent appsIntent = new Intent();
                            appsIntent.putParcelableArrayListExtra("intent_key_apps", choseAppsActivity.selectedApps);
                            choseAppsActivity.setResult(Activity.RESULT_OK, appsIntent);
                            break;
                        }
                    // Codes 51, 68, 69, 71 and 4001 all hand off to the activity's own
                    // returnResult before finishing.
                    case 51:
                        choseAppsActivity.returnResult();
                        break;
                    case 68:
                    case 69:
                    case 71:
                    case 4001:
                        choseAppsActivity.returnResult();
                        break;
                    case 70:
                        ArrayList kidApps = choseAppsActivity.selectedApps;
                        // Code 70 allows at most five apps unless isCompact is set. For example,
                        // six apps on a non-compact screen show a toast and keep the screen open,
                        // while five apps return the result.
                        if (kidApps.size() > 5 && !choseAppsActivity.isCompact) {
                            Toast.makeText(choseAppsActivity, R.string.kidzone_app_select_limit, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        choseAppsActivity.returnResult();
                        break;
                    // Unlisted codes set no result here and just finish the screen.
                    default:
                        break;
                }
                choseAppsActivity.finish();
                return;
            case 10:
                ((View) this.action).performClick();
                return;
            case 11:
                // Opens the color picker for the clock settings. ReflectionAndPurchaseHandler,
                // created with selector 6, receives the outcome.
                ColorPickerLayout.show((ClockSettingActivity) this.action, -1, true, new ReflectionAndPurchaseHandler(this, 6));
                return;
            case 12:
                rotateViews = (RotateViews) this.action;
                // Cancels any running animation so that repeated clicks do not overlap.
                // rotationXBy then adds 720 degrees, two full turns about the X axis, to the
                // current angle over 800 ms.
                rotateViews.rotatingView.animate().cancel();
                rotateViews.hiddenView.setVisibility(View.INVISIBLE);
                // When the spin ends, a RunnableTask with selector 22 runs.
                rotateViews.rotatingView.animate().rotationXBy(720.0f).setDuration(800).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new RunnableTask(this, 22)).start();
                return;
            // Selectors 13 and 14 both only redraw the palette's color grid.
            case 13:
                ((ColorPickerPalette) this.action).colorGrid.refresh();
                return;
            case 14:
                ((ColorPickerPalette) this.action).colorGrid.refresh();
                return;
            case 15:
                ColorPickerFragment colorPickerFragment = ((ColorPickerPalette) this.action).fragment;
                // The dialog is themed from the fragment's activity, and its content is inflated
                // through the builder's themed context.
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(colorPickerFragment.getActivity(), ThemeUtils.getDialogTheme(colorPickerFragment.getActivity()));
                boolean showAlpha = colorPickerFragment.showAlpha;
                int currentColor = colorPickerFragment.currentColor;
                ColorPickerLayout colorPickerLayout = (ColorPickerLayout) ((LayoutInflater) materialAlertDialogBuilder.getContext().getSystemService("layout_inflater")).inflate(R.layout.advanced_colorpicker_layout, null);
                // The alpha slider is shown only when the fragment allows alpha.
                colorPickerLayout.setAlphaSliderVisible(colorPickerFragment.showAlpha);
                if (showAlpha) {
                    colorPickerLayout.setColor(currentColor);
                } else {
                    // drop the alpha digits so the color is shown fully opaque
                    String hexString = Integer.toHexString(currentColor | 0xFF000000);
                    // Setting the alpha bits first keeps all eight digits: 0x0AFF0000 and
                    // 0x80FF0000 both give "ffff0000", cut to "ff0000".
                    if (hexString.length() == 7) {
                        hexString = hexString.substring(1);
                    } else if (hexString.length() == 8) {
                        hexString = hexString.substring(2);
                    }
                    // Whatever alpha the stored color had, the dialog therefore opens with a fully
                    // opaque version of the same RGB value.
                    colorPickerLayout.setColor(Color.parseColor("#ff" + hexString));
                }
                materialAlertDialogBuilder.setView(colorPickerLayout);
                // The Done button passes both the fragment and the picker layout to the listener,
                // which reads the chosen color from the layout.
                materialAlertDialogBuilder.setPositiveButton(R.string.done, new OnColorConfirmListener(1, colorPickerFragment, colorPickerLayout));
                materialAlertDialogBuilder.show();
                return;
            case 16:
                CornerStyleActivity cornerStyleActivity = (CornerStyleActivity) this.action;
                // commit writes the preference synchronously, so the chosen style is stored before
                // the adapter is updated and the activity finishes.
                PreferenceManager.getDefaultSharedPreferences(cornerStyleActivity).edit().putInt("pref_style_selected", cornerStyleActivity.selectedStyle.styleId).commit();
                cornerStyleActivity.styleAdapter.selectStyle(cornerStyleActivity.selectedStyle.styleId);
                cornerStyleActivity.finish();
                return;
            case 17:
                CropPhotoActivity cropPhotoActivity = (CropPhotoActivity) this.action;
                // The change_photo button opens a file picker and keeps the screen open. The
                // action button crops, saves and broadcasts, then finishes. Any other view id just
                // finishes.
                if (view.getId() == R.id.change_photo) {
                    // MultiRoleHandler, created with selector 19, receives the picked file.
                    PhotoPickUtils.chooseFile(cropPhotoActivity, new MultiRoleHandler(cropPhotoActivity, 19));
                } else {
                    if (view.getId() == R.id.action) {
                        try {
                            Bitmap surfaceViewBitmap = cropPhotoActivity.cropView.getSurfaceViewBitmap();
                            cropPhotoActivity.bitmap = surfaceViewBitmap;
                            // With no captured bitmap, the method returns without finishing, and
                            // the activity's bitmap field is left null.
                            if (surfaceViewBitmap == null) {
                                return;
                            }
                            // Cuts a frame-sized region centered in the capture. For example, a
                            // 1080 px wide capture with an 800 px wide frame starts the cut at x =
                            // 140. If the frame is larger than the capture, the offsets go
                            // negative and createBitmap throws; the outer catch handles that, and
                            // the screen then finishes.
                            cropPhotoActivity.bitmap = CropPhotoActivity.cropBitmap(Bitmap.createBitmap(surfaceViewBitmap, (surfaceViewBitmap.getWidth() - cropPhotoActivity.frameView.getWidth()) / 2, (cropPhotoActivity.bitmap.getHeight() - cropPhotoActivity.frameView.getHeight()) / 2, cropPhotoActivity.frameView.getWidth(), cropPhotoActivity.frameView.getHeight()), cropPhotoActivity.frameView, new Rect(0, 0, cropPhotoActivity.frameView.getWidth(), cropPhotoActivity.frameView.getHeight()));
                            // A background resource id takes priority over a background file path.
                            // If neither is set, background keeps its previous value.
                            if (cropPhotoActivity.backgroundResId > 0) {
                                cropPhotoActivity.background = BitmapFactory.decodeResource(cropPhotoActivity.getResources(), cropPhotoActivity.backgroundResId);
                            } else if (!TextUtils.isEmpty(cropPhotoActivity.backgroundPath)) {
                                cropPhotoActivity.background = BitmapFactory.decodeFile(cropPhotoActivity.backgroundPath);
                            }
                            Bitmap background = cropPhotoActivity.background;
                            if (background != null) {
                                // The result takes the background's size. The crop is drawn first
                                // and the background over it, so only the background's transparent
                                // areas let the photo show through.
                                cropPhotoActivity.resultBitmap = Bitmap.createBitmap(background.getWidth(), cropPhotoActivity.background.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(cropPhotoActivity.resultBitmap);
                                canvas.drawBitmap(cropPhotoActivity.bitmap, new Matrix(), null);
                                canvas.drawBitmap(cropPhotoActivity.background, new Matrix(), null);
                            } else {
                                // Frame type 16 keeps the crop at full size. Other types first
                                // scale it to fit within maxSize.
                                if (cropPhotoActivity.frameType != 16) {
                                    Bitmap sourceBitmap = cropPhotoActivity.bitmap;
                                    int maxSize = cropPhotoActivity.frameHelper.maxSize;
                                    int sourceWidth = sourceBitmap.getWidth();
                                    int sourceHeight = sourceBitmap.getHeight();
                                    float size = maxSize;
                                    float width = sourceWidth;
                                    float height = sourceHeight;
                                    // Scales by the smaller ratio so that both sides fit, then
                                    // trims 10 px from each side. For example, maxSize 500 and a
                                    // 1000x800 image give 0.5, which yields 500x400 and then
                                    // 490x390.
                                    float min = Math.min(size / width, size / height);
                                    cropPhotoActivity.bitmap = Bitmap.createScaledBitmap(sourceBitmap, (int) (width * min) - 10, (int) (height * min) - 10, true);
                                }
                                // Only the first of the computed rects decides the region that
                                // gets copied.
                                Rect[] computeRects = cropPhotoActivity.frameHelper.computeRects(cropPhotoActivity.bitmap);
                                Rect frameRect = computeRects[0];
                                // A scale below 1 means the bitmap exceeds maxSize, so the rect is
                                // divided back up into bitmap pixels. For example, scale 0.5 turns
                                // left 100 into 200.
                                float scale = ((float) cropPhotoActivity.frameHelper.maxSize) / Math.max(cropPhotoActivity.bitmap.getWidth(), cropPhotoActivity.bitmap.getHeight());
                                if (scale < 1.0f) {
                                    frameRect.top = (int) (((float) frameRect.top) / scale);
                                    frameRect.right = (int) (((float) frameRect.right) / scale);
                                    frameRect.left = (int) (((float) frameRect.left) / scale);
                                    frameRect.bottom = (int) (((float) frameRect.bottom) / scale);
                                }
                                // The pre-increment changes frameRect itself, so right and bottom
                                // grow by one pixel, and the result size below includes that extra
                                // pixel.
                                int right = ++frameRect.right;
                                int bottom = ++frameRect.bottom;
                                int left = frameRect.left;
                                int top = frameRect.top;
                                Rect secondRect = computeRects[1];
                                Rect thirdRect = computeRects[2];
                                thirdRect.width();
                                thirdRect.height();
                                secondRect.width();
                                secondRect.height();
                                cropPhotoActivity.resultBitmap = Bitmap.createBitmap(frameRect.width(), frameRect.height(), Bitmap.Config.ARGB_8888);
                                Canvas frameCanvas = new Canvas(cropPhotoActivity.resultBitmap);
                                Rect destRect = new Rect(0, 0, frameRect.width(), frameRect.height());
                                Rect sourceRect = new Rect(left, top, right, bottom);
                                // Copies the source region of the crop and scales it to fill the
                                // whole result bitmap.
                                frameCanvas.drawBitmap(cropPhotoActivity.bitmap, sourceRect, destRect, null);
                            }
                            Bitmap resultBitmap = cropPhotoActivity.resultBitmap;
                            // The same cache file is rewritten on every save, and its Uri is
                            // appended to cropPhotoUris each time it is written.
                            File file = new File(cropPhotoActivity.getExternalCacheDir(), "four_bitmap.png");
                            try {
                                OutputStream fileOutputStream = new FileOutputStream(file);
                                // If opening or writing the file throws an IOException, no Uri is
                                // added, but the rest of the save still runs.
                                resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                                fileOutputStream.close();
                                cropPhotoActivity.cropPhotoUris.add(Uri.fromFile(file));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // The stored path is reused below for the frame record and the
                            // broadcast.
                            String photoPath = BitmapStore.store(cropPhotoActivity, cropPhotoActivity.resultBitmap);
                            // The record keeps its photo in slot 0. Any earlier file in that slot
                            // is deleted before its path is replaced, so one old file is removed
                            // per save.
                            if (cropPhotoActivity.frameRecord != null) {
                                ArrayList photoPaths = (ArrayList) cropPhotoActivity.frameRecord.photoPaths;
                                if (photoPaths.size() > 0) {
                                    cropPhotoActivity.deleteFile((String) photoPaths.get(0));
                                    photoPaths.set(0, photoPath);
                                } else {
                                    photoPaths.add(photoPath);
                                }
                                cropPhotoActivity.frameRecord.photoPaths = photoPaths;
                                cropPhotoActivity.frameStore.save(cropPhotoActivity.frameRecord);
                            }
                            // setPackage limits the broadcast to this app's own receivers.
                            Intent updateIntent = new Intent("com.norsalix.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT");
                            updateIntent.putExtra("photo_file_path", photoPath);
                            updateIntent.putExtra("type_frame", cropPhotoActivity.typeFrame);
                            Objects.toString(cropPhotoActivity.cropPhotoUris);
                            Objects.toString(cropPhotoActivity.selectedPhotoUris);
                            int frameType = cropPhotoActivity.frameType;
                            // Frame types 12, 14, 17 and 21 send the cropped Uris under both keys.
                            // Every other type sends only the originally selected Uris.
                            if (frameType == 12) {
                                if (cropPhotoActivity.cropPhotoUris.size() > 1) {
                                    Objects.toString(cropPhotoActivity.cropPhotoUris.get(0));
                                    Objects.toString(cropPhotoActivity.cropPhotoUris.get(1));
                                }
                                updateIntent.putParcelableArrayListExtra("selected_crop_photo_path", cropPhotoActivity.cropPhotoUris);
                                updateIntent.putParcelableArrayListExtra("selected_photo_file_path", cropPhotoActivity.cropPhotoUris);
                            } else if (frameType == 14) {
                                updateIntent.putParcelableArrayListExtra("selected_crop_photo_path", cropPhotoActivity.cropPhotoUris);
                                updateIntent.putParcelableArrayListExtra("selected_photo_file_path", cropPhotoActivity.cropPhotoUris);
                            } else if (frameType == 17) {
                                updateIntent.putParcelableArrayListExtra("selected_crop_photo_path", cropPhotoActivity.cropPhotoUris);
                                updateIntent.putParcelableArrayListExtra("selected_photo_file_path", cropPhotoActivity.cropPhotoUris);
                            } else if (frameType == 21) {
                                updateIntent.putParcelableArrayListExtra("selected_crop_photo_path", cropPhotoActivity.cropPhotoUris);
                                updateIntent.putParcelableArrayListExtra("selected_photo_file_path", cropPhotoActivity.cropPhotoUris);
                            } else {
                                updateIntent.putParcelableArrayListExtra("selected_photo_file_path", cropPhotoActivity.selectedPhotoUris);
                            }
                            updateIntent.setPackage(cropPhotoActivity.getPackageName());
                            cropPhotoActivity.sendBroadcast(updateIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    cropPhotoActivity.finish();
                    return;
                }
                return;
            case 18:
                ((IconCustomizationFragment) this.action).showSetWallpaperDialog();
                return;
            case 19:
                FlipViews flipViews = (FlipViews) this.action;
                // Swaps the front view for the back view, then spins the back view 720 degrees
                // about its Z axis over 800 ms. A RunnableTask with selector 25 runs when the spin
                // ends.
                flipViews.frontView.setVisibility(View.GONE);
                flipViews.backView.setVisibility(View.VISIBLE);
                flipViews.backView.animate().rotationBy(720.0f).setDuration(800).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new RunnableTask(this, 25)).start();
                return;
            case 20:
                DownLoadButton downLoadButton = (DownLoadButton) this.action;
                // Without a click handler, the button ignores the click.
                if (downLoadButton.clickHandler != null) {
                    downLoadButton.clickHandler.onDownloadAction(downLoadButton.itemId, view);
                    return;
                }
                return;
            case 21:
                ((AlertDialog) this.action).dismiss();
                return;
            case 22:
                // Hands the sheet to its static helper, which shows the widget edit tab container.
                FlipWidgetConfigBottomSheet.invokeShowEditWidgetTabContainer((FlipWidgetConfigBottomSheet) this.action);
                return;
            case 23:
                ((FlipWidgetView) this.action).showConfigSheet();
                return;
            case 24:
                floatingActionMenu = (FloatingActionMenu) this.action;
                // A closed menu opens and an open menu closes.
                if (!floatingActionMenu.isOpen) {
                    floatingActionMenu.isOpen = true;
                    int itemDelay = floatingActionMenu.itemDelay;
                    MenuAnimator menuAnimator = floatingActionMenu.animator;
                    int animDuration = floatingActionMenu.animDuration;
                    // Both adapters come from the same holder, so the cancel and the restart act
                    // on one ValueAnimator. It is re-run from startScale to endScale.
                    ConfigParser configParser = menuAnimator.config;
                    ListenerAdapter cancelAdapter = (ListenerAdapter) configParser.holder;
                    ListenerAdapter startAdapter = (ListenerAdapter) configParser.holder;
                    ((ValueAnimator) cancelAdapter.target).cancel();
                    ((ValueAnimator) startAdapter.target).setFloatValues(menuAnimator.startScale, menuAnimator.endScale);
                    ((ValueAnimator) startAdapter.target).setDuration((long) animDuration);
                    ((ValueAnimator) startAdapter.target).setInterpolator(menuAnimator.interpolator);
                    ((ValueAnimator) startAdapter.target).start();
                    // Walks the children from last to first. i counts only the non-center buttons,
                    // so their reveal delays are 0, itemDelay, 2×itemDelay and so on. For example,
                    // three side buttons with itemDelay 50 appear at 0, 50 and 100 ms.
                    int childIndex = floatingActionMenu.childCount - 1;
                    // reveal the child buttons one after another, skipping the center button
                    for (i = 0; childIndex >= 0; childIndex--) {
                        View childAt = floatingActionMenu.getChildAt(childIndex);
                        if (childAt != floatingActionMenu.centerButton) {
                            floatingActionMenu.handler.postDelayed(new FabActionRunnable(0, childAt), (long) (i * itemDelay));
                            i++;
                        }
                    }
                    floatingActionMenu.requestFocus();
                    return;
                } else if (floatingActionMenu.isOpen) {
                    floatingActionMenu.close();
                    return;
                } else {
                    return;
                }
            case 25:
                FolderExpandLayout folderExpandLayout = ((FolderHolder) this.action).folderLayout;
                ((Launcher) folderExpandLayout.launcher).onClick(folderExpandLayout.view);
                return;
            case 26:
                FreeStyleView styleView = (FreeStyleView) this.action;
                // Converts 48 dp to pixels using this view's display metrics and passes the value
                // as the icon size for the style picker.
                int iconSize = FeatureFlags.dpToPx(48.0f, styleView.getResources().getDisplayMetrics());
                FreeStyleSelectStyleActivity.launch(styleView.getContext(), styleView.styleId, iconSize);
                return;
            case 27:
                GalaxyWeatherWidget galaxyWeatherWidget = (GalaxyWeatherWidget) this.action;
                // Attaches the widget before its weather data is applied.
                WidgetWeatherActivity.attachWidget(galaxyWeatherWidget);
                galaxyWeatherWidget.getContext();
                WidgetWeatherActivity.applyWeatherData(galaxyWeatherWidget.weatherData);
                return;
            case 28:
                ((GuideActivity) this.action).onBackPressed();
                return;
            // Any other selector marks the first guide as shown, finishes the guide activity, and
            // then runs a CompletionTask with selector 5 on AsyncExecutor.
            default:
                Activity guideActivity = (GuideActivity) this.action;
                PrefsHelper.getPrefs(guideActivity).putBoolean(PrefsHelper.getPrefsName(guideActivity), "first_guide_pref", true);
                guideActivity.finish();
                AsyncExecutor.execute(new CompletionTask(5));
                return;
        }
    }
}
