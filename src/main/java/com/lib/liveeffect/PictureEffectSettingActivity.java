/*
 * Lets the user set up a picture-based live effect, named by the extra_picture_effect_name intent
 * extra, and shows a live preview of it. onCreate reads the stored choices for that effect from
 * the default SharedPreferences and builds option lists for pictures, screens, sizes, edges,
 * shapes and, for cube_photo only, stroke colors. Each list goes into an OptionAdapter whose
 * listener is built from this activity and a small mode number, and onCreate then starts an async
 * PictureLoadTask behind a loading dialog. updateLiveEffect rebuilds a preview copy of the effect
 * from the current fields and gives that one object to both preview views, so it has to run again
 * after any field it reads changes. Static helpers mask, frame and save bitmaps for the effect
 * pictures, and the done button hands saving to a SaveTask on AsyncExecutor.
 */
package com.lib.liveeffect;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.norsalix.launcher.cool.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import unnamed.ItemOffsetDecoration;
import unnamed.BitmapUtils;
import unnamed.AsyncExecutor;
import unnamed.WaveLiveEffect;
import unnamed.ColorUtils;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.FeatureFlags;
import unnamed.AsyncExecutor2;
import unnamed.PictureLoader;
import unnamed.ListUtils;
import unnamed.MathUtils;
import unnamed.SaveTask;
import unnamed.ItemSelectListener;
import unnamed.SizeSelectListener;
import androidx.appcompat.app.AlertDialog;
import unnamed.GradientShapeItem;
import unnamed.FileUtils;
import unnamed.PictureLoadTask;
import unnamed.DirectionNames;
import unnamed.PictureEffectItem;
import unnamed.ThemeHelper;
import unnamed.LiveEffectItem;
import unnamed.OverlayItem;
import unnamed.PickPictureContract;
import unnamed.MultiTypeAdapter;
import unnamed.OptionAdapter;
import unnamed.ShapeLiveEffect;

/**
 * The activity is its own click listener, and onClick tells the done and cancel buttons apart by
 * view id.
 */
public class PictureEffectSettingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Edge choices built once by loadEdgeItems and then kept for the rest of the process, shared
     * by every instance and by the static applyEdgeEffect.
     */
    public static ArrayList edgeItems;
    public View cancelButton;
    public ArrayList pendingPictures;
    /**
     * Folder under the app's external files directory named after the effect, created in onCreate
     * if missing; stays null when external storage is unavailable.
     */
    public String picturePath;
    public OptionAdapter pictureAdapter;
    /**
     * Initial selection of the screen adapter, whose keys are -2 for all screens, -1 for the home
     * page, or a page index.
     */
    public int screenIndex;
    public ActivityResultLauncher pickerLauncher;
    /**
     * Stored under pref_picture_effect_edge_ plus the effect name, default 0; it is also the edge
     * type given to an overlay preview when pictureNumber is -1.
     */
    public int edgeIndex;
    public View doneButton;
    /**
     * Read through ColorUtils.getPicturePaths right after the load task is queued; may be null,
     * which the shape and wave preview branches check for.
     */
    public String[] picturePaths;
    /**
     * Stored under pref_picture_effect_picture_number_ plus the effect name, default 0; it is the
     * picture adapter's initial selection, and the value -1 turns on edge mode in the overlay
     * preview.
     */
    public int pictureNumber;
    public OptionAdapter shapeAdapter;
    public LiveEffectItem liveEffectItem;
    public String effectName;
    /**
     * Both preview views receive each preview item; onPause and onResume use them without null
     * checks, so the layout must contain both.
     */
    public LiveEffectSurfaceView surfaceView;
    public LiveEffectGLSurfaceView glSurfaceView;
    public RecyclerView shapeStrokeList;
    public OptionAdapter edgeAdapter;
    public OptionAdapter sizeAdapter;
    public RecyclerView styleList;
    /**
     * From extra_screen_number, default 1; one screen item is added per page after the all-screens
     * item.
     */
    public int screenCount;
    /**
     * From extra_home_page_index, default 0; that page is listed as the home item with key -1
     * instead of its index.
     */
    public int homePageIndex;
    public ArrayList pictureItems;
    public ArrayList screenItems;
    public ArrayList sizeItems;
    public RecyclerView shapeList;
    public RecyclerView edgeList;
    public RecyclerView screenList;
    public ArrayList shapeItems;
    public final ArrayList cachedItems = new ArrayList();
    /**
     * Filled only for cube_photo, with 28 entries, before the stroke list gets its adapter.
     */
    public final ArrayList strokeItems = new ArrayList();
    public GradientShapeItem selectedGradient = null;
    /**
     * Pixel size set in onCreate as a fraction of screenWidth chosen by effect name; it stays 0
     * for names not listed there.
     */
    public int itemSize;
    public ArrayList loadedPictures;
    public OptionAdapter screenAdapter;
    public int gridColumns;
    public View sizeContainer;
    public View edgeContainer;
    public View shapeContainer;
    public ArrayList selectedPictures;
    /**
     * Values 0, 1 and 2 map to preview scales 0.8, 1.0 and 1.2 in updateLiveEffect; any other
     * value leaves the scale at 1.0.
     */
    public int sizeIndex;
    public View shapeStrokeContainer;
    public RecyclerView sizeList;
    /**
     * Selected shape keys as Integers; the same list object is set as shapeAdapter.selectedKeys,
     * so changes made through either reference are seen by both.
     */
    public ArrayList shapeIds;
    public int screenWidth;

    /**
     * Builds the 14 edge choices on the first call and returns that same list on every later call,
     * so the titles come from the resources of the first context passed in. Keys run from "0" to
     * "13": applyEdgeEffect handles "0" as a plain copy and "1" as a blur, and for every other key
     * it uses the item's drawable as a frame.
     */
    public static ArrayList loadEdgeItems(Context context) {
        // Cache hit: the context is not used and no resources are read.
        if (edgeItems != null) {
            return edgeItems;
        }
        edgeItems = new ArrayList();
        Resources resources = context.getResources();
        PictureEffectItem edgeDefaultItem = new PictureEffectItem(R.drawable.ic_edge_default, resources.getString(R.string.picture_effect_edge_default), "0");
        edgeItems.add(edgeDefaultItem);
        PictureEffectItem edgeBlurryItem = new PictureEffectItem(R.drawable.ic_edge_blurry, resources.getString(R.string.picture_effect_edge_blurry), "1");
        edgeItems.add(edgeBlurryItem);
        PictureEffectItem edge1Item = new PictureEffectItem(R.drawable.ic_picture_edge1, resources.getString(R.string.picture_effect_edge1), "2");
        edgeItems.add(edge1Item);
        PictureEffectItem edge2Item = new PictureEffectItem(R.drawable.ic_picture_edge2, resources.getString(R.string.picture_effect_edge2), "3");
        edgeItems.add(edge2Item);
        PictureEffectItem dolphinItem = new PictureEffectItem(R.drawable.ic_picture_edge_dolphin, resources.getString(R.string.picture_effect_edge_dolphin), "4");
        edgeItems.add(dolphinItem);
        PictureEffectItem lotusItem = new PictureEffectItem(R.drawable.ic_picture_edge_ink_lotus, resources.getString(R.string.picture_effect_edge_ink_lotus), "5");
        edgeItems.add(lotusItem);
        PictureEffectItem manorItem = new PictureEffectItem(R.drawable.ic_picture_edge_old_manor, resources.getString(R.string.picture_effect_edge_old_manor), "6");
        edgeItems.add(manorItem);
        PictureEffectItem charmingItem = new PictureEffectItem(R.drawable.ic_picture_edge_charming, resources.getString(R.string.picture_effect_edge_charming), "7");
        edgeItems.add(charmingItem);
        PictureEffectItem edge7Item = new PictureEffectItem(R.drawable.ic_picture_edge7, resources.getString(R.string.picture_effect_edge_7), "8");
        edgeItems.add(edge7Item);
        PictureEffectItem edge8Item = new PictureEffectItem(R.drawable.ic_picture_edge8, resources.getString(R.string.picture_effect_edge_8), "9");
        edgeItems.add(edge8Item);
        PictureEffectItem edge9Item = new PictureEffectItem(R.drawable.ic_picture_edge9, resources.getString(R.string.picture_effect_edge_9), "10");
        edgeItems.add(edge9Item);
        PictureEffectItem edge10Item = new PictureEffectItem(R.drawable.ic_picture_edge10, resources.getString(R.string.picture_effect_edge_10), "11");
        edgeItems.add(edge10Item);
        PictureEffectItem edge11Item = new PictureEffectItem(R.drawable.ic_picture_edge11, resources.getString(R.string.picture_effect_edge_11), "12");
        edgeItems.add(edge11Item);
        PictureEffectItem edge12Item = new PictureEffectItem(R.drawable.ic_picture_edge12, resources.getString(R.string.picture_effect_edge_12), "13");
        edgeItems.add(edge12Item);
        return edgeItems;
    }

    /**
     * Cuts image to the mask's outline. The mask is scaled to the image height, a centered strip
     * of that width is copied from the image, and DST_IN then keeps the image pixels only as far
     * as the mask is opaque. Example: a 1000x800 image and a 200x400 mask give scale 2.0 and a
     * strip width of 400, cut from x 300 to 700, so the result is 400x800.
     */
    public static Bitmap maskBitmap(Bitmap image, Bitmap mask) {
        // Float division, so ratios like 800/400 or 800/300 are not truncated before the width is
        // derived.
        float scale = (float) image.getHeight() / mask.getHeight();
        int targetWidth = (int) (mask.getWidth() * scale);
        Bitmap result = Bitmap.createBitmap(targetWidth, image.getHeight(), image.getConfig());
        Canvas canvas = new Canvas(result);
        Rect srcRect = new Rect();
        Rect dstRect = new Rect();
        // Centers the crop horizontally: half of the surplus width is skipped on each side.
        int offset = (image.getWidth() - targetWidth) / 2;
        srcRect.set(offset, 0, offset + targetWidth, image.getHeight());
        dstRect.set(0, 0, targetWidth, image.getHeight());
        canvas.drawBitmap(image, srcRect, dstRect, null);
        int maskWidth = mask.getWidth();
        int maskHeight = mask.getHeight();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the already drawn image (destination) and multiplies it by the alpha of the
        // mask drawn next (source).
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        srcRect.set(0, 0, maskWidth, maskHeight);
        dstRect.set(0, 0, targetWidth, image.getHeight());
        // The mask is stretched from its own size to cover the whole result, matching the scale
        // used for the crop.
        canvas.drawBitmap(mask, srcRect, dstRect, paint);
        // Detaches the result bitmap from the canvas before it is returned.
        canvas.setBitmap(null);
        return result;
    }

    /**
     * Puts image inside a frame. The output canvas is enlarged by topScale (negative values count
     * as 0), the image is shrunk by borderScale, clamped to 0 to 0.5, and centered, and the frame
     * bitmap is then stretched over the whole canvas. Example: a 1000x500 image with 0.04 and 0.04
     * gives a 1040x520 output and the image drawn at 960x480 starting at (40, 20).
     */
    public static Bitmap composeEdgeBitmap(Bitmap image, Bitmap edge, float topScale, float borderScale) {
        float scale = Math.max(0.0f, topScale) + 1.0f;
        int edgeWidth = (int) (image.getWidth() * scale);
        int edgeHeight = (int) (image.getHeight() * scale);
        Bitmap result = Bitmap.createBitmap(edgeWidth, edgeHeight, image.getConfig());
        Canvas canvas = new Canvas(result);
        // The clamp keeps the image at least half its size; a negative borderScale leaves it at
        // full size.
        float imageScale = 1.0f - Math.min(Math.max(0.0f, borderScale), 0.5f);
        int imageWidth = (int) (image.getWidth() * imageScale);
        int imageHeight = (int) (image.getHeight() * imageScale);
        // Offsets center the shrunk image in the enlarged canvas, so the margin is split evenly on
        // both sides.
        int offsetX = (edgeWidth - imageWidth) / 2;
        int offsetY = (edgeHeight - imageHeight) / 2;
        Rect srcRect = new Rect();
        Rect dstRect = new Rect();
        srcRect.set(0, 0, image.getWidth(), image.getHeight());
        dstRect.set(offsetX, offsetY, offsetX + imageWidth, offsetY + imageHeight);
        canvas.drawBitmap(image, srcRect, dstRect, null);
        int edgeBitmapWidth = edge.getWidth();
        int edgeBitmapHeight = edge.getHeight();
        srcRect.set(0, 0, edgeBitmapWidth, edgeBitmapHeight);
        dstRect.set(0, 0, edgeWidth, edgeHeight);
        // The frame is drawn after the image, so its opaque parts cover the image's edges.
        canvas.drawBitmap(edge, srcRect, dstRect, null);
        canvas.setBitmap(null);
        return result;
    }

    /**
     * Returns a new bitmap for edge type. Type 0 is a mutable ARGB_8888 copy, type 1 comes from
     * BitmapUtils.blurBitmap, and any other type is looked up among the edge items and framed with
     * that item's drawable. Returns null when no edge item key equals the converted type.
     */
    public static Bitmap applyEdgeEffect(int type, Context context, Bitmap source) {
        if (type == 0) {
            return source.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (type == 1) {
            return BitmapUtils.blurBitmap(source, true);
        }

        PictureEffectItem edgeItem = null;
        ArrayList edges = loadEdgeItems(context);
        // DirectionNames.toText turns the int type into text so it can be compared with the string
        // keys of the edge items.
        String typeStr = DirectionNames.toText(type, "");
        for (Iterator it = edges.iterator(); it.hasNext(); ) {
            PictureEffectItem item = (PictureEffectItem) it.next();
            if (TextUtils.equals(typeStr, item.key)) {
                edgeItem = item;
                break;
            }
        }
        if (edgeItem != null) {
            // The frame drawable is decoded and then copied to a mutable ARGB_8888 bitmap.
            Bitmap result = BitmapFactory.decodeResource(context.getResources(), edgeItem.iconRes).copy(Bitmap.Config.ARGB_8888, true);
            // Frame proportions for each type: 2, 6, 9, 11, 12 and 13 have their own values, and
            // the other matched types (3, 4, 5, 7, 8, 10) get 0.01 enlargement with no shrink.
            // Example for type 9 on a 1000x1000 image: the canvas is 1100x1100 and the image is
            // 940x940 at (80, 80).
            if (type == 2) {
                return composeEdgeBitmap(source, result, 0.04f, 0.04f);
            } else if (type == 6) {
                return composeEdgeBitmap(source, result, 0.05f, 0.04f);
            } else if (type == 9) {
                return composeEdgeBitmap(source, result, 0.1f, 0.06f);
            } else if (type == 11 || type == 12) {
                return composeEdgeBitmap(source, result, 0.02f, 0.01f);
            } else if (type == 13) {
                return composeEdgeBitmap(source, result, 0.04f, 0.01f);
            } else {
                return composeEdgeBitmap(source, result, 0.01f, 0.0f);
            }
        }
        return null;
    }

    /**
     * Replaces any file at path with bitmap compressed in format at quality 100. IOException from
     * file creation and FileNotFoundException from opening the stream are printed and not
     * rethrown, and the boolean returned by compress is not checked, so the method reports nothing
     * to its caller.
     */
    public static void saveBitmap(String path, Bitmap bitmap, Bitmap.CompressFormat format) {
        File file = new File(path);
        // Deleting first means a stale file is never partly overwritten.
        if (file.exists()) {
            FileUtils.deleteFile(file);
        }
        try {
            File parent = file.getParentFile();
            // Parent folders are created before createNewFile, which cannot create missing
            // directories.
            parent.mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        OutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 matters only for lossy formats such as JPEG; PNG ignores the quality
            // value.
            bitmap.compress(format, 100, outputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is null when opening failed, so the close in finally is skipped in that
            // case.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }


    /**
     * Back presses do nothing because super is not called; the cancel button's finish is the exit
     * path in this class.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.done) {
            // The dialog may be null if the activity is finishing, and it is passed to SaveTask
            // either way; this path passes 0 as the last argument, while runSaveTask passes 2.
            AlertDialog loadingDialog = createLoadingDialog();
            AsyncExecutor.execute(new SaveTask(this, loadingDialog, 0));
            return;
        }
        if (id == R.id.cancel) {
            // Cancel finishes the activity without running any SaveTask, so unsaved choices are
            // dropped.
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        setContentView(R.layout.activity_picture_effect_setting);
        FeatureFlags.applySystemUiFlags(getWindow().getDecorView(), true);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        // If the extra is missing, effectName is null: every TextUtils.equals check below fails,
        // and the preference keys and picturePath end in "null" through string concatenation.
        effectName = getIntent().getStringExtra("extra_picture_effect_name");
        gridColumns = 2;
        screenCount = getIntent().getIntExtra("extra_screen_number", 1);
        homePageIndex = getIntent().getIntExtra("extra_home_page_index", 0);
        liveEffectItem = AsyncExecutor2.getLiveEffectItem(effectName);
        File externalDir = getExternalFilesDir(null);
        // With no external files directory only a toast is shown, and the option lists, adapters
        // and picture fields stay null while the view setup below still runs.
        if (externalDir == null) {
            BitmapUtils.makeToast(this, 0, "SD card not ready").show();
        } else {
            // 初始化图片路径
            picturePath = externalDir.getPath() + File.separator + effectName;
            String path = picturePath;
            File folder = new File(path);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            pictureNumber = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_picture_effect_picture_number_" + effectName, 0);
            screenIndex = ColorUtils.getScreenIndex(this, effectName);
            edgeIndex = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_picture_effect_edge_" + effectName, 0);
            sizeIndex = ColorUtils.getSizeIndex(this, effectName);
            ArrayList shapeIdList = new ArrayList();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            try {
                // When nothing is stored, cube_photo starts with shapes 11, 0 and 1 selected, and
                // every other effect starts with 0.
                String defaultShapes = TextUtils.equals(effectName, "cube_photo") ? "11;0;1" : "0";
                String[] shapeValues = prefs.getString("pref_picture_effect_shape_" + effectName, defaultShapes).split(";");
                // Each entry is parsed on its own and bad entries are skipped, so "11;x;1" gives
                // [11, 1].
                for (int i = 0; i < shapeValues.length; i++) {
                    try {
                        shapeIdList.add(Integer.valueOf(Integer.parseInt(shapeValues[i])));
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                // the shape may be stored as a single int
                try {
                    // getString throws ClassCastException when the key holds an int, so the int is
                    // read instead; if that also fails, shape 0 is used.
                    shapeIdList.add(Integer.valueOf(prefs.getInt("pref_picture_effect_shape_" + effectName, 0)));
                } catch (Exception e1) {
                    shapeIdList.add(Integer.valueOf(0));
                }
            }
            shapeIds = shapeIdList;

            // 设置图片大小
            if (TextUtils.equals(effectName, "picture_disc")) {
                // Example on a 1080 px wide screen: disc 540, paper and bubbles 270, pendulums
                // 216, and cube 712 after truncating 712.8.
                itemSize = (int) (screenWidth * 0.5f);
            } else if (TextUtils.equals(effectName, "picture_paper")) {
                itemSize = (int) (screenWidth * 0.25f);
            } else if (TextUtils.equals(effectName, "picture_bubbles")) {
                itemSize = (int) (screenWidth * 0.25f);
            } else if (TextUtils.equals(effectName, "pendulums")) {
                itemSize = (int) (screenWidth * 0.2f);
            } else if (TextUtils.equals(effectName, "cube_photo")) {
                itemSize = (int) (screenWidth * 0.66f);
                // cube_photo needs at least one shape, so the square key 11 is added when no
                // stored entry parsed.
                if (ListUtils.isEmpty(shapeIds)) {
                    shapeIds.add(Integer.valueOf(11));
                }
            }

            // 初始化图片列表
            pictureItems = new ArrayList();
            // Picker mode: 3 by default, 12 for cube_photo, 5 for pendulums. The same value goes
            // to the picker contract, to its result handler and, as text, into the key of the
            // "more" item.
            int mode = 3;
            if (TextUtils.equals(effectName, "cube_photo")) {
                mode = 12;
            }
            if (TextUtils.equals(effectName, "pendulums")) {
                mode = 5;
            }
            String morePictures = getResources().getString(R.string.more_string);
            PictureEffectItem pictureItem = new PictureEffectItem(R.drawable.ic_picture_cube_select, morePictures, DirectionNames.toText(mode, ""));
            pictureItems.add(pictureItem);
            // AndroidX requires registerForActivityResult to be called before the activity reaches
            // STARTED, which is why it is called here in onCreate.
            pickerLauncher = registerForActivityResult(new PickPictureContract(mode), new PictureLoader(this, mode)::onActivityResult);

            // 初始化屏幕列表
            screenItems = new ArrayList();
            String allScreens = getResources().getString(R.string.picture_effect_all_screen);
            // Key -2 is the all-screens choice, kept first in the list.
            PictureEffectItem allScreenItem = new PictureEffectItem(R.drawable.ic_screen_all, allScreens, "-2");
            screenItems.add(allScreenItem);
            // Example with screenCount 3 and homePageIndex 0: the keys are -2, -1, "1", "2", and
            // the numbered pages show 2 and 3, because both the title and indexText use i + 1.
            for (int i = 0; i < screenCount; i++) {
                PictureEffectItem screenItem;
                if (i == homePageIndex) {
                    String homeScreen = getResources().getString(R.string.picture_effect_home_screen);
                    screenItem = new PictureEffectItem(R.drawable.ic_screen_home, homeScreen, "-1");
                } else {
                    Resources resources = getResources();
                    String screenStr = resources.getString(R.string.picture_effect_screen, i + 1);
                    screenItem = new PictureEffectItem();
                    screenItem.iconRes = R.drawable.ic_screen_n;
                    screenItem.title = screenStr;
                    screenItem.key = DirectionNames.toText(i, "");
                    screenItem.showIndex = true;
                    screenItem.indexText = DirectionNames.toText(i + 1, "");
                }
                screenItems.add(screenItem);
            }

            // 初始化大小列表
            sizeItems = new ArrayList();
            String smallSize = getResources().getString(R.string.picture_effect_size_small);
            // Size keys 0, 1 and 2 match the sizeIndex values that updateLiveEffect turns into
            // scales.
            PictureEffectItem smallItem = new PictureEffectItem(R.drawable.ic_size_small, smallSize, "0");
            sizeItems.add(smallItem);
            String mediumSize = getResources().getString(R.string.picture_effect_size_medium);
            PictureEffectItem mediumItem = new PictureEffectItem(R.drawable.ic_size_medium, mediumSize, "1");
            sizeItems.add(mediumItem);
            String largeSize = getResources().getString(R.string.picture_effect_size_large);
            PictureEffectItem largeItem = new PictureEffectItem(R.drawable.ic_size_large, largeSize, "2");
            sizeItems.add(largeItem);

            // 初始化边缘列表
            loadEdgeItems(this);

            // 初始化形状列表
            shapeItems = new ArrayList();
            // The square shape exists only for cube_photo and comes first; its key 11 matches that
            // effect's default selection.
            if (TextUtils.equals(effectName, "cube_photo")) {
                String squareMask = getResources().getString(R.string.picture_effect_shape_square);
                PictureEffectItem squareItem = new PictureEffectItem(R.drawable.ic_picture_mask_square, squareMask, "11");
                shapeItems.add(squareItem);
            }
            String roundMask = getResources().getString(R.string.picture_effect_shape_round);
            PictureEffectItem roundItem = new PictureEffectItem(R.drawable.ic_picture_mask_round, roundMask, "0");
            shapeItems.add(roundItem);
            String heartMask = getResources().getString(R.string.picture_effect_shape_heart);
            PictureEffectItem heartItem = new PictureEffectItem(R.drawable.ic_picture_mask_heart, heartMask, "1");
            shapeItems.add(heartItem);
            String starMask = getResources().getString(R.string.picture_effect_shape_star);
            PictureEffectItem starItem = new PictureEffectItem(R.drawable.ic_picture_mask_star, starMask, "2");
            shapeItems.add(starItem);
            String quadMask = getResources().getString(R.string.picture_effect_shape_quadrilateral);
            PictureEffectItem quadItem = new PictureEffectItem(R.drawable.ic_picture_mask_quadrilateral, quadMask, "3");
            shapeItems.add(quadItem);
            String eggMask = getResources().getString(R.string.picture_effect_shape_egg);
            PictureEffectItem eggItem = new PictureEffectItem(R.drawable.ic_picture_mask_egg, eggMask, "4");
            shapeItems.add(eggItem);
            String appleMask = getResources().getString(R.string.picture_effect_shape_apple);
            PictureEffectItem appleItem = new PictureEffectItem(R.drawable.ic_picture_mask_apple, appleMask, "5");
            shapeItems.add(appleItem);
            // Shapes 6 to 10 have an icon and an empty title.
            PictureEffectItem mask6 = new PictureEffectItem(R.drawable.ic_picture_mask_6, "", "6");
            shapeItems.add(mask6);
            PictureEffectItem mask7 = new PictureEffectItem(R.drawable.ic_picture_mask_7, "", "7");
            shapeItems.add(mask7);
            PictureEffectItem mask8 = new PictureEffectItem(R.drawable.ic_picture_mask_8, "", "8");
            shapeItems.add(mask8);
            PictureEffectItem mask9 = new PictureEffectItem(R.drawable.ic_picture_mask_9, "", "9");
            shapeItems.add(mask9);
            PictureEffectItem mask10 = new PictureEffectItem(R.drawable.ic_picture_mask_10, "", "10");
            shapeItems.add(mask10);

            // 初始化适配器
            pictureAdapter = new OptionAdapter(MathUtils.appendTo(new StringBuilder(), pictureNumber, ""), pictureItems);
            pictureAdapter.listener = new ItemSelectListener(this, 0);
            screenAdapter = new OptionAdapter(MathUtils.appendTo(new StringBuilder(), screenIndex, ""), screenItems);
            screenAdapter.listener = new SizeSelectListener(this, 0);
            edgeAdapter = new OptionAdapter(MathUtils.appendTo(new StringBuilder(), edgeIndex, ""), edgeItems);
            edgeAdapter.listener = new ItemSelectListener(this, 1);
            sizeAdapter = new OptionAdapter(MathUtils.appendTo(new StringBuilder(), sizeIndex, ""), sizeItems);
            sizeAdapter.listener = new SizeSelectListener(this, 1);
            // Unlike the others, the shape adapter gets its items and selection through fields,
            // and its selection is the shapeIds list itself rather than a single key.
            OptionAdapter adapter = new OptionAdapter(1);
            adapter.items = shapeItems;
            adapter.selectedKeys = shapeIds;
            shapeAdapter = adapter;
            adapter.listener = new ItemSelectListener(this, 2);

            // 加载图片
            loadedPictures = new ArrayList();
            selectedPictures = new ArrayList();
            // Stored origin picture paths separated by semicolons; when nothing is stored the
            // array is null rather than empty.
            String originPaths = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_picture_effect_picture_path_origin_" + effectName, "");
            String[] pathArray = !TextUtils.isEmpty(originPaths) ? originPaths.trim().split(";") : null;
            // loadedPictures was just created, so this takes the clear branch on an empty list,
            // and the task receives that same list object.
            ArrayList pictureList = this.loadedPictures;
            if (pictureList == null) {
                pictureList = new ArrayList();
            } else {
                pictureList.clear();
            }
            pendingPictures = new ArrayList();
            // The loading dialog is shown before the load task is queued; it is passed to
            // PictureLoadTask even when createLoadingDialog returned null.
            AlertDialog loadingDialog = createLoadingDialog();
            AsyncExecutor.execute(new PictureLoadTask(6, this, pathArray, pictureList, loadingDialog));
            // picturePaths is read right after queuing, without waiting for the load task to run.
            picturePaths = ColorUtils.getPicturePaths(this, effectName);
        }

        // 初始化视图
        glSurfaceView = findViewById(R.id.glsurface_view);
        surfaceView = findViewById(R.id.surface_view);
        // Both views get the original effect first, and updateLiveEffect then replaces it with a
        // preview copy built from the fields loaded above.
        glSurfaceView.setLiveEffectItem(liveEffectItem);
        surfaceView.setLiveEffectItem(liveEffectItem);
        updateLiveEffect();
        sizeContainer = findViewById(R.id.size_container);
        edgeContainer = findViewById(R.id.edge_container);
        shapeContainer = findViewById(R.id.shape_container);
        shapeStrokeContainer = findViewById(R.id.display_shape_stroke);

        // 初始化列表
        styleList = findViewById(R.id.recyclerview_style);
        screenList = findViewById(R.id.recyclerview_screen);
        edgeList = findViewById(R.id.recyclerview_edge);
        sizeList = findViewById(R.id.recyclerview_size);
        shapeList = findViewById(R.id.recyclerview_shape);
        shapeStrokeList = findViewById(R.id.recyclerview_shape_stroke);

        // 设置布局管理器
        styleList.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        styleList.setAdapter(pictureAdapter);
        screenList.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        screenList.setAdapter(screenAdapter);

        // 根据效果名称设置不同布局
        if (TextUtils.equals(effectName, "picture_disc")) {
            sizeContainer.setVisibility(View.GONE);
            shapeContainer.setVisibility(View.GONE);
            edgeList.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
            edgeList.setAdapter(edgeAdapter);
        } else if (TextUtils.equals(effectName, "picture_paper") || TextUtils.equals(effectName, "picture_bubbles") ||
                TextUtils.equals(effectName, "pendulums") || TextUtils.equals(effectName, "cube_photo")) {
            edgeContainer.setVisibility(View.GONE);
            sizeList.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
            sizeList.setAdapter(sizeAdapter);
            shapeList.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
            shapeList.setAdapter(shapeAdapter);

            // 设置形状描边
            if (TextUtils.equals(effectName, "cube_photo")) {
                shapeStrokeContainer.setVisibility(View.VISIBLE);
                // Both containers are removed and re-added at child positions 3 and 4. addView
                // throws IndexOutOfBoundsException for an index above the child count, so the
                // parent must still hold at least three other children, and shapeContainer must
                // share this parent.
                ViewGroup container = (ViewGroup) shapeStrokeContainer.getParent();
                container.removeView(shapeContainer);
                container.removeView(shapeStrokeContainer);
                container.addView(shapeContainer, 3);
                container.addView(shapeStrokeContainer, 4);

                // 添加描边颜色项
                int[] colors = {-16777216};
                GradientShapeItem borderItem = new GradientShapeItem(0, colors);
                strokeItems.add(borderItem);
                colors = new int[]{-35139};
                borderItem = new GradientShapeItem(0, colors);
                strokeItems.add(borderItem);
                colors = new int[]{-12301855};
                borderItem = new GradientShapeItem(0, colors);
                strokeItems.add(borderItem);
                colors = new int[]{-9209601};
                borderItem = new GradientShapeItem(0, colors);
                strokeItems.add(borderItem);
                colors = new int[]{-9510588};
                borderItem = new GradientShapeItem(0, colors);
                strokeItems.add(borderItem);
                colors = new int[]{-9192961};
                borderItem = new GradientShapeItem(0, colors);
                strokeItems.add(borderItem);
                colors = new int[]{-596166};
                borderItem = new GradientShapeItem(0, colors);
                strokeItems.add(borderItem);
                colors = new int[]{-37009};
                borderItem = new GradientShapeItem(0, colors);
                strokeItems.add(borderItem);
                colors = new int[]{-2014397};
                borderItem = new GradientShapeItem(0, colors);
                strokeItems.add(borderItem);
                colors = new int[]{-9959231};
                borderItem = new GradientShapeItem(0, colors);
                strokeItems.add(borderItem);
                colors = new int[]{-16722204};
                borderItem = new GradientShapeItem(0, colors);
                strokeItems.add(borderItem);
                colors = new int[]{-3815995};
                borderItem = new GradientShapeItem(0, colors);
                strokeItems.add(borderItem);
                colors = new int[]{-2105089};
                borderItem = new GradientShapeItem(0, colors);
                strokeItems.add(borderItem);
                colors = new int[]{-2105089};
                borderItem = new GradientShapeItem(3, colors);
                strokeItems.add(borderItem);
                // From here on, each entry is a two-stop gradient from its first color at 0.0 to
                // its second at 1.0.
                colors = new int[]{-40338, -16783};
                float[] positions = new float[]{0.0f, 1.0f};
                borderItem = new GradientShapeItem(colors, positions);
                strokeItems.add(borderItem);
                colors = new int[]{-1128029, -1088865};
                positions = new float[]{0.0f, 1.0f};
                borderItem = new GradientShapeItem(colors, positions);
                strokeItems.add(borderItem);
                colors = new int[]{-4500111, -997707};
                positions = new float[]{0.0f, 1.0f};
                borderItem = new GradientShapeItem(colors, positions);
                strokeItems.add(borderItem);
                colors = new int[]{-4418106, -8534836};
                positions = new float[]{0.0f, 1.0f};
                borderItem = new GradientShapeItem(colors, positions);
                strokeItems.add(borderItem);
                colors = new int[]{-5064258, -13680558};
                positions = new float[]{0.0f, 1.0f};
                borderItem = new GradientShapeItem(colors, positions);
                strokeItems.add(borderItem);
                colors = new int[]{-10383128, -5783576};
                positions = new float[]{0.0f, 1.0f};
                borderItem = new GradientShapeItem(colors, positions);
                strokeItems.add(borderItem);
                colors = new int[]{-11689272, -9981329};
                positions = new float[]{0.0f, 1.0f};
                borderItem = new GradientShapeItem(colors, positions);
                strokeItems.add(borderItem);
                colors = new int[]{-2507082, -16609631};
                positions = new float[]{0.0f, 1.0f};
                borderItem = new GradientShapeItem(colors, positions);
                strokeItems.add(borderItem);
                colors = new int[]{-9963052, -27308};
                positions = new float[]{0.0f, 1.0f};
                borderItem = new GradientShapeItem(colors, positions);
                strokeItems.add(borderItem);
                colors = new int[]{-15872604, -3998508};
                positions = new float[]{0.0f, 1.0f};
                borderItem = new GradientShapeItem(colors, positions);
                strokeItems.add(borderItem);
                colors = new int[]{-15182758, -920907};
                positions = new float[]{0.0f, 1.0f};
                borderItem = new GradientShapeItem(colors, positions);
                strokeItems.add(borderItem);
                colors = new int[]{-457985, -16720930};
                positions = new float[]{0.0f, 1.0f};
                borderItem = new GradientShapeItem(colors, positions);
                strokeItems.add(borderItem);
                colors = new int[]{-25954, -596155};
                positions = new float[]{0.0f, 1.0f};
                borderItem = new GradientShapeItem(colors, positions);
                strokeItems.add(borderItem);
                colors = new int[]{-2105089};
                borderItem = new GradientShapeItem(4, colors);
                strokeItems.add(borderItem);

                // 设置描边列表
                shapeStrokeList.setLayoutManager(new GridLayoutManager(this, 7, GridLayoutManager.VERTICAL, false));
                shapeStrokeList.setAdapter(new MultiTypeAdapter(this, 12));
                shapeStrokeList.addItemDecoration(new ItemOffsetDecoration(this, 7));
            }
        }

        // 设置按钮
        doneButton = findViewById(R.id.done);
        cancelButton = findViewById(R.id.cancel);
        doneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null checks let destruction continue even if the view lookups in onCreate found
        // nothing.
        if (surfaceView != null) {
            surfaceView.release();
            // Clears the view's reference to the effect item after release.
            surfaceView.effectItem = null;
        }
        if (glSurfaceView != null) {
            glSurfaceView.release();
        }
    }

    @Override
    public final void onPause() {
        // Both previews are paused before super.onPause, and in onResume they are resumed only
        // after super.onResume, so the order of steps is reversed between the two.
        surfaceView.pause();
        glSurfaceView.onPause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        surfaceView.resume();
        glSurfaceView.onResume();
    }

    /**
     * Same steps as the done button, but passes 2 to SaveTask instead of 0.
     */
    public final void runSaveTask() {
        AlertDialog loadingDialog = createLoadingDialog();
        AsyncExecutor.execute(new SaveTask(this, loadingDialog, 2));
    }

    /**
     * Builds a new preview item of the same kind as liveEffectItem from picturePaths, sizeIndex
     * and, for overlays, the edge fields, and gives that one object to both views. When
     * liveEffectItem is none of the three kinds, the views keep whatever item they already had.
     */
    public final void updateLiveEffect() {
        if (liveEffectItem instanceof OverlayItem) {
            // The preview overlay copies only the style id and name from the current item, so
            // other settings come from the fields below.
            OverlayItem overlayItem = new OverlayItem(0, 0, ((OverlayItem) liveEffectItem).styleId, liveEffectItem.name, true);
            overlayItem.picturePaths = picturePaths;
            float scale = 1.0f;
            if (sizeIndex == 0) {
                scale = 0.8f;
            } else if (sizeIndex == 1) {
                scale = 1.0f;
            } else if (sizeIndex == 2) {
                scale = 1.2f;
            }
            overlayItem.scale = scale;
            // Edges are applied only in picture-number mode -1, with edgeIndex as the edge type;
            // otherwise the overlay keeps its constructed edge state.
            if (pictureNumber == -1) {
                overlayItem.edgeEnabled = true;
                overlayItem.edgeType = edgeIndex;
            }
            surfaceView.setLiveEffectItem(overlayItem);
            glSurfaceView.setLiveEffectItem(overlayItem);
        } else if (liveEffectItem instanceof ShapeLiveEffect) {
            ShapeLiveEffect shapeLiveEffect = new ShapeLiveEffect(liveEffectItem.name, 0, 0, true);
            // Without the null check, Arrays.asList would throw on a null picturePaths.
            if (picturePaths != null) shapeLiveEffect.picturePaths.addAll(Arrays.asList(picturePaths));
            float scale = 1.0f;
            if (sizeIndex == 0) {
                scale = 0.8f;
            } else if (sizeIndex == 1) {
                scale = 1.0f;
            } else if (sizeIndex == 2) {
                scale = 1.2f;
            }
            shapeLiveEffect.scale = scale;
            surfaceView.setLiveEffectItem(shapeLiveEffect);
            glSurfaceView.setLiveEffectItem(shapeLiveEffect);
        } else if (liveEffectItem instanceof WaveLiveEffect) {
            WaveLiveEffect waveLiveEffect = new WaveLiveEffect(R.drawable.ic_wave);
            waveLiveEffect.preview = true;
            // Replaces the wave's picture list and sets picturesChanged only when paths exist;
            // with null paths the list is left as constructed.
            if (picturePaths != null) {
                List list = Arrays.asList(picturePaths);
                waveLiveEffect.picturePaths.clear();
                waveLiveEffect.picturePaths.addAll(list);
                waveLiveEffect.picturesChanged = true;
            }
            float scale = 1.0f;
            if (sizeIndex == 0) {
                scale = 0.8f;
            } else if (sizeIndex == 1) {
                scale = 1.0f;
            } else if (sizeIndex == 2) {
                scale = 1.2f;
            }
            waveLiveEffect.scale = scale;
            surfaceView.setLiveEffectItem(waveLiveEffect);
            glSurfaceView.setLiveEffectItem(waveLiveEffect);
        }
    }

    /**
     * Shows a non-cancelable loading dialog half as wide as the shorter screen side and returns
     * it. Returns null when the activity is finishing or destroyed, and that null is what the save
     * and load tasks then receive.
     */
    public final AlertDialog createLoadingDialog() {
        if (isFinishing() || isDestroyed()) {
            return null;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.LiveEffectLoadingDialog);
        builder.setView(R.layout.live_loading_layout);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Example on a 1080x2400 display: the shorter side is 1080, so the width is 540; the
            // height of -2 is WRAP_CONTENT.
            params.width = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) * 0.5);
            params.height = -2;
            window.setAttributes(params);
        }
        // If show throws, the exception is ignored and the dialog is still returned, just not
        // visible.
        try {
            dialog.show();
        } catch (Exception e) {
        }
        // Sets the corner radius of the builder's background drawable to the card_round_corner
        // dimension, but only when that drawable is a MaterialShapeDrawable.
        Drawable background = builder.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setCornerSize(getResources().getDimension(R.dimen.card_round_corner));
        }
        return dialog;
    }
}
