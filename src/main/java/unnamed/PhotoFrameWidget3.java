/*
 * Renders a preview of a photo-frame widget inside a FrameLayout, picking the inflated layout and
 * the frame and mask drawables from the widget type given to the constructor. setPhotoPath is the
 * main entry point, and it branches on widgetType and photoStyle. Single-photo types put one photo
 * into a frame through composeFrame and composeFrameBitmap. Multi-slot types lay out two to four
 * AddImageView slots, paint their photos under a frame bitmap with drawLayeredPhoto(s), save the
 * result through BitmapStore and pass its path to the EditConfig listener. State carries across
 * calls in instance lists, in static frame bitmaps shared by every instance, and as JSON lists and
 * indexes in the "myPrefs" SharedPreferences. setPhotoPath reads baseResId, overlayResId,
 * photoStyle, frameIndex and the listener, so they must be set before it runs.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.Gson;
import com.lib.request.Request;
import com.norsalix.kkwidget.rahmen.CropPhotoActivity;
import com.norsalix.launcher.cool.R;
import com.dalnorio.lib.framewidget.AddImageView;
import com.dalnorio.lib.framewidget.FrameWidgetBean;

import java.util.Objects;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public final class PhotoFrameWidget3 extends FrameLayout {

    /**
     * When non-null, setPhotoPath skips all local rendering and instead downloads the bean's
     * download_url into the app's external files directory under res/frame_widget.
     */
    public FrameWidgetBean frameBean;
    public final Context context;
    public final ImageView photoView;
    /**
     * Fixed at construction. It picks the inflated layout, the frame and mask arrays, and the
     * branch setPhotoPath takes. Types above 15 use the larger preview layout, except 22 and 23.
     */
    public final int widgetType;
    public final TextView titleView;
    /**
     * Per-type frame and mask drawables chosen in the constructor; both are null for any type
     * without a case. The two arrays need not be the same length: type 12 has three frames and
     * seven masks, and type 17 has four frames and ten masks.
     */
    public final int[] frameResIds;
    public final int[] maskResIds;
    /**
     * Set by setPhotoPath to the default drawable it decodes in the single-photo branches. For
     * example, type 15 records frameDefaultIdsMain[14] and type 12 style 1 records entry 12.
     */
    public int selectedFrameResId;
    /**
     * composeFrame decodes baseResId as the frame and overlayResId as the mask. The multi-slot
     * branches also decode baseResId as the frame drawn over the slot photos. Both stay 0 until a
     * caller assigns them.
     */
    public int baseResId;
    public int overlayResId;
    /**
     * Receives the path of each saved composite in its photoPath field. It may stay null, and
     * every write to it checks for that first.
     */
    public EditConfig editConfigListener;
    public ImageView backgroundView;
    public ImageView borderView;

    //用于存储四张相册图片UI
    public final ArrayList<ImageView> photoViews = new ArrayList<>();
    /**
     * The two slot views of type 12 style 2. Style 0 clears this list, and style 2 in turn clears
     * photoViews, so only one set is kept at a time.
     */
    public final ArrayList<ImageView> smallPhotoViews = new ArrayList<>();
    /**
     * Slot views for the type 17 and 21 layouts built by setupPhotoViews and setupThreePhotoViews.
     * Index i here pairs with the photoParams field of the same position when drawLayeredPhotos
     * places it.
     */
    public final ArrayList<ImageView> addImageViews = new ArrayList<>(); //加号占位图管理
    /**
     * Offset added to each slot index before it reaches the click listeners: 1 adds 3, 2 adds 5, 3
     * adds 7, and any other value adds nothing.
     */
    public int frameIndex = 0;
    //widget图片位置参数
    public RelativeLayout.LayoutParams photoParamsOne, photoParamsTwo, photoParamsThree, photoParamsFour;

    //1.初始资源ID集合
    public final static int[] frameDefaultIdsMain = {
            R.drawable.frame_1_def_img,
            R.drawable.frame_2_def_img,
            R.drawable.frame_3_def_img,
            R.drawable.frame_4_def_img,
            R.drawable.frame_5_def_img,
            R.drawable.frame_6_def_img,
            R.drawable.frame_7_def_img,
            R.drawable.frame_8_def_img,
            R.drawable.frame_9_def_img,
            R.drawable.frame_10_def_img,
            R.drawable.frame_11_def_img,

            R.drawable.frame_17_def_img,
            R.drawable.frame_17_def_img,
            R.drawable.frame_23_def_img,
            R.drawable.frame_23_def_img,
            R.drawable.frame_24_def_img,
            R.drawable.frame_22_def_img,

            R.drawable.frame_46_def_img,
            R.drawable.frame_46_def_img,
            R.drawable.frame_46_def_img,
            R.drawable.frame_46_def_img,
            R.drawable.frame_46_def_img,
            R.drawable.frame_47_def_img,
    };
    /**
     * Four default slot images for type 12 style 0, read by index 0 to 3. setPhotoPath indexes it
     * directly, so it must keep at least four entries.
     */
    public final static int[] frameDefaultIdsTwo = {
            R.drawable.frame_12_def_img,
            R.drawable.frame_13_def_img,
            R.drawable.frame_14_def_img,
            R.drawable.frame_15_def_img,
    };
    /**
     * Two default slot images for type 12 style 2, read by index 0 and 1.
     */
    public final static int[] frameDefaultIdsPairOne = {
            R.drawable.frame_18_def_img,
            R.drawable.frame_19_def_img,
    };
    /**
     * Slot defaults for type 17 style 0. setupPhotoViews reads one entry per slot, so the length
     * must be at least the photo count of three.
     */
    public final static int[] frameDefaultIdsTripleOne = {
            R.drawable.frame_20_def_img,
            R.drawable.frame_21_def_img,
            R.drawable.frame_22_def_img,
    };
    /**
     * Defaults for type 17 style 1, which has two slots.
     */
    public final static int[] frameDefaultIdsPairTwo = {
            R.drawable.frame_25_def_img,
            R.drawable.frame_26_def_img,
    };
    /**
     * Defaults for type 17 style 2, which has two slots.
     */
    public final static int[] frameDefaultIdsPairThree = {
            R.drawable.frame_27_def_img,
            R.drawable.frame_28_def_img,
    };

    /**
     * Defaults for type 17 style 3, which has three slots.
     */
    public final static int[] frameDefaultIdsTripleTwo = {
            R.drawable.frame_29_def_img,
            R.drawable.frame_30_def_img,
            R.drawable.frame_31_def_img,
    };

    /**
     * Defaults for type 21 style 0. setupThreePhotoViews always reads three entries.
     */
    public final static int[] frameDefaultIdsTripleThree = {
            R.drawable.frame_33_def_img,
            R.drawable.frame_34_def_img,
            R.drawable.frame_35_def_img,
    };

    /**
     * Defaults for type 21 style 1. The first entry is the same drawable in all four type 21 sets.
     */
    public final static int[] frameDefaultIdsTripleFour = {
            R.drawable.frame_33_def_img,
            R.drawable.frame_38_def_img,
            R.drawable.frame_39_def_img,
    };

    /**
     * Defaults for type 21 style 2.
     */
    public final static int[] frameDefaultIdsTripleFive = {
            R.drawable.frame_33_def_img,
            R.drawable.frame_41_def_img,
            R.drawable.frame_44_def_img,
    };

    /**
     * Defaults for type 21 style 3.
     */
    public final static int[] frameDefaultIdsTripleSix = {
            R.drawable.frame_33_def_img,
            R.drawable.frame_43_def_img,
            R.drawable.frame_45_def_img,
    };

    //2.用户选择的照片位置
    public int selectedIndex = 0;
    /**
     * Slot index for type 12 style 2, restored from the "mWhichIMG2" preference. Values above 2
     * are shifted down by 5 before use.
     */
    public int selectedSmallIndex = 0;
    /**
     * Index of the slot that receives the saved photo in the type 21 layouts, also written by type
     * 17 style 2. It is restored from "twoWhichIMG2" in the constructor and reread from
     * "threeWhichIMG2" before each type 21 setup.
     */
    public int selectedIndexTwo = 0;

    /**
     * Four default images for type 12 style 0. It is filled when empty and reset on every default
     * render, then written out as the URIs stored under "selectedPhotoList".
     */
    public final ArrayList<Bitmap> bitmapCache = new ArrayList<>();
    /**
     * Per-slot user photos for type 12, padded with four nulls on first use. A null slot shows a
     * fresh copy of its default image instead.
     */
    public final ArrayList<Bitmap> originalBitmaps = new ArrayList<>();
    /**
     * Two slot images for type 12 style 2. It starts as the pair defaults, and the selected slot
     * is replaced when a saved photo loads.
     */
    public final ArrayList<Bitmap> smallBitmaps = new ArrayList<>();
    /**
     * Per-slot images for the setupPhotoViews and setupThreePhotoViews layouts. It is refilled
     * from the defaults on each default render and updated only at the selected slot otherwise.
     */
    public final ArrayList<Bitmap> frameBitmaps = new ArrayList<>();
    /**
     * Slot layout params rebuilt by each type 17 and 21 branch. It is cleared first, so only the
     * current style's two or three entries are passed on.
     */
    public final ArrayList<RelativeLayout.LayoutParams> layoutParamsList = new ArrayList<>();
    /**
     * Frame bitmaps composed for type 12 styles 0 and 2. Being static, they are shared by every
     * instance in the process.
     */
    public static Bitmap frameBitmapOne, frameBitmapTwo;
    /**
     * The decoded baseResId frame kept from the last type 12 style 0 or 2 render.
     */
    public Bitmap frameSourceBitmap;
    /**
     * Running composites for type 12 styles 0 and 2. They are static, so a later instance finds
     * them non-null and draws its selected slot onto the previous composite instead of starting
     * from the image saved at photoPath.
     */
    public static Bitmap cachedFrameBitmapOne, cachedFrameBitmapTwo;

    //3.用于保存最后使用的 photoPath
    public String lastPhotoPath = "123", lastSmallPhotoPath = "123", lastStoredPhotoPath = "123";

    // 3.1持久化数据相关变量
    public ArrayList<String> photoUriList = new ArrayList<>(), smallPhotoUriList = new ArrayList<>();
    /**
     * Shared by both setup methods for the URIs written under "selectedPhotoList4". It is cleared
     * before each refill, so it holds only the current layout's entries.
     */
    public final ArrayList<String> selectedPhotoPaths = new ArrayList<>();

    /**
     * Sub-layout for types 12, 17 and 21. Values 0 to 3 select among the branches in setPhotoPath;
     * any other value sends those types to the generic single-photo branch.
     */
    public int photoStyle = 0;

    /**
     * Slot containers emptied at the start of every local render in setPhotoPath.
     */
    public final int[] containerIds = {R.id.rl_bg2, R.id.rl_bg3};

    /**
     * The type decides the layout and the final resource arrays, so showing a different type needs
     * a new instance.
     */
    public PhotoFrameWidget3(Context context, int frameWidgetType) {
        super(context);
        this.context = context;

        // The slot indexes stored in "myPrefs" restore the selected positions. The same
        // preferences file also holds the JSON photo lists read by loadPhotoList.
        SharedPreferences prefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        selectedIndex = prefs.getInt("mWhichIMG", 0);
        selectedSmallIndex = prefs.getInt("mWhichIMG2", 0);
        prefs.getInt("twoWhichIMG1", 0);
        selectedIndexTwo = prefs.getInt("twoWhichIMG2", 0);
        prefs.getInt("threeWhichIMG1", 0);
        prefs.getInt("threeWhichIMG2", 0);

        // 初始化相框矩形计算实例
        FrameRectProvider.getInstance(context);

        widgetType = frameWidgetType;
        // Types 16 to 21 and 24 upward get the larger layout, while 22, 23 and every type up to 15
        // get the standard one. For example, 17 is larger and 22 is standard.
        if (frameWidgetType > 15 && frameWidgetType != 22 && frameWidgetType != 23) {
            LayoutInflater.from(context).inflate(R.layout.frame_widget_larger_layout_preview, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.frame_widget_layout_preview, this, true);
        }
        // photoView and titleView are looked up once and used later without null checks, so both
        // layouts need the iv_photo and tv_title ids.
        photoView = findViewById(R.id.iv_photo);
        titleView = findViewById(R.id.tv_title);

        // Types without a case, such as 2 or 18, leave both arrays null. The type 1 arrays hold 17
        // entries each and the type 6 arrays 14 each, paired by position.
        switch (frameWidgetType) {
            case 11:
                frameResIds = new int[]{R.drawable.photo_frame_11_1, R.drawable.photo_frame_11_2, R.drawable.photo_frame_11_3, R.drawable.photo_frame_11_4, R.drawable.photo_frame_11_5, R.drawable.photo_frame_11_6};
                maskResIds = new int[]{R.drawable.photo_frame_mask_11_1, R.drawable.photo_frame_mask_11_2, R.drawable.photo_frame_mask_11_3, R.drawable.photo_frame_mask_11_4, R.drawable.photo_frame_mask_11_5, R.drawable.photo_frame_mask_11_6};
                break;
            case 1:
                frameResIds = new int[]{R.drawable.photo_frame_1_1, R.drawable.photo_frame_1_2, R.drawable.photo_frame_heart_front, R.drawable.photo_frame_rectangle_front,
                        R.drawable.photo_frame_2_2, R.drawable.photo_frame_2_1, R.drawable.photo_frame_2_4, R.drawable.photo_frame_2_3,
                        R.drawable.photo_frame_3_3, R.drawable.photo_frame_3_2, R.drawable.photo_frame_3_1, R.drawable.photo_frame_4_1,
                        R.drawable.photo_frame_4_2, R.drawable.photo_frame_5_1, R.drawable.photo_frame_5_2, R.drawable.photo_frame_5_3,
                        R.drawable.photo_frame_5_4};
                maskResIds = new int[]{R.drawable.photo_frame_mask_1_1, R.drawable.photo_frame_mask_1_2, R.drawable.photo_frame_heart_mask, R.drawable.photo_frame_rectangle_mask,
                        R.drawable.photo_frame_mask_2_2, R.drawable.photo_frame_mask_2_1, R.drawable.photo_frame_mask_2_4, R.drawable.photo_frame_mask_2_3,
                        R.drawable.photo_frame_mask_3_3, R.drawable.photo_frame_mask_3_2, R.drawable.photo_frame_mask_3_1, R.drawable.photo_frame_mask_4_1,
                        R.drawable.photo_frame_mask_4_2, R.drawable.photo_frame_mask_5_1, R.drawable.photo_frame_mask_5_2, R.drawable.photo_frame_mask_5_3,
                        R.drawable.photo_frame_mask_5_4};
                break;
            case 15:
                frameResIds = new int[]{R.drawable.photo_frame_15_1};
                maskResIds = new int[]{R.drawable.photo_frame_mask_15_1};
                break;
            case 6:
                frameResIds = new int[]{R.drawable.photo_frame_6_1, R.drawable.photo_frame_6_2, R.drawable.photo_frame_7_1, R.drawable.photo_frame_7_2,
                        R.drawable.photo_frame_8_1, R.drawable.photo_frame_8_2, R.drawable.photo_frame_8_3, R.drawable.photo_frame_8_4,
                        R.drawable.photo_frame_9_1, R.drawable.photo_frame_9_2, R.drawable.photo_frame_9_3, R.drawable.photo_frame_10_1,
                        R.drawable.photo_frame_10_2, R.drawable.photo_frame_10_3};
                maskResIds = new int[]{R.drawable.photo_frame_mask_6_1, R.drawable.photo_frame_mask_6_2, R.drawable.photo_frame_mask_7_1, R.drawable.photo_frame_mask_7_2,
                        R.drawable.photo_frame_mask_8_1, R.drawable.photo_frame_mask_8_2, R.drawable.photo_frame_mask_8_3, R.drawable.photo_frame_mask_8_4,
                        R.drawable.photo_frame_mask_9_1, R.drawable.photo_frame_mask_9_2, R.drawable.photo_frame_mask_9_3, R.drawable.photo_frame_mask_10_1,
                        R.drawable.photo_frame_mask_10_2, R.drawable.photo_frame_mask_10_3};
                break;
            case 12:
                frameResIds = new int[]{R.drawable.photo_frame_12_1, R.drawable.photo_frame_13_1, R.drawable.photo_frame_14_1};
                maskResIds = new int[]{R.drawable.photo_frame_mask_12_1, R.drawable.photo_frame_mask_12_2, R.drawable.photo_frame_mask_12_3, R.drawable.photo_frame_mask_12_4, R.drawable.photo_frame_mask_13_1, R.drawable.photo_frame_mask_14_1, R.drawable.photo_frame_mask_14_2};
                break;
            case 16:
                frameResIds = new int[]{R.drawable.photo_frame_15_1};
                maskResIds = new int[]{R.drawable.photo_frame_mask_16_1};
                break;
            case 17:
                frameResIds = new int[]{R.drawable.photo_frame_17_1, R.drawable.photo_frame_18_1, R.drawable.photo_frame_19_1,
                        R.drawable.photo_frame_20_1};
                maskResIds = new int[]{R.drawable.photo_frame_mask_17_1, R.drawable.photo_frame_mask_17_1, R.drawable.photo_frame_mask_17_1,
                        R.drawable.photo_frame_mask_18_1, R.drawable.photo_frame_mask_18_2,
                        R.drawable.photo_frame_mask_19_1, R.drawable.photo_frame_mask_19_2,
                        R.drawable.photo_frame_mask_20_1, R.drawable.photo_frame_mask_20_1, R.drawable.photo_frame_mask_20_1};
                break;
            case 23:
                frameResIds = new int[]{R.drawable.photo_frame_15_1};
                maskResIds = new int[]{R.drawable.photo_frame_mask_15_1};
                break;
            case 21:
                frameResIds = new int[]{R.drawable.photo_frame_15_1, R.drawable.photo_frame_15_1, R.drawable.photo_frame_15_1, R.drawable.photo_frame_15_1};
                maskResIds = new int[]{R.drawable.photo_frame_mask_15_1, R.drawable.photo_frame_mask_15_1, R.drawable.photo_frame_mask_15_1,
                        R.drawable.photo_frame_mask_15_1, R.drawable.photo_frame_mask_15_1, R.drawable.photo_frame_mask_15_1};
                break;
            case 22:
                frameResIds = new int[]{R.drawable.photo_frame_15_1};
                maskResIds = new int[]{R.drawable.photo_frame_mask_22_1};
                break;
            default:
                frameResIds = null;
                maskResIds = null;
                break;
        }

        // Type 12 handles clicks per slot in setPhotoPath, so the whole-photo listener with mode 0
        // is left off for it. setPhotoPath may still replace this listener in its generic and type
        // 12 style 1 branches.
        if (frameWidgetType != 12) {
            photoView.setOnClickListener(new PhotoClickListener(this, 0));
        }
    }

    //设置背景图
    @SuppressLint("ResourceAsColor")
    public void setBgItem(Bitmap bitmap) {
        // Corner radius comes from dp_22 here and in setBorder. For type 23 the drawable goes to a
        // TaskRunnable posted to photoView's message queue, so that work runs after this call
        // returns, not inside it.
        backgroundView = findViewById(R.id.iv_bg);
        RoundedBitmapDrawable drawable = new RoundedBitmapDrawable(ShapeAppearanceModel.builder().setAllCornerSizes(getContext().getResources().getDimensionPixelSize(R.dimen.dp_22)).build());
        drawable.bitmap = bitmap;
        if (widgetType == 23) {
            TaskRunnable runnable = new TaskRunnable(18, this, drawable);
            photoView.post(runnable);
        } else {
            // 先清除之前的内容
            backgroundView.setImageDrawable(null);
            backgroundView.setImageBitmap(null);
            backgroundView.setBackgroundResource(0);
            backgroundView.setImageDrawable(drawable);
        }
    }

    //设置覆膜图（仅类型22）
    public void setLamination(Bitmap b) {
        // Any other type, or a null bitmap, leaves lamination_photo unchanged.
        if (null != b && widgetType == 22) {
            ((ImageView) findViewById(R.id.lamination_photo)).setImageBitmap(b);
        }
    }

    //边框
    public void setBorder(Bitmap bitmap) {
        // Unlike setBgItem, this applies the rounded drawable directly with no type check and no
        // clearing step.
        borderView = findViewById(R.id.border_photo);
        RoundedBitmapDrawable drawable = new RoundedBitmapDrawable(ShapeAppearanceModel.builder().setAllCornerSizes(context.getResources().getDimensionPixelSize(R.dimen.dp_22)).build());
        drawable.bitmap = bitmap;
        borderView.setImageDrawable(drawable);
    }

    // 创建临时文件并返回Uri
    public static Uri saveBitmapToUri(Context context, Bitmap bitmap) {
        // 在外部缓存目录创建临时文件
        File cacheDir = context.getExternalCacheDir();
        // Every call writes the same file name in the external cache. Each call therefore replaces
        // the file, and earlier returned URIs now point at the newest image. A failed write is
        // only logged, and the Uri is still returned. JPEG quality is 100.
        File file = new File(cacheDir, "four_bitmap.jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file);
    }

    // 递归搜索并按顺序收集所有 AddImageView 子视图
    public static void collectAddImageViews(ArrayList targetList, ViewGroup parent) {
        // 1. 遍历当前容器的所有直接子视图（按顺序）
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Depth-first order: the AddImageViews inside a nested container are appended before
            // those of any later sibling, so the list follows on-screen declaration order.
            View child = parent.getChildAt(i);

            // 2. 如果是目标控件（AddImageView），直接添加
            if (child instanceof AddImageView) {
                targetList.add((AddImageView) child);
            }
            // 3. 如果是子容器，进入递归
            else if (child instanceof ViewGroup) {
                collectAddImageViews(targetList, (ViewGroup) child);
            }
            // 其他控件忽略
        }
    }

    //从 Uri 字符串加载 Bitmap
    public static Bitmap loadBitmapFromUri(Context context, String uriString) {
        try {
            // Any failure here, such as content that cannot be opened, is logged and yields null.
            // A stream that decodes to nothing also yields null, so callers must allow a null
            // result.
            Uri uri = Uri.parse(uriString);
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream != null) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 替换列表中指定索引的 Bitmap（索引越界或 Bitmap 为空时不处理）
    public static void replaceListItem(int selectedIndex, Bitmap newFrameBitmap, ArrayList cache) {
        // Neither skipped case changes the list's size, so callers can keep indexing it by slot.
        if (selectedIndex >= 0 && selectedIndex < cache.size()) {
            if (newFrameBitmap != null) {
                cache.set(selectedIndex, newFrameBitmap);
            }
        }
    }

    //缩放到 768x368
    public static Bitmap scaleToFrameSize(Bitmap originalBitmap) {
        if (originalBitmap == null) {
            return null;
        }
        // Stretches each axis separately, so aspect ratio is not kept. A 1536x736 bitmap scales by
        // 0.5 on both axes, but 1000x500 scales by 0.768 and 0.736. drawLayeredPhotos derives its
        // slot scale from the resulting 368 px height.
        float frameWidth = 768, frameHeight = 368;
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(frameWidth / originalWidth, frameHeight / originalHeight);
        return Bitmap.createBitmap(originalBitmap, 0, 0, originalWidth, originalHeight, matrix, true);
    }

    /**
     * Expects a non-null bitmap with a non-null config. The output is exactly twice each side, so
     * 100x80 becomes 200x160. The -5 shift after scaling moves the image up 5 output pixels,
     * cutting its top 5 rows and leaving a 5-row undrawn strip at the bottom.
     */
    public static Bitmap doubleSizeBitmap(Bitmap originalBitmap) {
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        // 计算放大后的宽度和高度
        float scale = 2.0f;
        int newWidth = (int) (originalWidth * scale);
        int newHeight = (int) (originalHeight * scale);

        // 创建一个新的空白 Bitmap 对象
        Bitmap doubledBitmap = Bitmap.createBitmap(newWidth, newHeight, originalBitmap.getConfig());

        Canvas canvas = new Canvas(doubledBitmap);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(0, -5);
        canvas.drawBitmap(originalBitmap, matrix, null);
        return doubledBitmap;
    }

    //依次绘制前 numberOfPhotos 张照片，再绘制相框
    public final void drawLayeredPhotos(Bitmap base, Bitmap frame, ArrayList photos, int numberOfPhotos) {
        // The scale is frame height over 150 dp in pixels. With a 368 px frame and density 2 (300
        // px) it is about 1.227, so a slot at leftMargin 20 and 108 px wide lands at x about 24.5
        // and is 132 px wide. baseWidth and baseHeight come from frame itself, so the final
        // centering offset is zero and the frame is drawn at the origin of base.
        int baseWidth = frame.getWidth();
        int baseHeight = frame.getHeight();
        Canvas baseCanvas = new Canvas(base);
        // Both scales use the height ratio, so slot positions scale uniformly even though
        // scaleToFrameSize stretched the frame unevenly.
        int height = ApiFlags.dpToPx(150, getContext().getResources().getDisplayMetrics());
        // 计算缩放比例
        float widthScale = (float) frame.getHeight() / height;
        float heightScale = widthScale;

        // 遍历所有的照片
        for (int i = 0; i < numberOfPhotos; i++) {
            // photos must hold at least numberOfPhotos views. With numberOfPhotos 0 only the frame
            // is stamped. base is never cleared, so successive calls paint over earlier ones,
            // which the cumulative loops in the setup methods rely on.
            Drawable drawable = ((ImageView) photos.get(i)).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap photo = ((BitmapDrawable) drawable).getBitmap();
                RelativeLayout.LayoutParams layoutParams = null;
                float leftMargin = 0;
                float topMargin = 0;
                switch (i) {
                    case 0:
                        layoutParams = photoParamsOne;
                        leftMargin = layoutParams.leftMargin;
                        topMargin = layoutParams.topMargin;
                        break;
                    case 1:
                        layoutParams = photoParamsTwo;
                        leftMargin = layoutParams.leftMargin;
                        topMargin = layoutParams.topMargin;
                        break;
                    case 2:
                        layoutParams = photoParamsThree;
                        leftMargin = layoutParams.leftMargin;
                        topMargin = layoutParams.topMargin;
                        break;
                    case 3:
                        layoutParams = photoParamsFour;
                        leftMargin = layoutParams.leftMargin;
                        topMargin = layoutParams.topMargin;
                        break;
                }
                if (layoutParams != null) {
                    // Each photo is stretched whole into its slot box with no cropping. Slots past
                    // index 3, or views without a BitmapDrawable, are skipped. A slot whose scaled
                    // width or height comes to zero would make createBitmap throw.
                    float actualLeftMargin = leftMargin * widthScale;
                    float actualTopMargin = topMargin * heightScale;

                    // 计算实际照片的尺寸
                    int actualWidth = (int) (layoutParams.width * widthScale);
                    int actualHeight = (int) (layoutParams.height * heightScale);

                    // 创建缩放后的照片bitmap
                    Bitmap clippedPhoto = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
                    if (photo != null) {
                        Canvas photoCanvas = new Canvas(clippedPhoto);
                        photoCanvas.drawBitmap(photo, new Rect(0, 0, photo.getWidth(), photo.getHeight()), new Rect(0, 0, actualWidth, actualHeight), null);
                    }
                    // 将照片绘制到基础画布上
                    baseCanvas.drawBitmap(clippedPhoto, actualLeftMargin, actualTopMargin, null);
                }
            }
        }
        // 最后绘制相框到基础画布上
        baseCanvas.drawBitmap(frame, (baseWidth - frame.getWidth()) / 2, (baseHeight - frame.getHeight()) / 2, null);
    }

    //绘制指定索引的照片，再绘制相框
    public final void drawLayeredPhoto(Bitmap base, Bitmap frame, ArrayList photos, int idx) {
        // Same mapping as drawLayeredPhotos but for the single slot idx only, so a caller can
        // update one slot on an existing composite. The frame is redrawn each call to keep it
        // above the new photo. idx must index photos; an idx above 3 draws only the frame.
        int baseWidth = frame.getWidth();
        int baseHeight = frame.getHeight();
        Canvas baseCanvas = new Canvas(base);
        int height = ApiFlags.dpToPx(150, getContext().getResources().getDisplayMetrics());
        // 计算缩放比例
        float widthScale = (float) frame.getHeight() / height;
        float heightScale = widthScale;
        Drawable drawable = ((ImageView) photos.get(idx)).getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap photo = ((BitmapDrawable) drawable).getBitmap();
            RelativeLayout.LayoutParams layoutParams = null;
            float leftMargin = 0;
            float topMargin = 0;
            switch (idx) {
                case 0:
                    layoutParams = photoParamsOne;
                    leftMargin = layoutParams.leftMargin;
                    topMargin = layoutParams.topMargin;
                    break;
                case 1:
                    layoutParams = photoParamsTwo;
                    leftMargin = layoutParams.leftMargin;
                    topMargin = layoutParams.topMargin;
                    break;
                case 2:
                    layoutParams = photoParamsThree;
                    leftMargin = layoutParams.leftMargin;
                    topMargin = layoutParams.topMargin;
                    break;
                case 3:
                    layoutParams = photoParamsFour;
                    leftMargin = layoutParams.leftMargin;
                    topMargin = layoutParams.topMargin;
                    break;
            }
            if (layoutParams != null) {
                float actualLeftMargin = leftMargin * widthScale;
                float actualTopMargin = topMargin * heightScale;

                // 计算实际照片的尺寸
                int actualWidth = (int) (layoutParams.width * widthScale);
                int actualHeight = (int) (layoutParams.height * heightScale);

                // 创建缩放后的照片bitmap
                Bitmap clippedPhoto = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
                if (photo != null) {
                    Canvas photoCanvas = new Canvas(clippedPhoto);
                    photoCanvas.drawBitmap(photo, new Rect(0, 0, photo.getWidth(), photo.getHeight()), new Rect(0, 0, actualWidth, actualHeight), null);
                }
                // 将照片绘制到基础画布上
                baseCanvas.drawBitmap(clippedPhoto, actualLeftMargin, actualTopMargin, null);
            }
        }
        // 最后绘制相框到基础画布上
        baseCanvas.drawBitmap(frame, (baseWidth - frame.getWidth()) / 2, (baseHeight - frame.getHeight()) / 2, null);
    }

    //用相框和遮罩资源合成图片
    public final Bitmap composeFrame(Bitmap photoBitmap, int frameResId, int maskResId) {
        // The frame resource becomes the template drawn on top and the mask resource the cut-out
        // shape. Both are decoded fresh on every call.
        return composeFrameBitmap(photoBitmap, BitmapFactory.decodeResource(getResources(), frameResId), BitmapFactory.decodeResource(getResources(), maskResId));
    }

    // 按遮罩区域缩放照片并抠图，再叠加相框
    public final Bitmap composeFrameBitmap(Bitmap photoBitmap, Bitmap templateFrame, Bitmap maskBitmap) {
        // The prepared mask is measured by FrameRectProvider. rects[0] sets the photo's box, and
        // rects[2] sets the working canvas size. The photo is stretched slightly past rects[0],
        // placed at its top-left corner, cut with the scaled raw mask through applyMask, and the
        // scaled frame is drawn over the result.
        Bitmap correctMaskBitmap = ApiFlags.prepareMask(maskBitmap);
        Rect[] rects = FrameRectProvider.getInstance(context).findRects(correctMaskBitmap);
        // Example: rects[0] of 400x300 and a 1000x600 photo give 0.4 and 0.5. Times 1.02 these
        // become 0.408 and 0.51, so the photo renders at about 408x306 and slightly overflows its
        // box on the right and bottom.
        float photoScaleX = rects[0].width() * 1.0f / (float) photoBitmap.getWidth();
        float photoScaleY = rects[0].height() * 1.0f / (float) photoBitmap.getHeight();
        float photoScaleRatio = 1.02f;
        float photoFinalScaleX = photoScaleRatio * photoScaleX;
        float photoFinalScaleY = photoScaleRatio * photoScaleY;
        Matrix photoMatrix = new Matrix();
        photoMatrix.postScale(photoFinalScaleX, photoFinalScaleY);
        Bitmap processPhotoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), photoMatrix, true);
        // The canvas takes rects[2]'s size, so anything of the photo drawn past that size is lost.
        int mBaseBitmapWidth = rects[2].width();
        int mBaseBitmapHeight = rects[2].height();
        Bitmap mBaseBitmap = Bitmap.createBitmap(mBaseBitmapWidth, mBaseBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBaseBitmap);
        canvas.drawBitmap(processPhotoBitmap, rects[0].left, rects[0].top, null);
        Matrix matrix = new Matrix();
        // The mask and the frame both scale uniformly by rects[2].width over their own width; for
        // example, 600 over 1200 halves them. Their heights follow each source's aspect ratio, not
        // rects[2].height.
        float scaleX = rects[2].width() * 1.0f / (float) maskBitmap.getWidth();
        float scaleY = rects[2].width() * 1.0f / (float) maskBitmap.getWidth();
        matrix.postScale(scaleX, scaleY);
        // The crop height is taken from the prepared mask while the pixels come from the raw mask,
        // and createBitmap requires that height to fit within the raw mask.
        Bitmap correctMaskBitmap2 = Bitmap.createBitmap(maskBitmap, 0, 0, maskBitmap.getWidth(), correctMaskBitmap.getHeight(), matrix, true);
        int width = correctMaskBitmap2.getWidth();
        int height = correctMaskBitmap2.getHeight();
        // applyMask's output size sets the result size. The scaled frame is later drawn at the
        // origin of that result without further scaling.
        Bitmap mAttachBitmap = CropPhotoActivity.applyMask(mBaseBitmap, correctMaskBitmap2, new Rect(0, 0, width, height));
        Bitmap mResultBitmap = Bitmap.createBitmap(mAttachBitmap.getWidth(), mAttachBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Matrix frameMatrix = new Matrix();
        float frameScaleX = rects[2].width() * 1.0f / (float) templateFrame.getWidth();
        float frameScaleY = rects[2].width() * 1.0f / (float) templateFrame.getWidth();
        frameMatrix.postScale(frameScaleX, frameScaleY);
        Bitmap frameBitmap2 = Bitmap.createBitmap(templateFrame, 0, 0, templateFrame.getWidth(), templateFrame.getHeight(), frameMatrix, true);

        canvas.save();
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.restore();

        Canvas resultCanvas = new Canvas(mResultBitmap);
        resultCanvas.drawBitmap(mAttachBitmap, new Matrix(), null);
        // The frame is drawn after the masked photo, so it sits above it in the returned bitmap.
        resultCanvas.drawBitmap(frameBitmap2, new Matrix(), null);

        return mResultBitmap;
    }

    public final ArrayList loadPhotoList(String key) {
        // A missing key yields an empty string, which Gson parses to null, so the caller gets a
        // new empty list instead.
        SharedPreferences preferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        String json = preferences.getString(key, "");
        Type type = new StringListTypeToken().getType();
        ArrayList list = new Gson().fromJson(json, type);
        return list != null ? list : new ArrayList<>();
    }

    /**
     * 按给定布局参数排列多张照片，并合成相框预览
     */
    public final void setupPhotoViews(Context context, int photoCount, ArrayList layoutParamsList, String photoPath, int[] defaultIds, int finalFrameResId, int finalSelectedIndex, String selectIdx) {
        // 动态创建 photoCount 个 ImageView
        if (addImageViews.size() < photoCount) {
            // When fewer than photoCount views exist, a full batch of photoCount is appended; a
            // list of 2 becomes 5 for photoCount 3. Only indexes below photoCount are placed and
            // drawn below.
            for (int j = 0; j < photoCount; j++) {
                ImageView photoView = new AddImageView(context);
                photoView.setScaleType(ImageView.ScaleType.FIT_XY);
                addImageViews.add(photoView);
            }
        }
        // Defaults are loaded only into an empty list; otherwise the list keeps whatever earlier
        // calls stored.
        if (frameBitmaps.isEmpty()) {
            for (int j = 0; j < photoCount; j++) {
                frameBitmaps.add(BitmapFactory.decodeResource(getResources(), defaultIds[j]));
            }
        }

        // rl_bg2 is emptied before the slots are re-added. Each view is also detached from any
        // previous parent, because adding a view that already has a parent throws.
        RelativeLayout layoutThree = findViewById(R.id.rl_bg2);
        layoutThree.removeAllViews();

        for (int j = 0; j < photoCount; j++) {
            addImageViews.get(j).setLayoutParams((RelativeLayout.LayoutParams) layoutParamsList.get(j));
        }
        for (int j = 0; j < addImageViews.size() && j < photoCount; j++) {
            ImageView onePhotoImageView = addImageViews.get(j);
            if (onePhotoImageView.getParent() != null) {
                ((ViewGroup) onePhotoImageView.getParent()).removeView(onePhotoImageView);
            }
            layoutThree.addView(onePhotoImageView);
        }

        // The default branch runs for the "photo_path_def" sentinel, or when photoPath is the
        // composite that a setup method last saved. Passing its own output back therefore resets
        // every slot to its default; any other path takes the saved-photo branch.
        if (TextUtils.equals(photoPath, "photo_path_def") || lastStoredPhotoPath.equals(photoPath)) {
            for (int j = 0; j < photoCount; j++) {
                Bitmap frameBitmapOne = BitmapFactory.decodeResource(getResources(), defaultIds[j]);
                addImageViews.get(j).setImageBitmap(frameBitmapOne);
            }
            // The frame is stretched to 768x368 before drawing, and drawLayeredPhotos scales the
            // slots from that height.
            Bitmap firstFrameBitmap = BitmapFactory.decodeResource(getResources(), finalFrameResId);
            firstFrameBitmap = scaleToFrameSize(firstFrameBitmap);
            Bitmap cachedFrameBitmap = Bitmap.createBitmap(firstFrameBitmap.getWidth(), firstFrameBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // 遍历相框中的所有照片并绘制到基础bitmap上
            for (int i = 0; i <= photoCount; i++) {
                // Passes 0 through photoCount each draw the first i photos and then the frame onto
                // the same bitmap. The last pass leaves every photo under the frame; both arms of
                // the test make the same call.
                if (i == 0) {
                    drawLayeredPhotos(cachedFrameBitmap, firstFrameBitmap, addImageViews, i);
                } else {
                    drawLayeredPhotos(cachedFrameBitmap, firstFrameBitmap, addImageViews, i);
                }
            }

            // Each slot then gets a fresh ARGB_8888 copy of its default image, replacing the
            // bitmap that was just drawn into the composite.
            for (int i = 0; i < photoCount; i++) {
                int frameResId1 = defaultIds[i];
                Bitmap frameBitmapOne = BitmapFactory.decodeResource(getResources(), frameResId1);
                Bitmap processedBitmap = Bitmap.createBitmap(frameBitmapOne.getWidth(), frameBitmapOne.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(processedBitmap);
                // 直接使用 frameBitmapOne 绘制到 processedBitmap
                canvas.drawBitmap(frameBitmapOne, 0, 0, null);
                addImageViews.get(i).setImageBitmap(processedBitmap);
            }
            // 加载第二个相框
            int resId = finalFrameResId;
            Bitmap originalBitmap2 = BitmapFactory.decodeResource(getResources(), resId);
            originalBitmap2 = scaleToFrameSize(originalBitmap2);
            // frameBitmaps is refilled with the defaults so its entries line up with the slots
            // again before their URIs are stored.
            ArrayList<Bitmap> frames = frameBitmaps;
            frames.clear();
            for (int j = 0; j < photoCount; j++) {
                frames.add(BitmapFactory.decodeResource(getResources(), defaultIds[j]));
            }
            // selectedPhotoPaths is cleared first, so it holds photoCount entries. The whole list
            // is then saved under "selectedPhotoList4".
            ArrayList<String> selectedPaths = selectedPhotoPaths;
            selectedPaths.clear();
            for (int j = 0; j < photoCount; j++) {
                Uri uri = saveBitmapToUri(context, frames.get(j));
                selectedPaths.add(uri.toString());
            }
            savePhotoList("selectedPhotoList4", selectedPaths);
            Bitmap layeredBitmap2 = Bitmap.createBitmap(originalBitmap2.getWidth(), originalBitmap2.getHeight(), Bitmap.Config.ARGB_8888);
            for (int i = 0; i <= photoCount; i++) {
                if (i == 0) {
                    drawLayeredPhotos(layeredBitmap2, originalBitmap2, addImageViews, i);
                } else {
                    drawLayeredPhotos(layeredBitmap2, originalBitmap2, addImageViews, i);
                }
            }
            // The border view shows the scaled frame as its background, and photoView is hidden so
            // the slot views in rl_bg2 are what the user sees.
            View view2 = findViewById(R.id.border_photo);
            view2.setBackgroundDrawable(new BitmapDrawable(originalBitmap2));
            view2.setVisibility(VISIBLE);
            // Recording the saved path in lastStoredPhotoPath lets a later call with that same
            // path be recognised as this method's own output and rendered from the defaults.
            String path = BitmapStore.saveBitmap(context, cachedFrameBitmap);
            if (editConfigListener != null) {
                editConfigListener.photoPath = path;
            }
            lastStoredPhotoPath = path;
            photoView.setVisibility(GONE);
        } else {
            // Saved-photo branch: the photo is read from the URI that MathUtils.getItem returns
            // for 1 from the stored "selectedPhotoList4" list. A failed load gives null.
            Bitmap savedBitmap = loadBitmapFromUri(context, (String) MathUtils.getItem(loadPhotoList("selectedPhotoList4"), 1));
            for (int j = 0; j < photoCount; j++) {
                Objects.toString(addImageViews.get(j).getDrawable());
                // Slots still empty get their default resource, so every slot has a drawable
                // before compositing.
                if (addImageViews.get(j).getDrawable() == null) {
                    addImageViews.get(j).setImageResource(defaultIds[j]);
                }
            }
            // finalSelectedIndex comes from the caller's preference key and must index an existing
            // slot view. A null savedBitmap clears that slot's image, while replaceListItem then
            // leaves frameBitmaps unchanged.
            addImageViews.get(finalSelectedIndex).setImageBitmap(savedBitmap);
            replaceListItem(finalSelectedIndex, savedBitmap, frameBitmaps);
            Bitmap originalBitmap2 = BitmapFactory.decodeResource(getResources(), finalFrameResId);
            originalBitmap2 = scaleToFrameSize(originalBitmap2);
            Bitmap layeredBitmap2 = Bitmap.createBitmap(originalBitmap2.getWidth(), originalBitmap2.getHeight(), Bitmap.Config.ARGB_8888);
            // A single pass draws all photoCount slots and then the frame. lastStoredPhotoPath is
            // not updated here, so passing this new path back takes the saved-photo branch again.
            drawLayeredPhotos(layeredBitmap2, originalBitmap2, addImageViews, photoCount);
            String saveString = BitmapStore.saveBitmap(context, layeredBitmap2);
            if (editConfigListener != null) {
                editConfigListener.photoPath = saveString;
            }
            View view2 = findViewById(R.id.border_photo);
            view2.setVisibility(VISIBLE);
            view2.setBackgroundDrawable(new BitmapDrawable(originalBitmap2));
            photoView.setVisibility(GONE);
        }
        // The listener index is the slot plus the frameIndex offset. With frameIndex 2 and two
        // slots, slots 0 and 1 report 5 and 6. selectIdx passes on the preference key that names
        // the selected slot.
        for (int i = 0; i < photoCount; i++) {
            int finalIndex = i;
            switch (frameIndex) {
                case 1:
                    finalIndex += 3;
                    break;
                case 2:
                    finalIndex += 5;
                    break;
                case 3:
                    finalIndex += 7;
                    break;
            }
            addImageViews.get(i).setOnClickListener(new SmallPhotoClickListener(this, context, finalIndex, i, selectIdx));
        }
    }

    /**
     * 排列三张照片（第一张和第三张使用复制后的图片），并合成相框预览
     */
    public final void setupThreePhotoViews(Context context, ArrayList<RelativeLayout.LayoutParams> frameParams, String photoPath, int[] defaultIds, int finalFrameResId, int finalSelectedIndex) {
        // Same flow as setupPhotoViews, but fixed at three slots and with no preference key. In
        // the default branch the first and third slots get drawn copies of their defaults, and the
        // second gets the decoded default itself.
        int photoCount = 3; // 保持原始图片数量
        // 动态创建三个ImageView
        if (addImageViews.size() < photoCount) {
            for (int j = 0; j < photoCount; j++) {
                ImageView photoView = new AddImageView(context);
                photoView.setScaleType(ImageView.ScaleType.FIT_XY);
                addImageViews.add(photoView);
            }
        }
        if (frameBitmaps.isEmpty()) {
            for (int j = 0; j < photoCount; j++) {
                frameBitmaps.add(BitmapFactory.decodeResource(getResources(), defaultIds[j]));
            }
        }
        RelativeLayout layoutThree = findViewById(R.id.rl_bg2);
        layoutThree.removeAllViews();

        for (int j = 0; j < photoCount; j++) {
            addImageViews.get(j).setLayoutParams(frameParams.get(j));
        }
        for (int j = 0; j < addImageViews.size() && j < photoCount; j++) {
            ImageView photoImg = addImageViews.get(j);
            if (photoImg.getParent() != null) {
                ((ViewGroup) photoImg.getParent()).removeView(photoImg);
            }
            layoutThree.addView(photoImg);
        }
        if (TextUtils.equals(photoPath, "photo_path_def") || lastStoredPhotoPath.equals(photoPath)) {
            for (int j = 0; j < photoCount; j++) {
                Bitmap defBitmap = BitmapFactory.decodeResource(getResources(), defaultIds[j]);
                if (j == 0 || j == 2) {
                    Bitmap processedBitmap = Bitmap.createBitmap(defBitmap.getWidth(), defBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(processedBitmap);
                    // 直接使用 defBitmap 绘制到 processedBitmap
                    canvas.drawBitmap(defBitmap, 0, 0, null);
                    Bitmap newBitmap = processedBitmap;
                    addImageViews.get(j).setImageBitmap(newBitmap);
                } else {
                    addImageViews.get(j).setImageBitmap(defBitmap);
                }
            }
            // 1. 基础相框处理
            Bitmap baseFrameBitmap = BitmapFactory.decodeResource(getResources(), finalFrameResId);
            baseFrameBitmap = scaleToFrameSize(baseFrameBitmap);

            // 2. 创建目标Bitmap（与相框尺寸一致）
            Bitmap cachedFrameBitmap = Bitmap.createBitmap(baseFrameBitmap.getWidth(), baseFrameBitmap.getHeight(), Bitmap.Config.ARGB_8888);

            // 3. 按顺序绘制所有照片
            for (int i = 0; i < 4; i++) {
                // Passes 0 to 3 each draw the first i slots, so the final pass covers all three.
                // drawLayeredPhotos needs photoParamsOne to photoParamsThree set, which every type
                // 21 branch does before calling here.
                if (i == 0) {
                    drawLayeredPhotos(cachedFrameBitmap, baseFrameBitmap, addImageViews, i);
                } else {
                    drawLayeredPhotos(cachedFrameBitmap, baseFrameBitmap, addImageViews, i);
                }
            }
            for (int i = 0; i < photoCount; i++) {
                int frameAId = defaultIds[i];

                Bitmap frameBitmapA = BitmapFactory.decodeResource(getResources(), frameAId);

                if (i == 0 || i == 2) {
                    Bitmap processedBitmap = Bitmap.createBitmap(frameBitmapA.getWidth(), frameBitmapA.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(processedBitmap);
                    // 直接使用 frameBitmapA 绘制到 processedBitmap
                    canvas.drawBitmap(frameBitmapA, 0, 0, null);
                    Bitmap newBitmap = processedBitmap;
                    addImageViews.get(i).setImageBitmap(newBitmap);
                } else {
                    addImageViews.get(i).setImageBitmap(frameBitmapA);
                }
            }
            // The literal 3 matches photoCount, so defaultIds must hold at least three entries.
            ArrayList<Bitmap> cache = frameBitmaps;
            cache.clear();
            for (int j = 0; j < 3; j++) { // photoCount
                cache.add(BitmapFactory.decodeResource(getResources(), defaultIds[j]));
            }
            // As in setupPhotoViews, selectedPhotoPaths is cleared first, so it holds the three
            // entries saved here.
            ArrayList<String> selectedPhotoPaths3 = selectedPhotoPaths;
            selectedPhotoPaths3.clear();
            for (int j = 0; j < 3; j++) { // photoCount
                Uri uri = saveBitmapToUri(context, frameBitmaps.get(j));
                selectedPhotoPaths3.add(uri.toString());
            }
            savePhotoList("selectedPhotoList4", selectedPhotoPaths3);

            // 加载第二个相框
            Bitmap originalBitmap2 = BitmapFactory.decodeResource(getResources(), finalFrameResId);
            originalBitmap2 = scaleToFrameSize(originalBitmap2);

            // 创建叠加用的 Bitmap
            Bitmap layeredBitmap2 = Bitmap.createBitmap(originalBitmap2.getWidth(), originalBitmap2.getHeight(), Bitmap.Config.ARGB_8888);

            // 先绘制照片，再绘制相框
            for (int i = 0; i < 4; i++) {
                if (i == 0) {
                    drawLayeredPhotos(layeredBitmap2, originalBitmap2, addImageViews, i);
                } else {
                    drawLayeredPhotos(layeredBitmap2, originalBitmap2, addImageViews, i);
                }
            }
            View borderPhoto = findViewById(R.id.border_photo);
            borderPhoto.setBackgroundDrawable(new BitmapDrawable(originalBitmap2));
            borderPhoto.setVisibility(VISIBLE);
            // lastStoredPhotoPath is shared with setupPhotoViews, so a path saved by either method
            // routes a later call of either one into its default branch.
            String path = BitmapStore.saveBitmap(context, cachedFrameBitmap);
            if (editConfigListener != null) editConfigListener.photoPath = path;
            lastStoredPhotoPath = path;
            photoView.setVisibility(GONE);
        } else {
            // The saved-photo branch mirrors setupPhotoViews: it fills empty slots with defaults,
            // places the loaded photo at finalSelectedIndex, and redraws all three slots over the
            // frame in one pass.
            Bitmap savedBitmap = loadBitmapFromUri(context, (String) MathUtils.getItem(loadPhotoList("selectedPhotoList4"), 1));
            for (int j = 0; j < photoCount; j++) {
                Objects.toString(addImageViews.get(j).getDrawable());
                if (addImageViews.get(j).getDrawable() == null) {
                    addImageViews.get(j).setImageResource(defaultIds[j]);
                }
            }
            // 使用之前缓存的图片
            addImageViews.get(finalSelectedIndex).setImageBitmap(savedBitmap);
            replaceListItem(finalSelectedIndex, savedBitmap, frameBitmaps);

            Bitmap originalBitmap2 = BitmapFactory.decodeResource(getResources(), finalFrameResId);
            originalBitmap2 = scaleToFrameSize(originalBitmap2);
            // 创建叠加用的 Bitmap
            Bitmap layeredBitmap2 = Bitmap.createBitmap(originalBitmap2.getWidth(), originalBitmap2.getHeight(), Bitmap.Config.ARGB_8888);
            // 在相框上按顺序叠加所有照片
            drawLayeredPhotos(layeredBitmap2, originalBitmap2, addImageViews, photoCount);
            String path = BitmapStore.saveBitmap(context, layeredBitmap2);
            if (editConfigListener != null) editConfigListener.photoPath = path;
            View borderPhoto = findViewById(R.id.border_photo);
            borderPhoto.setVisibility(VISIBLE);
            borderPhoto.setBackgroundDrawable(new BitmapDrawable(originalBitmap2));
            photoView.setVisibility(GONE);
        }
        // Listener indexes use the same frameIndex offsets as setupPhotoViews, but
        // ThreePhotoClickListener takes no preference key.
        for (int i = 0; i < 3; i++) { // 保持原始图片数量
            int finalIndex = i;
            switch (frameIndex) {
                case 1:
                    finalIndex += 3;
                    break;
                case 2:
                    finalIndex += 5;
                    break;
                case 3:
                    finalIndex += 7;
                    break;
            }
            addImageViews.get(i).setOnClickListener(new ThreePhotoClickListener(this, context, finalIndex, i));
        }
    }

    // 将列表以 JSON 保存到 SharedPreferences
    public final void savePhotoList(String key, ArrayList<String> photoList) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A loadPhotoList call right after this already sees the new JSON.
        SharedPreferences preferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String json = new Gson().toJson(photoList);
        editor.putString(key, json);
        editor.apply();
    }

    // 保存整数到SharedPreferences
    public final void saveInt(int value, String key) {
        // Uses the same "myPrefs" file and asynchronous apply() as savePhotoList.
        SharedPreferences preferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void setStyle(int style) {
    }

    public void setEditConfig(EditConfig editConfig) {
        // The listener receives the path of each saved composite, and onDetachedFromWindow resets
        // that path to the default sentinel.
        this.editConfigListener = editConfig;
    }

    public void setPhotoPath(String photoPath) {
        // size is read before any branch adds to bitmapCache, so the type 12 style 0 defaults load
        // only when the cache was empty on entry.
        int size = bitmapCache.size();
        SharedPreferences prefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        // With a frame bean present, the method only disables clicks on photoView, starts the
        // download with a PhotoDownloadCallback bound to this widget, and returns; no local
        // rendering happens.
        if (frameBean != null) {
            photoView.setClickable(false);
            String download_url = frameBean.getDownload_url();
            // Takes the text between the URL's last slash and its last dot, so "a/b/frame.png"
            // gives "frame". The URL needs a dot after its last slash, or substring throws.
            String fileNameWithSuffix = download_url.substring(download_url.lastIndexOf("/") + 1, download_url.lastIndexOf("."));
            File file = new File(new File(context.getExternalFilesDir(null), "res").getAbsolutePath() + "/frame_widget/" + fileNameWithSuffix);
            HashMap hashMap = Request.pendingPreviews;
            Request.Companion.downloadResource(context, download_url, file, new PhotoDownloadCallback(this));
            return;
        }
        // Local rendering starts by emptying both slot containers, dropping their backgrounds and
        // the border background, then showing photoView without its add marker. Each branch
        // rebuilds what it needs from there.
        for (int containerId : containerIds) {
            ViewGroup container = findViewById(containerId);
            container.removeAllViews();
            container.setBackgroundDrawable(null);
        }
        findViewById(R.id.border_photo).setBackgroundDrawable(null);
        photoView.setVisibility(VISIBLE);
        if (photoView instanceof AddImageView) {
            ((AddImageView) photoView).setDrawAdd(false);
        }
        int i;
        // Branches are chosen by widgetType, then by photoStyle for 12, 17 and 21. A photoStyle
        // outside the listed ones for those types falls through to the generic single-photo branch
        // near the end.
        if (widgetType == 12 && photoStyle == 0) {
            // 初始化UI
            photoView.setClickable(false);
            // Style 0 discards the style 2 slot list, so only the four style 0 slots remain.
            smallPhotoViews.clear();
            if (photoViews.size() < 4) {
                for (int j = 0; j < 4; j++) {
                    ImageView photoView = new AddImageView(context);
                    photoView.setScaleType(ImageView.ScaleType.FIT_XY);
                    photoViews.add(photoView);
                }
            }
            if (originalBitmaps.isEmpty()) {
                for (int j = 0; j < 4; j++) {
                    originalBitmaps.add(null);
                }
            }
            if (size == 0) {
                for (int j = 0; j < 4; j++) {
                    bitmapCache.add(BitmapFactory.decodeResource(getResources(), frameDefaultIdsTwo[j]));
                }
            }
            // Slot geometry is given as fractions of 150 dp, measured with the system density. At
            // density 2, widgetWidth is 300, so photo one is 108x132 at left 21 and top 24.
            int widgetWidth = (int) (Resources.getSystem().getDisplayMetrics().density * 150.0F);

            int photoWidth = (int) (widgetWidth * 0.36);
            int photoHeight = (int) (widgetWidth * 0.44);
            photoParamsOne = new RelativeLayout.LayoutParams(photoWidth, photoHeight);
            photoParamsOne.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsOne.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsOne.setMargins((int) (widgetWidth * 0.07), (int) (widgetWidth * 0.08), 0, 0);
            // 照片二布局
            photoWidth = (int) (widgetWidth * 0.48);
            photoHeight = (int) (widgetWidth * 0.30);
            photoParamsTwo = new RelativeLayout.LayoutParams(photoWidth, photoHeight);
            photoParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsTwo.setMargins((int) (widgetWidth * 0.45), (int) (widgetWidth * 0.11), (int) (widgetWidth * 0.08), 0);
            // 照片三布局
            photoWidth = (int) (widgetWidth * 0.38);
            photoHeight = (int) (widgetWidth * 0.45);
            photoParamsThree = new RelativeLayout.LayoutParams(photoWidth, photoHeight);
            photoParamsThree.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsThree.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsThree.setMargins((int) (widgetWidth * 0.19), (int) (widgetWidth * 0.48), 0, (int) (widgetWidth * 0.07));
            // 照片四布局
            photoWidth = (int) (widgetWidth * 0.34);
            photoHeight = (int) (widgetWidth * 0.29);
            photoParamsFour = new RelativeLayout.LayoutParams(photoWidth, photoHeight);
            photoParamsFour.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsFour.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsFour.setMargins((int) (widgetWidth * 0.59), (int) (widgetWidth * 0.48), (int) (widgetWidth * 0.07), (int) (widgetWidth * 0.23));
            // 将参数设置给ImageView
            photoViews.get(0).setLayoutParams(photoParamsOne);
            photoViews.get(1).setLayoutParams(photoParamsTwo);
            photoViews.get(2).setLayoutParams(photoParamsThree);
            photoViews.get(3).setLayoutParams(photoParamsFour);
            // 获取父容器
            RelativeLayout layoutOne = findViewById(R.id.rl_bg2);
            for (int containerId : containerIds) {
                ViewGroup container = findViewById(containerId);
                container.removeAllViews();
            }
            // 将自定义的照片视图添加到父容器中
            for (ImageView imageView : photoViews) {
                if (imageView.getParent() != null) {
                    ((ViewGroup) imageView.getParent()).removeView(imageView);
                }
                layoutOne.addView(imageView);
            }
            // 检查是否使用默认相框
            if (TextUtils.equals(photoPath, "photo_path_def") || TextUtils.equals(photoPath, lastPhotoPath)) {
                // 有已选图片时逐张填充，否则全部加载默认相框
                for (int i1 = 0; ; i1++) {
                    // The loop only looks for a first non-null user photo. If one exists, every
                    // slot shows its user photo or a fresh copy of its default. If none exists,
                    // the check at index 4 fills all four slots with default copies. Either way
                    // the loop exits after one fill.
                    if (i1 >= 4) {
                        for (int i2 = 0; i2 < 4; i2++) {
                            Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), frameDefaultIdsTwo[i2]);
                            Bitmap newBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(newBitmap);
                            canvas.drawBitmap(originalBitmap, 0, 0, null);
                            photoViews.get(i2).setImageBitmap(newBitmap);
                        }
                        break;
                    }
                    if (originalBitmaps.get(i1) == null) {
                        continue;
                    }
                    for (int i2 = 0; i2 < 4; i2++) {
                        if (originalBitmaps.get(i2) == null) {
                            Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), frameDefaultIdsTwo[i2]);
                            Bitmap newBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(newBitmap);
                            canvas.drawBitmap(originalBitmap, 0, 0, null);
                            photoViews.get(i2).setImageBitmap(newBitmap);
                        } else photoViews.get(i2).setImageBitmap(originalBitmaps.get(i2));
                    }
                    break;
                }

                // 加载相框
                Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), baseResId);
                // The frame is composed with a blank photo and a freshly created blank mask of the
                // frame's own size, producing frameBitmapOne for this style.
                frameSourceBitmap = originalBitmap;

                // 创建空白遮罩
                Bitmap layeredBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                // 用空白照片合成相框
                Bitmap newImage = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                frameBitmapOne = composeFrameBitmap(newImage, originalBitmap, layeredBitmap);
                // bitmapCache is reset to the four defaults and saved under "selectedPhotoList",
                // the same key the style 2 branch uses. photoUriList is cleared and refilled
                // before the save.
                bitmapCache.clear();
                for (int j = 0; j < 4; j++) {
                    bitmapCache.add(BitmapFactory.decodeResource(getResources(), frameDefaultIdsTwo[j]));
                }
                photoUriList.clear();
                for (int j = 0; j < 4; j++) {
                    Uri uri = saveBitmapToUri(context, bitmapCache.get(j));
                    photoUriList.add(uri.toString());
                }
                savePhotoList("selectedPhotoList", photoUriList);
                // The four slots are drawn one at a time onto a new bitmap that becomes the static
                // cachedFrameBitmapOne, with selectedIndex following k and then reset to 0.
                // drawLayeredPhoto redraws the frame every time, so the frame ends up above all
                // four photos.
                Bitmap cachedBitmap = Bitmap.createBitmap(frameBitmapOne.getWidth(), frameBitmapOne.getHeight(), Bitmap.Config.ARGB_8888);
                for (int k = 0; k < 4; k++) {
                    selectedIndex = k;
                    if (k == 0) {
                        // 初始化
                        drawLayeredPhoto(cachedBitmap, frameBitmapOne, photoViews, k);
                        cachedFrameBitmapOne = cachedBitmap;
                    } else {
                        drawLayeredPhoto(cachedFrameBitmapOne, frameBitmapOne, photoViews, k);
                    }
                }
                selectedIndex = 0;
                String path = BitmapStore.saveBitmap(context, cachedFrameBitmapOne);
                if (editConfigListener != null) editConfigListener.photoPath = path;
                lastPhotoPath = path;
                // photoView shows the bare composed frame while the slot views carry the photos.
                // lastPhotoPath marks the saved composite, so passing it back resets the slots to
                // their defaults.
                photoView.setImageBitmap(frameBitmapOne);
            } else {
                // Saved-photo branch: the reloaded list replaces photoUriList, and the photo it
                // yields replaces only the slot at selectedIndex in both the view and
                // originalBitmaps.
                Bitmap savedBitmap = loadBitmapFromUri(context, (String) MathUtils.getItem(photoUriList = loadPhotoList("selectedPhotoList"), 1));
                // 使用之前缓存的图片
                photoViews.get(selectedIndex).setImageBitmap(savedBitmap);
                replaceListItem(selectedIndex, savedBitmap, originalBitmaps);

                // 加载相框
                Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), baseResId);
                frameSourceBitmap = originalBitmap;

                // 创建空白遮罩
                Bitmap layeredBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                // 用空白照片合成相框
                Bitmap newImage = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                frameBitmapOne = composeFrameBitmap(newImage, originalBitmap, layeredBitmap);
                Objects.toString(cachedFrameBitmapOne);
                // With no static composite yet, as before any style 0 render in this process, the
                // image saved at photoPath becomes the base. It is copied into an ARGB_8888
                // bitmap, the original is recycled, and only the selected slot is drawn over it.
                // Otherwise the selected slot is painted onto the existing shared composite.
                if (cachedFrameBitmapOne == null || photoViews.isEmpty()) {
                    // 复制已保存的图像作为背景
                    Bitmap bitmap = BitmapStore.loadBitmap(context, photoPath);
                    Bitmap newBackgroundBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(newBackgroundBitmap);
                    canvas.drawBitmap(bitmap, 0, 0, null);
                    bitmap.recycle(); // 不再需要原始的 Bitmap
                    drawLayeredPhoto(newBackgroundBitmap, frameBitmapOne, photoViews, selectedIndex);
                    cachedFrameBitmapOne = newBackgroundBitmap;
                } else {
                    drawLayeredPhoto(cachedFrameBitmapOne, frameBitmapOne, photoViews, selectedIndex);
                }
                String path = BitmapStore.saveBitmap(context, cachedFrameBitmapOne);
                if (editConfigListener != null) editConfigListener.photoPath = path;
                // Here photoView shows the updated composite, whereas the default branch shows
                // only the bare frame.
                photoView.setImageBitmap(cachedFrameBitmapOne);
            }
            // Each slot reports its own index, 0 to 3, with mode 0.
            for (i = 0; i < 4; i++) {
                photoViews.get(i).setOnClickListener(new FramePhotoClickListener(this, i, 0));
            }
        } else if (widgetType == 12 && photoStyle == 2) {
            photoView.setClickable(false);
            // Style 2 drops the four-slot list and uses two slot views instead; originalBitmaps is
            // still padded to four entries.
            photoViews.clear();
            // 动态创建两个ImageView
            if (smallPhotoViews.size() < 2) {
                for (int i1 = 0; i1 < 2; i1++) {
                    ImageView photoView = new AddImageView(context);
                    photoView.setScaleType(ImageView.ScaleType.FIT_XY);
                    smallPhotoViews.add(photoView);
                }
            }
            if (originalBitmaps.isEmpty()) {
                for (int i1 = 0; i1 < 4; i1++) {
                    originalBitmaps.add(null);
                }
            }
            if (smallBitmaps.isEmpty()) {
                for (int i1 = 0; i1 < 2; i1++) {
                    smallBitmaps.add(BitmapFactory.decodeResource(getResources(), frameDefaultIdsPairOne[i1]));
                }
            }

            // 设置照片UI布局参数
            int height = ApiFlags.dpToPx(150, getContext().getResources().getDisplayMetrics());

            // Both slots share one size, 53% by 37% of the 150 dp height. At 300 px each slot is
            // 159x111; the first sits at (21, 30) and the second at (114, 162).
            photoParamsOne = new RelativeLayout.LayoutParams((int) (height * 0.53), (int) (height * 0.37));
            photoParamsOne.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsOne.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsOne.setMargins((int) (height * 0.07), (int) (height * 0.1), 0, 0);

            // 照片二布局
            photoParamsTwo = new RelativeLayout.LayoutParams((int) (height * 0.53), (int) (height * 0.37));
            photoParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsTwo.setMargins((int) (height * 0.38), (int) (height * 0.54), (int) (height * 0.09), (int) (height * 0.1));
            // 将参数设置给ImageView
            smallPhotoViews.get(0).setLayoutParams(photoParamsOne);
            smallPhotoViews.get(1).setLayoutParams(photoParamsTwo);
            // 获取父容器并添加图片
            RelativeLayout layoutTwo = findViewById(R.id.rl_bg2);
            for (ImageView imageView : smallPhotoViews) {
                if (imageView.getParent() != null) {
                    ((ViewGroup) imageView.getParent()).removeView(imageView);
                }
                layoutTwo.addView(imageView);
            }
            // The default branch runs for the sentinel or for the composite last saved by this
            // style, which is tracked separately in lastSmallPhotoPath.
            if (TextUtils.equals(photoPath, "photo_path_def") || lastSmallPhotoPath.equals(photoPath)) {
                // 有已选图片时逐张填充，否则全部加载默认相框
                for (int i1 = 0; ; i1++) {
                    // Same first-non-null scan as style 0, over slots 0 and 1 of originalBitmaps.
                    if (i1 >= 2) {
                        for (int k = 0; k < 2; k++) {
                            Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), frameDefaultIdsPairOne[k]);
                            Bitmap newBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(newBitmap);
                            canvas.drawBitmap(originalBitmap, 0, 0, null);
                            smallPhotoViews.get(k).setImageBitmap(newBitmap);
                        }
                        break;
                    }
                    if (originalBitmaps.get(i1) == null) {
                        continue;
                    }
                    for (int k = 0; k < 2; k++) {
                        if (originalBitmaps.get(k) == null) {
                            Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), frameDefaultIdsPairOne[k]);
                            Bitmap newBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(newBitmap);
                            canvas.drawBitmap(originalBitmap, 0, 0, null);
                            smallPhotoViews.get(k).setImageBitmap(newBitmap);
                        } else smallPhotoViews.get(k).setImageBitmap(originalBitmaps.get(k));
                    }
                    break;
                }
                // 使用指定的背景相框
                Bitmap originalBitmap2 = BitmapFactory.decodeResource(getResources(), baseResId);
                frameSourceBitmap = originalBitmap2;
                Bitmap layeredBitmap2 = Bitmap.createBitmap(originalBitmap2.getWidth(), originalBitmap2.getHeight(), Bitmap.Config.ARGB_8888);
                originalBitmap2.getWidth();
                originalBitmap2.getHeight();
                Bitmap newImage2 = Bitmap.createBitmap(originalBitmap2.getWidth(), originalBitmap2.getHeight(), Bitmap.Config.ARGB_8888);
                // frameBitmapTwo is this style's composed frame. smallBitmaps and
                // smallPhotoUriList are then reset to the two defaults and saved under
                // "selectedPhotoList", replacing whatever style 0 stored there.
                frameBitmapTwo = composeFrameBitmap(newImage2, originalBitmap2, layeredBitmap2);
                smallBitmaps.clear();
                for (int j = 0; j < 2; j++) {
                    smallBitmaps.add(BitmapFactory.decodeResource(getResources(), frameDefaultIdsPairOne[j]));
                }
                smallPhotoUriList.clear();
                for (int j = 0; j < 2; j++) {
                    Uri uri = saveBitmapToUri(context, smallBitmaps.get(j));
                    smallPhotoUriList.add(uri.toString());
                }
                savePhotoList("selectedPhotoList", smallPhotoUriList);
                // Builds the static cachedFrameBitmapTwo slot by slot in the same way as style 0,
                // and leaves selectedSmallIndex at 0 afterwards.
                Bitmap cachedBitmap2 = Bitmap.createBitmap(frameBitmapTwo.getWidth(), frameBitmapTwo.getHeight(), Bitmap.Config.ARGB_8888);

                // 先绘制照片，再绘制相框
                for (int m = 0; m < 2; m++) {
                    selectedSmallIndex = m;
                    if (m == 0) {
                        drawLayeredPhoto(cachedBitmap2, frameBitmapTwo, smallPhotoViews, m);
                        cachedFrameBitmapTwo = cachedBitmap2;
                    } else {
                        drawLayeredPhoto(cachedFrameBitmapTwo, frameBitmapTwo, smallPhotoViews, m);
                    }
                }
                selectedSmallIndex = 0;
                // 设置背景图像
                String path = BitmapStore.saveBitmap(context, cachedFrameBitmapTwo);
                if (editConfigListener != null) editConfigListener.photoPath = path;
                lastSmallPhotoPath = path;
                photoView.setImageBitmap(frameBitmapTwo);
            } else {
                // Reloads the stored URI list into smallPhotoUriList before picking the saved
                // photo from it.
                Bitmap savedBitmap = loadBitmapFromUri(context, (String) MathUtils.getItem(smallPhotoUriList = loadPhotoList("selectedPhotoList"), 1));
                // Values above 2 are shifted down by 5, so 5 and 6 map to slots 0 and 1, matching
                // the i + 5 indexes given to the listeners below. Any other value must already be
                // 0 or 1 to index a slot view.
                if (selectedSmallIndex > 2) {
                    selectedSmallIndex -= 5;
                }
                smallPhotoViews.get(selectedSmallIndex).setImageBitmap(savedBitmap);
                replaceListItem(selectedSmallIndex, savedBitmap, smallBitmaps);
                // 使用之前缓存的图片
                replaceListItem(selectedSmallIndex, savedBitmap, originalBitmaps);
                // 使用指定的背景相框
                Bitmap originalBitmap2 = BitmapFactory.decodeResource(getResources(), baseResId);
                frameSourceBitmap = originalBitmap2;
                // 先绘制照片，再绘制相框
                Bitmap layeredBitmap2 = Bitmap.createBitmap(originalBitmap2.getWidth(), originalBitmap2.getHeight(), Bitmap.Config.ARGB_8888);
                Bitmap newImage2 = Bitmap.createBitmap(originalBitmap2.getWidth(), originalBitmap2.getHeight(), Bitmap.Config.ARGB_8888);
                frameBitmapTwo = composeFrameBitmap(newImage2, originalBitmap2, layeredBitmap2);
                Objects.toString(cachedFrameBitmapTwo);
                // Same fallback as style 0, keyed on the static cachedFrameBitmapTwo.
                if (cachedFrameBitmapTwo == null || smallPhotoViews.isEmpty()) {
                    // 复制已保存的图像作为背景
                    Bitmap bitmap = BitmapStore.loadBitmap(context, photoPath);
                    Bitmap newBackgroundBitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(newBackgroundBitmap2);
                    canvas2.drawBitmap(bitmap, 0, 0, null);
                    bitmap.recycle(); // 不再需要原始的 Bitmap
                    drawLayeredPhoto(newBackgroundBitmap2, frameBitmapTwo, smallPhotoViews, selectedSmallIndex);
                    cachedFrameBitmapTwo = newBackgroundBitmap2;
                } else {
                    drawLayeredPhoto(cachedFrameBitmapTwo, frameBitmapTwo, smallPhotoViews, selectedSmallIndex);
                }
                String path = BitmapStore.saveBitmap(context, cachedFrameBitmapTwo);
                if (editConfigListener != null) editConfigListener.photoPath = path;
                photoView.setImageBitmap(cachedFrameBitmapTwo);
            }
            for (i = 0; i < 2; i++) {
                // The two slots report 5 and 6 with mode 1.
                smallPhotoViews.get(i).setOnClickListener(new FramePhotoClickListener(this, i + 5, 1));
            }
        } else if (widgetType == 12 && photoStyle == 1) {
            // 初始化UI
            if (originalBitmaps.isEmpty()) {
                for (int i1 = 0; i1 < 4; i1++) {
                    originalBitmaps.add(null);
                }
            }
            // Style 1 shows one composed photo in photoView, brought in front of its sibling
            // views.
            photoView.bringToFront();
            if (TextUtils.equals(photoPath, "photo_path_def")) {
                // The default branch prefers the first user photo kept in originalBitmaps. Without
                // one it uses frameDefaultIdsMain[12] and records that as selectedFrameResId.
                if (originalBitmaps.get(0) != null) {
                    Bitmap composedBitmap = composeFrame(originalBitmaps.get(0), baseResId, overlayResId);
                    photoView.setImageBitmap(composedBitmap);
                } else {
                    int resId = frameDefaultIdsMain[12];
                    selectedFrameResId = resId;
                    Bitmap firstFrameBitmap = BitmapFactory.decodeResource(getResources(), resId);
                    // 叠加相框
                    Bitmap composedBitmap = composeFrame(firstFrameBitmap, baseResId, overlayResId);
                    photoView.setImageBitmap(composedBitmap);

                }


            } else {
                // A saved composite is shown as is. Slot 0 of originalBitmaps is refreshed from
                // EditConfig.selectedPhotoPath, so a later default render reuses that photo; a
                // failed load leaves the slot unchanged.
                Bitmap savedBitmap = BitmapStore.loadBitmap(context, photoPath);
                photoView.setImageBitmap(savedBitmap);
                // 使用之前缓存的图片
                replaceListItem(0, loadBitmapFromUri(context, EditConfig.selectedPhotoPath), originalBitmaps);
            }
            if (photoView instanceof AddImageView) {
                ((AddImageView) photoView).setDrawAdd(true);
            }
            // Installs the whole-photo listener with mode 2, which the constructor skipped for
            // type 12.
            photoView.setOnClickListener(new PhotoClickListener(this, 2));
        } else if (widgetType == 15) {
            if (TextUtils.equals(photoPath, "photo_path_def")) {
                // widgetType - 1 indexes frameDefaultIdsMain, so type 15 takes entry 14. The
                // default render is rounded with dp_20 and a saved image with dp_40.
                Bitmap defaultPhoto = BitmapFactory.decodeResource(getResources(), frameDefaultIdsMain[widgetType - 1]);
                selectedFrameResId = frameDefaultIdsMain[widgetType - 1];
                Bitmap composedBitmap = composeFrame(defaultPhoto, baseResId, overlayResId);
                photoView.setImageBitmap(BitmapTransforms.roundCorners(R.dimen.dp_20, context, composedBitmap)); // 设置合成后的图片
            } else {
                photoView.setImageBitmap(BitmapTransforms.roundCorners(R.dimen.dp_40, context, BitmapStore.loadBitmap(context, photoPath)));
            }
            if (photoView instanceof AddImageView) {
                ((AddImageView) photoView).setDrawAdd(true);
            }
        } else if (widgetType == 16) {
            // Type 16 does no mask composition. The default image, entry 15, is doubled with
            // doubleSizeBitmap and rounded with dp_25, while a saved image is rounded with dp_22.
            borderView = findViewById(R.id.border_photo);
            if (TextUtils.equals(photoPath, "photo_path_def")) {
                Bitmap defaultPhoto = BitmapFactory.decodeResource(getResources(), frameDefaultIdsMain[widgetType - 1]);
                selectedFrameResId = frameDefaultIdsMain[widgetType - 1];
                Bitmap doubledBitmap = doubleSizeBitmap(defaultPhoto);
                photoView.setImageBitmap(BitmapTransforms.roundCorners(R.dimen.dp_25, context, doubledBitmap));
            } else {
                photoView.setImageBitmap(BitmapTransforms.roundCorners(R.dimen.dp_22, context, BitmapStore.loadBitmap(context, photoPath)));
            }
            if (photoView instanceof AddImageView) {
                ((AddImageView) photoView).setDrawAdd(true);
            }
        } else if (widgetType == 17 && photoStyle == 0) {
            // Style 0 lays out three equal slots across a 312x150 dp area. At density 2 (624x300
            // px) each slot is 131x222, and the first sits at (56, 39). The selected slot comes
            // from "threeWhichIMG1", which is also the key handed to the listeners.
            layoutParamsList.clear();
            photoView.setClickable(false);
            int height = ApiFlags.dpToPx(150, getContext().getResources().getDisplayMetrics());
            int width = ApiFlags.dpToPx(312, getContext().getResources().getDisplayMetrics());
            photoParamsOne = new RelativeLayout.LayoutParams((int) (width * 0.21), (int) (height * 0.741));
            photoParamsOne.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsOne.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsOne.setMargins((int) (width * 0.0899), (int) (height * 0.132), (int) (width * 0.704), (int) (height * 0.132));
            // 照片二布局
            photoParamsTwo = new RelativeLayout.LayoutParams((int) (width * 0.21), (int) (height * 0.741));
            photoParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsTwo.setMargins((int) (width * 0.397), (int) (height * 0.132), (int) (width * 0.397), (int) (height * 0.132));
            // 照片三布局
            photoParamsThree = new RelativeLayout.LayoutParams((int) (width * 0.21), (int) (height * 0.741));
            photoParamsThree.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsThree.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsThree.setMargins((int) (width * 0.704), (int) (height * 0.132), (int) (width * 0.0899), (int) (height * 0.132));
            layoutParamsList.add(photoParamsOne);
            layoutParamsList.add(photoParamsTwo);
            layoutParamsList.add(photoParamsThree);
            int whichIndex = prefs.getInt("threeWhichIMG1", 0);
            setupPhotoViews(context, 3, layoutParamsList, photoPath, frameDefaultIdsTripleOne, baseResId, whichIndex, "threeWhichIMG1");
        } else if (widgetType == 17 && photoStyle == 1) {
            // Style 1 uses two slots, the second aligned to the parent's right, with the
            // "twoWhichIMG1" key.
            layoutParamsList.clear();
            photoView.setClickable(false);
            int height = ApiFlags.dpToPx(150, getContext().getResources().getDisplayMetrics());
            int width = ApiFlags.dpToPx(312, getContext().getResources().getDisplayMetrics());
            photoParamsOne = new RelativeLayout.LayoutParams((int) (width * 0.395), (int) (height * 0.785));
            photoParamsOne.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsOne.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsOne.setMargins((int) (width * 0.096), (int) (height * 0.0484), (int) (width * 0.5088), (int) (height * 0.166));
            // 照片2布局
            photoParamsTwo = new RelativeLayout.LayoutParams((int) (width * 0.3859), (int) (height * 0.7636));
            photoParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            photoParamsTwo.setMargins((int) (width * 0.5136), (int) (height * 0.1438), (int) (width * 0.1004), (int) (height * 0.0925));
            layoutParamsList.add(photoParamsOne);
            layoutParamsList.add(photoParamsTwo);
            int whichIndex = prefs.getInt("twoWhichIMG1", 0);
            setupPhotoViews(context, 2, layoutParamsList, photoPath, frameDefaultIdsPairTwo, baseResId, whichIndex, "twoWhichIMG1");
        } else if (widgetType == 17 && photoStyle == 2) {
            // 初始化UI
            layoutParamsList.clear();
            // Style 2 also stores the read index in selectedIndexTwo, then passes two slots with
            // the "twoWhichIMG2" key.
            photoView.setClickable(false);
            int height = ApiFlags.dpToPx(150, getContext().getResources().getDisplayMetrics());
            int width = ApiFlags.dpToPx(312, getContext().getResources().getDisplayMetrics());
            photoParamsOne = new RelativeLayout.LayoutParams((int) (width * 0.62), (int) (height * 0.67));
            photoParamsOne.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsOne.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsOne.setMargins((int) (width * 0.06), (int) (height * 0.164), 0, 0);
            // 照片二布局
            photoParamsTwo = new RelativeLayout.LayoutParams((int) (width * 0.30), (int) (height * 0.76));
            photoParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            photoParamsTwo.setMargins((int) (width * 0.58), 0, (int) (width * 0.12), (int) (height * 0.24));
            layoutParamsList.add(photoParamsOne);
            layoutParamsList.add(photoParamsTwo);
            // 保存当前照片索引
            int whichIndex = selectedIndexTwo = prefs.getInt("twoWhichIMG2", 0);
            setupPhotoViews(context, 2, layoutParamsList, photoPath, frameDefaultIdsPairThree, baseResId, whichIndex, "twoWhichIMG2");
        } else if (widgetType == 17 && photoStyle == 3) {
            // Style 3 uses three square slots sized from the height, 0.645 of 150 dp (193 px at
            // density 2), with the "threeWhichIMG2" key.
            layoutParamsList.clear();
            // 初始化UI
            photoView.setClickable(false);
            int height = ApiFlags.dpToPx(150, getContext().getResources().getDisplayMetrics());
            int width = ApiFlags.dpToPx(312, getContext().getResources().getDisplayMetrics());
            photoParamsOne = new RelativeLayout.LayoutParams((int) (height * 0.645), (int) (height * 0.645));
            photoParamsOne.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsOne.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsOne.setMargins((int) (width * 0.087), (int) (height * 0.182), (int) (width * 0.606), (int) (height * 0.182));
            // 照片二布局
            photoParamsTwo = new RelativeLayout.LayoutParams((int) (height * 0.645), (int) (height * 0.645));
            photoParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            photoParamsTwo.setMargins((int) (width * 0.347), (int) (height * 0.182), (int) (width * 0.347), (int) (height * 0.182));

            // 照片三布局
            photoParamsThree = new RelativeLayout.LayoutParams((int) (height * 0.645), (int) (height * 0.645));
            photoParamsThree.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsThree.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            photoParamsThree.setMargins((int) (width * 0.606), (int) (height * 0.182), (int) (width * 0.087), (int) (height * 0.182));
            layoutParamsList.add(photoParamsOne);
            layoutParamsList.add(photoParamsTwo);
            layoutParamsList.add(photoParamsThree);

            int whichIndex = prefs.getInt("threeWhichIMG2", 0);
            setupPhotoViews(context, 3, layoutParamsList, photoPath, frameDefaultIdsTripleTwo, baseResId, whichIndex, "threeWhichIMG2");
        } else if (widgetType == 21 && photoStyle == 0) {
            // The type 21 styles share one large first slot, 92% by 62% of the area, and differ in
            // their two small slots, background drawable and default set. Each reads
            // "threeWhichIMG2" into selectedIndexTwo as the slot for the saved photo.
            layoutParamsList.clear();
            // 初始化UI
            photoView.setClickable(false);
            titleView.setText("Light chasers become light.");
            int height = ApiFlags.dpToPx(150, getContext().getResources().getDisplayMetrics());
            int width = ApiFlags.dpToPx(312, getContext().getResources().getDisplayMetrics());
            photoParamsOne = new RelativeLayout.LayoutParams((int) (width * 0.92), (int) (height * 0.62));
            photoParamsOne.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsOne.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsOne.setMargins((int) (width * 0.04), (int) (height * 0.11), 0, 0);
            photoParamsTwo = new RelativeLayout.LayoutParams((int) (width * 0.25), (int) (height * 0.45));
            photoParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsTwo.setMargins((int) (width * 0.676), (int) (height * 0.46), 0, 0);
            photoParamsThree = new RelativeLayout.LayoutParams((int) (width * 0.195), (int) (height * 0.423));
            photoParamsThree.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsThree.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsThree.setMargins((int) (width * 0.725), (int) (height * 0.47), 0, 0);

            layoutParamsList.add(photoParamsOne);
            layoutParamsList.add(photoParamsTwo);
            layoutParamsList.add(photoParamsThree);

            // 保存当前照片索引
            selectedIndexTwo = prefs.getInt("threeWhichIMG2", 0);
            // 设置背景UI
            RelativeLayout layoutBackground = findViewById(R.id.rl_bg);
            // Each type 21 style sets its own background on rl_bg, and setupThreePhotoViews then
            // fills rl_bg2.
            layoutBackground.setBackgroundResource(R.drawable.photo_frame_21_1);
            // 设置字体样式
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Kapakana-VariableFont_wght.ttf");
                titleView.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
                // 字体加载失败时设置默认字体
                titleView.setTypeface(Typeface.DEFAULT);
            }

            setupThreePhotoViews(context, layoutParamsList, photoPath, frameDefaultIdsTripleThree, baseResId, selectedIndexTwo);
        } else if (widgetType == 21 && photoStyle == 1) {
            // 初始化UI
            layoutParamsList.clear();
            // Same steps as style 0, apart from the narrower second and third slots, the
            // photo_frame_21_2 background and the frameDefaultIdsTripleFour defaults.
            photoView.setClickable(false);
            titleView.setText("Light chasers become light.");
            int height = ApiFlags.dpToPx(150, getContext().getResources().getDisplayMetrics());
            int width = ApiFlags.dpToPx(312, getContext().getResources().getDisplayMetrics());
            photoParamsOne = new RelativeLayout.LayoutParams((int) (width * 0.92), (int) (height * 0.62));
            photoParamsOne.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsOne.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsOne.setMargins((int) (width * 0.04), (int) (height * 0.11), 0, 0);

            photoParamsTwo = new RelativeLayout.LayoutParams((int) (width * 0.16), (int) (height * 0.53));
            photoParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsTwo.setMargins((int) (width * 0.766), (int) (height * 0.373), 0, 0);

            photoParamsThree = new RelativeLayout.LayoutParams((int) (width * 0.143), (int) (height * 0.42));
            photoParamsThree.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsThree.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsThree.setMargins((int) (width * 0.775), (int) (height * 0.39), 0, 0);

            layoutParamsList.add(photoParamsOne);
            layoutParamsList.add(photoParamsTwo);
            layoutParamsList.add(photoParamsThree);
            // 保存当前照片索引
            selectedIndexTwo = prefs.getInt("threeWhichIMG2", 0);

            // 设置背景UI
            RelativeLayout layoutBackground = findViewById(R.id.rl_bg);
            layoutBackground.setBackgroundResource(R.drawable.photo_frame_21_2);
            // 设置字体样式
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Kapakana-VariableFont_wght.ttf");
                titleView.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
                // 字体加载失败时设置默认字体
                titleView.setTypeface(Typeface.DEFAULT);
            }

            setupThreePhotoViews(context, layoutParamsList, photoPath, frameDefaultIdsTripleFour, baseResId, selectedIndexTwo);
        } else if (widgetType == 21 && photoStyle == 2) {
            // 初始化UI
            layoutParamsList.clear();
            // Same steps again, with the photo_frame_21_3 background and the
            // frameDefaultIdsTripleFive defaults.
            photoView.setClickable(false);
            titleView.setText("Light chasers become light.");
            int height = ApiFlags.dpToPx(150, getContext().getResources().getDisplayMetrics());
            int width = ApiFlags.dpToPx(312, getContext().getResources().getDisplayMetrics());
            photoParamsOne = new RelativeLayout.LayoutParams((int) (width * 0.92), (int) (height * 0.62));
            photoParamsOne.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsOne.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsOne.setMargins((int) (width * 0.04), (int) (height * 0.11), 0, 0);

            photoParamsTwo = new RelativeLayout.LayoutParams((int) (width * 0.21), (int) (height * 0.44));
            photoParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsTwo.setMargins((int) (width * 0.72), (int) (height * 0.5), 0, 0);

            photoParamsThree = new RelativeLayout.LayoutParams((int) (width * 0.192), (int) (height * 0.400));
            photoParamsThree.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsThree.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsThree.setMargins((int) (width * 0.7295), (int) (height * 0.518), 0, 0);

            layoutParamsList.add(photoParamsOne);
            layoutParamsList.add(photoParamsTwo);
            layoutParamsList.add(photoParamsThree);

            // 保存当前照片索引
            selectedIndexTwo = prefs.getInt("threeWhichIMG2", 0);
            // 设置背景UI
            RelativeLayout layoutBackground = findViewById(R.id.rl_bg);
            layoutBackground.setBackgroundResource(R.drawable.photo_frame_21_3);

            // 设置字体样式
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Kapakana-VariableFont_wght.ttf");
                titleView.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
                // 字体加载失败时设置默认字体
                titleView.setTypeface(Typeface.DEFAULT);
            }

            setupThreePhotoViews(context, layoutParamsList, photoPath, frameDefaultIdsTripleFive, baseResId, selectedIndexTwo);
        } else if (widgetType == 21 && photoStyle == 3) {
            // 初始化UI
            layoutParamsList.clear();
            // Same steps again, with the photo_frame_21_4 background and the
            // frameDefaultIdsTripleSix defaults.
            photoView.setClickable(false);
            titleView.setText("Light chasers become light.");
            int height = ApiFlags.dpToPx(150, getContext().getResources().getDisplayMetrics());
            int width = ApiFlags.dpToPx(312, getContext().getResources().getDisplayMetrics());
            photoParamsOne = new RelativeLayout.LayoutParams((int) (width * 0.92), (int) (height * 0.62));
            photoParamsOne.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsOne.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsOne.setMargins((int) (width * 0.04), (int) (height * 0.11), 0, 0);
            photoParamsTwo = new RelativeLayout.LayoutParams((int) (width * 0.153), (int) (height * 0.520));
            photoParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsTwo.setMargins((int) (width * 0.730), (int) (height * 0.4), 0, 0);

            photoParamsThree = new RelativeLayout.LayoutParams((int) (width * 0.138), (int) (height * 0.485));
            photoParamsThree.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoParamsThree.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoParamsThree.setMargins((int) (width * 0.738), (int) (height * 0.418), 0, 0);

            layoutParamsList.add(photoParamsOne);
            layoutParamsList.add(photoParamsTwo);
            layoutParamsList.add(photoParamsThree);

            // 保存当前照片索引
            selectedIndexTwo = prefs.getInt("threeWhichIMG2", 0);
            // 设置背景UI
            RelativeLayout layoutBackground = findViewById(R.id.rl_bg);
            layoutBackground.setBackgroundResource(R.drawable.photo_frame_21_4);

            // 设置字体样式
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Kapakana-VariableFont_wght.ttf");
                titleView.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
                // 字体加载失败时设置默认字体
                titleView.setTypeface(Typeface.DEFAULT);
            }

            setupThreePhotoViews(context, layoutParamsList, photoPath, frameDefaultIdsTripleSix, baseResId, selectedIndexTwo);
        } else if (widgetType == 22) {
            // Type 22 composes entry 21 of frameDefaultIdsMain with the base and overlay resources
            // by default, or shows the saved image, and hides the add marker. Its lamination view
            // is filled only through setLamination.
            ImageView lamination = findViewById(R.id.lamination_photo);
            if (TextUtils.equals(photoPath, "photo_path_def")) {
                Bitmap defaultPhoto = BitmapFactory.decodeResource(getResources(), frameDefaultIdsMain[widgetType - 1]);
                selectedFrameResId = frameDefaultIdsMain[widgetType - 1];
                // 叠加相框
                Bitmap composedBitmap = composeFrame(defaultPhoto, baseResId, overlayResId);
                photoView.setImageBitmap(composedBitmap);
            } else {
                photoView.setImageBitmap(BitmapStore.loadBitmap(context, photoPath));
            }
            if (photoView instanceof AddImageView) {
                ((AddImageView) photoView).setDrawAdd(false);
            }
        } else if (widgetType != 23) {
            if (TextUtils.equals(photoPath, "photo_path_def")) {
                // With no saved image, a user-picked photo in EditConfig.selectedPhotoPath is
                // composed into the frame; only the "selected_photo_path_def" sentinel falls back
                // to the type's default image. widgetType - 1 must lie in 0 to 22 to index
                // frameDefaultIdsMain.
                if (!EditConfig.selectedPhotoPath.equals("selected_photo_path_def")) {
                    Bitmap composedBitmap = composeFrame(loadBitmapFromUri(context, EditConfig.selectedPhotoPath), baseResId, overlayResId);
                    // 叠加相框
                    photoView.setImageBitmap(composedBitmap);
                } else {
                    Bitmap defaultPhoto = BitmapFactory.decodeResource(getResources(), frameDefaultIdsMain[widgetType - 1]);
                    selectedFrameResId = frameDefaultIdsMain[widgetType - 1];
                    // 叠加相框
                    Bitmap composedBitmap = composeFrame(defaultPhoto, baseResId, overlayResId);
                    photoView.setImageBitmap(composedBitmap);
                }
            } else {
                photoView.setImageBitmap(BitmapStore.loadBitmap(context, photoPath));
            }
            if (photoView instanceof AddImageView) {
                ((AddImageView) photoView).setDrawAdd(true);
            }
            // The generic branch replaces the constructor's listener with one in mode 3.
            photoView.setOnClickListener(new PhotoClickListener(this, 3));
        } else {
            // Type 23 uses entry 22 of the defaults, sets the title, rounds the image with dp_16
            // and hides the add marker. It sets no listener here, so the mode 0 listener from the
            // constructor stays.
            titleView.setText("Light chasers become light.");
            if (TextUtils.equals(photoPath, "photo_path_def")) {
                Bitmap defaultPhoto = BitmapFactory.decodeResource(getResources(), frameDefaultIdsMain[widgetType - 1]);
                selectedFrameResId = frameDefaultIdsMain[widgetType - 1];
                // 叠加相框
                Bitmap composedBitmap = composeFrame(defaultPhoto, baseResId, overlayResId);
                photoView.setImageBitmap(BitmapTransforms.roundCorners(R.dimen.dp_16, context, composedBitmap));// 设置合成后的图片
            } else {
                photoView.setImageBitmap(BitmapTransforms.roundCorners(R.dimen.dp_16, context, BitmapStore.loadBitmap(context, photoPath)));
            }
            if (photoView instanceof AddImageView) {
                ((AddImageView) photoView).setDrawAdd(false);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resets the listener's path and the static selected-photo path to their sentinels.
        // selectedPhotoPath is static, so every other instance sees the reset too.
        if (editConfigListener != null) editConfigListener.photoPath = "photo_path_def";
        EditConfig.selectedPhotoPath = "selected_photo_path_def";
    }

    public void setFontColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

}
