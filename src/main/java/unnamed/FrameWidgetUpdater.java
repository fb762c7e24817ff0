/*
 * Builds the photo-frame widget's RemoteViews and pushes them to the widget, all inside the
 * constructor. It reads the widget's preferences and turns the numeric frame type into matching
 * frame and mask drawable arrays. It then produces the photo bitmap, either composed through
 * composeFrame or loaded from a stored path, and rounds it by frame type. Next it layers the
 * optional background, border, lamination and title, attaches a click intent for the edit screen
 * and calls AppWidgetManager.updateAppWidget. composeFrame relies on the context field and on the
 * FrameRectProvider instance the constructor fetches first.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.norsalix.kkwidget.rahmen.CropPhotoActivity;
import com.norsalix.launcher.cool.R;

import java.util.Objects;

public final class FrameWidgetUpdater {
    public final Context context;
    /**
     * Final bitmap placed in iv_photo; each rounding step in the constructor reassigns it.
     */
    public Bitmap widgetBitmap;
    public final RemoteViews views;
    public final SharedPreferences prefs;
    public final String photoPath;
    /**
     * Number parsed from the category name, for example 7 from "Frame7"; it selects the drawables,
     * the layout and the rounding radius.
     */
    public final int frameType;
    public Bitmap photoBitmap;
    /**
     * Position into the res and cutRes arrays, and for frame 21 the background choice; read from
     * the "theme" preference with default 0.
     */
    public final int theme;

    public FrameWidgetUpdater(Context context, int appWidgetId, String categoryName) {
        this.context = context;

        // Calls getInstance with this context ahead of composeFrame, which fetches the provider
        // the same way.
        FrameRectProvider.getInstance(context);
        // Removes every occurrence of "Frame" and parses the rest, so "Frame12" gives 12; any
        // other leftover text makes parseInt throw NumberFormatException.
        int frame = Integer.parseInt(categoryName.replace("Frame", ""));
        frameType = frame;
        int[] res = null;
        int[] cutRes = null;

        // Preferences fetched for this widget id; every saved setting used below comes from here.
        prefs = DirectionNames.getPrefs(context, appWidgetId, 0, "widget_data_");
        theme = prefs.getInt("theme", 0);
        // The sentinel "photo_path_def" selects the default-photo branch below; any other value is
        // treated as a path to load.
        photoPath = prefs.getString("photo", "");


        // Each case fills res with frame overlays and cutRes with masks, and composeFrame receives
        // res[theme] and cutRes[theme], so the theme picks a pair by position. Several cases reuse
        // other types' drawables; for example 16, 22 and 23 all use photo_frame_15_1 as the frame.
        switch (frameType) {
            case 1:
                // Frame 1 gathers the frames of types 1 to 5 plus the heart and rectangle shapes,
                // listed in the same order as their masks.
                res = new int[]{R.drawable.photo_frame_1_1, R.drawable.photo_frame_1_2, R.drawable.photo_frame_heart_front, R.drawable.photo_frame_rectangle_front
                        , R.drawable.photo_frame_2_2, R.drawable.photo_frame_2_1
                        , R.drawable.photo_frame_2_4, R.drawable.photo_frame_2_3
                        , R.drawable.photo_frame_3_3, R.drawable.photo_frame_3_2, R.drawable.photo_frame_3_1
                        , R.drawable.photo_frame_4_1, R.drawable.photo_frame_4_2
                        , R.drawable.photo_frame_5_1, R.drawable.photo_frame_5_2, R.drawable.photo_frame_5_3, R.drawable.photo_frame_5_4
                };
                cutRes = new int[]{R.drawable.photo_frame_mask_1_1, R.drawable.photo_frame_mask_1_2, R.drawable.photo_frame_heart_mask, R.drawable.photo_frame_rectangle_mask
                        , R.drawable.photo_frame_mask_2_2, R.drawable.photo_frame_mask_2_1
                        , R.drawable.photo_frame_mask_2_4, R.drawable.photo_frame_mask_2_3
                        , R.drawable.photo_frame_mask_3_3, R.drawable.photo_frame_mask_3_2, R.drawable.photo_frame_mask_3_1
                        , R.drawable.photo_frame_mask_4_1, R.drawable.photo_frame_mask_4_2
                        , R.drawable.photo_frame_mask_5_1, R.drawable.photo_frame_mask_5_2, R.drawable.photo_frame_mask_5_3, R.drawable.photo_frame_mask_5_4
                };
                break;
            case 2:
                res = new int[]{R.drawable.photo_frame_2_2, R.drawable.photo_frame_2_1, R.drawable.photo_frame_2_4, R.drawable.photo_frame_2_3};
                cutRes = new int[]{R.drawable.photo_frame_mask_2_2, R.drawable.photo_frame_mask_2_1, R.drawable.photo_frame_mask_2_4, R.drawable.photo_frame_mask_2_3};
                break;
            case 3:
                res = new int[]{R.drawable.photo_frame_3_3, R.drawable.photo_frame_3_2, R.drawable.photo_frame_3_1};
                cutRes = new int[]{R.drawable.photo_frame_mask_3_3, R.drawable.photo_frame_mask_3_2, R.drawable.photo_frame_mask_3_1};
                break;
            case 4:
                res = new int[]{R.drawable.photo_frame_4_1, R.drawable.photo_frame_4_2};
                cutRes = new int[]{R.drawable.photo_frame_mask_4_1, R.drawable.photo_frame_mask_4_2};
                break;
            case 5:
                res = new int[]{R.drawable.photo_frame_5_1, R.drawable.photo_frame_5_2, R.drawable.photo_frame_5_3, R.drawable.photo_frame_5_4};
                cutRes = new int[]{R.drawable.photo_frame_mask_5_1, R.drawable.photo_frame_mask_5_2, R.drawable.photo_frame_mask_5_3, R.drawable.photo_frame_mask_5_4};
                break;
            case 6:
                // Frame 6 combines the sets of types 6 to 10 in one list.
                res = new int[]{R.drawable.photo_frame_6_1, R.drawable.photo_frame_6_2
                        ,R.drawable.photo_frame_7_1, R.drawable.photo_frame_7_2
                        ,R.drawable.photo_frame_8_1, R.drawable.photo_frame_8_2, R.drawable.photo_frame_8_3, R.drawable.photo_frame_8_4
                        ,R.drawable.photo_frame_9_1, R.drawable.photo_frame_9_2, R.drawable.photo_frame_9_3
                        ,R.drawable.photo_frame_10_1, R.drawable.photo_frame_10_2, R.drawable.photo_frame_10_3
                };
                cutRes = new int[]{R.drawable.photo_frame_mask_6_1, R.drawable.photo_frame_mask_6_2
                        ,R.drawable.photo_frame_mask_7_1, R.drawable.photo_frame_mask_7_2
                        ,R.drawable.photo_frame_mask_8_1, R.drawable.photo_frame_mask_8_2, R.drawable.photo_frame_mask_8_3, R.drawable.photo_frame_mask_8_4
                        ,R.drawable.photo_frame_mask_9_1, R.drawable.photo_frame_mask_9_2, R.drawable.photo_frame_mask_9_3
                        ,R.drawable.photo_frame_mask_10_1, R.drawable.photo_frame_mask_10_2, R.drawable.photo_frame_mask_10_3
                };
                break;
            case 7:
                res = new int[]{R.drawable.photo_frame_7_1, R.drawable.photo_frame_7_2
                        , R.drawable.photo_frame_7_3};
                cutRes = new int[]{R.drawable.photo_frame_mask_7_1, R.drawable.photo_frame_mask_7_2
                        , R.drawable.photo_frame_mask_7_3};
                break;
            case 8:
                res = new int[]{R.drawable.photo_frame_8_1, R.drawable.photo_frame_8_2,
                        R.drawable.photo_frame_8_3, R.drawable.photo_frame_8_4};
                cutRes = new int[]{R.drawable.photo_frame_mask_8_1, R.drawable.photo_frame_mask_8_2,
                        R.drawable.photo_frame_mask_8_3, R.drawable.photo_frame_mask_8_4};
                break;
            case 9:
                res = new int[]{R.drawable.photo_frame_9_1, R.drawable.photo_frame_9_2
                        , R.drawable.photo_frame_9_3};
                cutRes = new int[]{R.drawable.photo_frame_mask_9_1, R.drawable.photo_frame_mask_9_2
                        , R.drawable.photo_frame_mask_9_3};
                break;
            case 10:
                res = new int[]{R.drawable.photo_frame_10_1, R.drawable.photo_frame_10_2,
                        R.drawable.photo_frame_10_3};
                cutRes = new int[]{R.drawable.photo_frame_mask_10_1, R.drawable.photo_frame_mask_10_2
                        , R.drawable.photo_frame_mask_10_3};
                break;
            case 11:
                res = new int[]{R.drawable.photo_frame_11_1, R.drawable.photo_frame_11_2,
                        R.drawable.photo_frame_11_3, R.drawable.photo_frame_11_4, R.drawable.photo_frame_11_5,
                        R.drawable.photo_frame_11_6};
                cutRes = new int[]{R.drawable.photo_frame_mask_11_1, R.drawable.photo_frame_mask_11_2,
                        R.drawable.photo_frame_mask_11_3, R.drawable.photo_frame_mask_11_4, R.drawable.photo_frame_mask_11_5,
                        R.drawable.photo_frame_mask_11_6};
                break;
            case 12:
                res = new int[]{R.drawable.photo_frame_12_1, R.drawable.photo_frame_13_1
                        ,R.drawable.photo_frame_14_1
                };
                cutRes = new int[]{R.drawable.photo_frame_mask_12_1,R.drawable.photo_frame_mask_12_2,R.drawable.photo_frame_mask_12_3,R.drawable.photo_frame_mask_12_4
                        ,R.drawable.photo_frame_mask_13_1, R.drawable.photo_frame_mask_14_1,R.drawable.photo_frame_mask_14_2
                };
                break;
            case 13:
                res = new int[]{R.drawable.photo_frame_13_1
                };
                cutRes = new int[]{R.drawable.photo_frame_mask_13_1
                };
                break;
            case 14:
                res = new int[]{R.drawable.photo_frame_14_1
                };
                cutRes = new int[]{R.drawable.photo_frame_mask_14_1, R.drawable.photo_frame_mask_14_2
                };
                break;
            case 15:
                res = new int[]{R.drawable.photo_frame_15_1};
                cutRes = new int[]{R.drawable.photo_frame_mask_15_1};
                break;
            case 16:
                res = new int[]{R.drawable.photo_frame_15_1};
                cutRes = new int[]{R.drawable.photo_frame_mask_16_1};
                break;
            case 17:
                res = new int[]{R.drawable.photo_frame_17_1 ,R.drawable.photo_frame_18_1
                        ,R.drawable.photo_frame_19_1, R.drawable.photo_frame_20_1
                };
                cutRes = new int[]{R.drawable.photo_frame_mask_17_1,R.drawable.photo_frame_mask_17_1,R.drawable.photo_frame_mask_17_1
                        ,R.drawable.photo_frame_mask_18_1,R.drawable.photo_frame_mask_18_2
                        ,R.drawable.photo_frame_mask_19_1,R.drawable.photo_frame_mask_19_2
                        , R.drawable.photo_frame_mask_20_1, R.drawable.photo_frame_mask_20_1
                        ,R.drawable.photo_frame_mask_20_1
                };
                break;
            case 21:
                res = new int[]{R.drawable.photo_frame_21_1, R.drawable.photo_frame_21_2,
                        R.drawable.photo_frame_21_3, R.drawable.photo_frame_21_4};
                cutRes = new int[]{R.drawable.photo_frame_mask_21_1,R.drawable.photo_frame_mask_21_2,
                        R.drawable.photo_frame_mask_21_1, R.drawable.photo_frame_mask_21_3,
                        R.drawable.photo_frame_mask_21_1,R.drawable.photo_frame_mask_21_4
                        ,R.drawable.photo_frame_mask_21_1,R.drawable.photo_frame_mask_21_5
                };
                break;

            case 22:
                res = new int[]{R.drawable.photo_frame_15_1};
                cutRes = new int[]{R.drawable.photo_frame_mask_22_1};
                break;
            case 23:
                res = new int[]{R.drawable.photo_frame_15_1};
                cutRes = new int[]{R.drawable.photo_frame_mask_15_1};
                break;
            default:
                // Types 18 to 20 and anything below 1 or above 23 end here.
                WeekField.throwIllegalState(WidgetUtils.withValue(frameType, "Unexpected value: "));
                throw null;
        }
        // Default-photo branch: the picture is the globally selected photo, or this frame's
        // built-in default image when the selection still holds its sentinel.
        if (TextUtils.equals(photoPath, "photo_path_def")) {
            if(EditConfig.selectedPhotoPath.equals("selected_photo_path_def")){
                // frameDefaultIdsMain is indexed from 0, so frame type 1 reads entry 0.
                photoBitmap = BitmapFactory.decodeResource(context.getResources(), PhotoFrameWidget3.frameDefaultIdsMain[frameType - 1]);
            }else {
                photoBitmap = PhotoFrameWidget3.loadBitmapFromUri(context, EditConfig.selectedPhotoPath);
            }

            // Composition runs only on Android 10 (API 29) and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    // Composes photo, frame and mask. For example theme 2 on frame 1 uses
                    // photo_frame_heart_front with photo_frame_heart_mask.
                    widgetBitmap = composeFrame(photoBitmap, res[theme], cutRes[theme]);
                    // Types 17 and 21 keep the composed result, and 22 is handled just below.
                    // Types 1 to 16 and 23 replace it with the uncomposed photoBitmap rounded by
                    // dp_22.
                    if (frameType > 16 && frameType != 23) {
                    }else {
                        widgetBitmap = BitmapTransforms.roundCorners(R.dimen.dp_22, context, photoBitmap);
                    }

                    // Frame 22 replaces the result with the photo rounded by the larger dp_75
                    // radius.
                    if(frameType == 22){
                        widgetBitmap = BitmapTransforms.roundCorners(R.dimen.dp_75, context, photoBitmap);
                    }

                } catch (Exception e) {
                    // Any failure in this block is logged and leaves widgetBitmap as it stood,
                    // including an out-of-range theme index.
                    Log.e("PhotoFrameWidget", "Error applying border to photo", e);
                }
            }

        } else {
            // Custom-photo branch: the bitmap is loaded from the stored path without frame
            // composition, then gets the same per-type rounding as the branch above.
            widgetBitmap = PhotoLoader.load(context, photoPath);
            // Types 17, 21 and 22 skip the dp_22 rounding here; every other valid type gets it.
            if (frameType > 16 && frameType != 23) {

            }else {
                widgetBitmap = BitmapTransforms.roundCorners(R.dimen.dp_22, context, widgetBitmap);
            }

            // Frame 22 is rounded with dp_75 instead, matching its background image.
            if(frameType == 22){
                widgetBitmap = BitmapTransforms.roundCorners(R.dimen.dp_75, context, widgetBitmap);
            }
        }
        Objects.toString(widgetBitmap);
        // Construct the RemoteViews object.

        if (frameType > 15 && frameType != 22 && frameType != 23) {
            // Types 16, 17 and 21 use the larger layout; the other valid types, including 22 and
            // 23, use the standard one.
            views = new RemoteViews(context.getPackageName(), R.layout.frame_widget_larger_layout);
        }else {
            views = new RemoteViews(context.getPackageName(), R.layout.frame_widget_layout);
        }

        views.setImageViewBitmap(R.id.iv_photo, widgetBitmap);

        // Title text, its colour and the names of the overlay drawables applied below.
        String title = prefs.getString("title", "");
        int color = prefs.getInt("font_color", -1);
        String border = prefs.getString("border", "");
        String lamination = prefs.getString("lamination", "");
        String background = prefs.getString("background", "");



        if(frameType == 15){
            // Types 15 and 16 get a fixed background image, rounded by dp_18 to match their border
            // overlay.
            Bitmap bitmap = WidgetUtils.roundedResource(context,R.drawable.frame_23_def_img, context, R.dimen.dp_18);
            views.setImageViewBitmap(R.id.widget_bg, bitmap);
        }
        if(frameType == 16){
            Bitmap bitmap = WidgetUtils.roundedResource(context,R.drawable.frame_24_def_img, context, R.dimen.dp_18);
            views.setImageViewBitmap(R.id.widget_bg, bitmap);
        }
        if(frameType == 21){
            // Frame 21 shows the title and picks the background drawable that matches themes 0 to
            // 3; any other theme leaves widget_bg as the layout defines it.
            views.setTextViewText(R.id.tv_title, title);
            // Reads the same preference as the theme field, under a local name that hides it.
            int theme = prefs.getInt("theme", 0);
            if(theme == 0){
                views.setImageViewResource(R.id.widget_bg, R.drawable.photo_frame_21_1);
            }else if(theme == 1){
                views.setImageViewResource(R.id.widget_bg, R.drawable.photo_frame_21_2);
            }else if(theme == 2){
                views.setImageViewResource(R.id.widget_bg, R.drawable.photo_frame_21_3);
            }else if(theme == 3){
                views.setImageViewResource(R.id.widget_bg, R.drawable.photo_frame_21_4);
            }

        }

        if(frameType == 22){
            // Frame 22's background uses the same dp_75 radius as its photo, so both layers keep
            // the same corners.
            Bitmap bitmap = WidgetUtils.roundedResource(context,R.drawable.frame_46_def_img, context, R.dimen.dp_75);
            views.setImageViewBitmap(R.id.widget_bg, bitmap);
        }

        if(frameType == 23){

            views.setTextViewText(R.id.tv_title, title);
        }

        // Borders apply only to types 15 and 16, unless "border_none" is saved.
        if(frameType == 15 || frameType == 16){
            if(!border.equals("border_none")){
                int resId;
                if(frameType == 15){

                    // The drawable name is the saved border plus a size suffix with no separator,
                    // "small" for 15 and "medium" for 16. A saved "border_1" therefore resolves to
                    // "border_1small"; getIdentifier returns 0 when no drawable has that name.
                    resId = context.getResources().getIdentifier(border + "small", "drawable", context.getPackageName());
                }else {
                    resId = context.getResources().getIdentifier(border + "medium", "drawable", context.getPackageName());
                }
                Bitmap bitmap1 = WidgetUtils.roundedResource(context, resId, context, R.dimen.dp_18);
                views.setImageViewBitmap(R.id.border_photo, bitmap1);
            }
        }

        // Lamination applies to every frame type: the saved name is looked up as a drawable and
        // rounded by dp_75.
        if(!lamination.equals("lamination_none")){
            int resId = context.getResources().getIdentifier(lamination, "drawable", context.getPackageName());
            Bitmap bitmap1 = WidgetUtils.roundedResource(context, resId, context, R.dimen.dp_75);
            views.setImageViewBitmap(R.id.lamination_photo, bitmap1);
        }


        // Background image behind the photo, skipped while the sentinel "bg_def" is saved; it is
        // rounded by dp_22.
        if(!background.equals("bg_def")){
            int resId = context.getResources().getIdentifier(background, "drawable", context.getPackageName());
            Bitmap bitmap1 = WidgetUtils.roundedResource(context, resId, context, R.dimen.dp_22);
            views.setImageViewBitmap(R.id.iv_bg, bitmap1);
        }

        // Use the title color if it resolves, else default black
        int finalTextColor = (ColorUtils.resolveColor(color) == -1) ? -16777216 : ColorUtils.resolveColor(color);
        // Only frame 23 sets the title colour; frame 21 sets the title text but keeps the layout's
        // colour.
        if(frameType == 23){
            views.setTextColor(R.id.tv_title, finalTextColor);
        }
        // Launch the edit activity when clicking the widget using PendingIntent
        Intent editIntent = new Intent();
        // Implicit intent resolved by its action string. The extras give the edit screen the
        // widget id to refresh, the saved size and the category, rebuilt as "Frame" plus the type.
        editIntent.setAction("com.collection.dalnorio.edit.EditActivity");
        editIntent.putExtra("need_update_widget_id", appWidgetId);
        editIntent.putExtra("widget_name", "CountDown");
        editIntent.putExtra("widget_size", prefs.getString("widget_size", ""));
        editIntent.putExtra("CATEGORY", "Frame" + frameType);



        // Create flags for PendingIntent
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        // The widget id as request code keeps one PendingIntent per widget
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, appWidgetId, editIntent, flags);

        // Taps on the rl_bg container fire the edit intent; with FLAG_UPDATE_CURRENT, rebuilding
        // the widget refreshes the extras of its existing PendingIntent.
        views.setOnClickPendingIntent(R.id.rl_bg, pendingIntent);


        // Instruct the widget manager to update the widget.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);


        // Replaces the widget's whole view tree with these views.
        appWidgetManager.updateAppWidget(appWidgetId, views);


    }

    /**
     * Builds the framed photo. The photo is scaled to frame rect 0 and placed on a canvas the size
     * of rect 2, then cut with the mask scaled to rect 2's width. The frame, scaled the same way,
     * is drawn on top. Rect 0 acts as the photo window and rect 2 sets the output width.
     */
    public Bitmap composeFrame(Bitmap photoBitmap, int frameDrawableId, int maskDrawableId) {
        // Load the frame and mask images
        Bitmap frameBitmap = BitmapFactory.decodeResource(context.getResources(), frameDrawableId);
        Bitmap frameMaskBitmap = BitmapFactory.decodeResource(context.getResources(), maskDrawableId);

        // Prepare the mask bitmap using the FeatureFlags class method
        Bitmap scaledFrameMaskBitmap = FeatureFlags.prepareMask(frameMaskBitmap);

        // Get the frame rects from the prepared mask
        Rect[] frameRect = FrameRectProvider.getInstance(context).getFrameRects(scaledFrameMaskBitmap);


        // Scale the photo bitmap to fit within the frame rect
        float scaleX = (1.0f * frameRect[0].width()) / photoBitmap.getWidth();
        // Example: a 400x300 photo and a 200x150 rect give 0.5 on both axes, raised to 0.51 below,
        // so the photo becomes 204x153.
        float scaleY = (1.0f * frameRect[0].height()) / photoBitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX * 1.02f, scaleY * 1.02f); // Scale slightly beyond the calculated scaleX and scaleY
            // Filtered scaled copy; the photo's aspect ratio changes whenever it differs from the
            // rect's.
            photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);

        // Create a bitmap for the final image (photo + mask)
        Bitmap photoWithMaskBitmap = Bitmap.createBitmap(frameRect[2].width(), frameRect[2].height(), Bitmap.Config.ARGB_8888);
        // The canvas spans rect 2 and the photo is drawn at rect 0's offset, so pixels outside the
        // photo stay transparent.
        Canvas photoWithMaskCanvas = new Canvas(photoWithMaskBitmap);

        // Draw the scaled photo at the correct position within the frame
        photoWithMaskCanvas.drawBitmap(photoBitmap, frameRect[0].left, frameRect[0].top, null);
        // Scale the frame mask to the width of the frame rect
        Matrix matrix2 = new Matrix();
        // Both axes use the width ratio, so the mask keeps its aspect ratio; a 1000-px-wide mask
        // for a 500-px rect scales by 0.5 each way.
        matrix2.postScale(1.0f * frameRect[2].width() / frameMaskBitmap.getWidth(),
                1.0f * frameRect[2].width() / frameMaskBitmap.getWidth());
        frameMaskBitmap = Bitmap.createBitmap(frameMaskBitmap, 0, 0, frameMaskBitmap.getWidth(), scaledFrameMaskBitmap.getHeight(), matrix2, true);

        // Crop the photo based on the scaled mask
        Bitmap croppedPhotoBitmap = CropPhotoActivity.cropWithMask(photoWithMaskBitmap, frameMaskBitmap, new Rect(0, 0, frameMaskBitmap.getWidth(), frameMaskBitmap.getHeight()));

        // Create a bitmap for the final image (photo + frame)
        Bitmap finalImageBitmap = Bitmap.createBitmap(croppedPhotoBitmap.getWidth(), croppedPhotoBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // Scale the frame bitmap to the width of the frame rect
        Matrix matrix3 = new Matrix();
        // The frame gets the same width-based uniform scaling as the mask, so the two line up at
        // the origin.
        matrix3.postScale(1.0f * frameRect[2].width() / frameBitmap.getWidth(),
                1.0f * frameRect[2].width() / frameBitmap.getWidth());
        frameBitmap = Bitmap.createBitmap(frameBitmap, 0, 0, frameBitmap.getWidth(), frameBitmap.getHeight(), matrix3, true);

        // Combine the cropped photo with the frame
        Canvas finalImageCanvas = new Canvas(finalImageBitmap);
        // The cropped photo is drawn first and the frame second, so the frame's opaque pixels
        // cover the photo. Both sit at the origin of a bitmap sized by the cropped photo.
        finalImageCanvas.drawBitmap(croppedPhotoBitmap, new Matrix(), null);
        finalImageCanvas.drawBitmap(frameBitmap, new Matrix(), null);

        // Return the final composed bitmap

        return finalImageBitmap;
    }

}
