/*
 * Paints a background panel for one of several locations (its preference keys name dock, folder,
 * widget and search) from one of three sources: a preset blurredBitmap stretched over the bounds,
 * the blur bitmap shared through BlurConfig cut to a rounded shape and tinted, or a flat colour.
 * The constructor reads per-location colours and flags through loadPreferences and registers for
 * preference changes. onSharedPreferenceChanged then updates the flags or the dark-mode tint and
 * invalidates, and draw reads that state on each frame. buildRoundedPath refills the one shared
 * clipPath before each shape is drawn.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.norsalix.launcher.cool.R;

public final class BlurBackgroundDrawable
        extends Drawable
        implements SharedPreferences.OnSharedPreferenceChangeListener
{

    public final Paint bitmapTintPaint;
    public final Rect paddingRect;
    public final RectF boundsRect;
    public final Path clipPath;
    public float cornerRadius;
    /**
     * Set by setAlpha; when false and blurredBitmap is null, draw paints nothing at all.
     */
    public boolean fullyOpaque;
    /**
     * Picks darkBlurColor over blurColor in draw's flat fill and in the location 6 tint;
     * lastDarkMode pairs with it in onSharedPreferenceChanged to decide whether a dark_mode change
     * is applied at once.
     */
    public boolean darkMode;
    public final BlurConfig blurConfig;
    /**
     * loadPreferences handles values 1 to 7. In draw, 1 to 4 blur only when their flag is on, 6
     * and 7 always blur, and 5 or any other value always gets the flat fill.
     */
    public final int location;
    /**
     * When non-null this wins over every other path in draw: it is stretched over the full bounds
     * with no paint, ignoring fullyOpaque, location and tint.
     */
    public Bitmap blurredBitmap;
    public ScriptIntrinsicBlur blurScript;
    public boolean dockBlurEnabled;
    public boolean widgetBlurEnabled;
    public boolean searchBlurEnabled;
    public boolean folderBlurEnabled;
    public final SharedPreferences prefs;
    public boolean lastDarkMode;
    /**
     * Together with offsetX and offsetY this shifts the shared blur bitmap in draw, which places
     * it at x = -offsetX - shadowOffset and y = min(0, -offsetY); offsetX 40, shadowOffset 5 and
     * offsetY 100 draw it at (-45, -100).
     */
    public float shadowOffset;
    public float offsetX;
    public float offsetY;
    public final Paint fillPaint;
    public final Paint borderPaint;
    public final Paint bitmapPaint;
    /**
     * Zero means no override; any other value replaces the dark or light base colour in flat
     * fills, and the tint colour after a dark_mode change.
     */
    public int overrideColor;
    public int blurColor;
    public int darkBlurColor;
    /**
     * Fixed at 255 and returned by getAlpha; setAlpha does not change it.
     */
    public final int alphaValue;
    public final Paint tintPaint;

    public BlurBackgroundDrawable(BlurConfig blurConfig2, float cornerRadius, int location) {
        this.tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.overrideColor = 0;
        this.boundsRect = new RectF();
        this.clipPath = new Path();
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.bitmapTintPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fullyOpaque = true;
        this.paddingRect = new Rect();
        this.blurredBitmap = null;
        this.blurColor = 872415231;
        this.darkBlurColor = 1342177280;
        new Canvas();
        this.alphaValue = 255;
        this.blurConfig = blurConfig2;
        this.location = location;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(blurConfig2.context);
        // This runs after prefs is assigned, so the per-location colours and keys are applied at
        // construction.
        this.loadPreferences();
        try {
            // A failed registration is swallowed, leaving the values loaded above in force but
            // with no live updates.
            this.prefs.registerOnSharedPreferenceChangeListener(this);
        } catch (Exception e) {
        }

        this.cornerRadius = cornerRadius;
        // With this flag on, blurredBitmap is set, so draw always takes its first branch and the
        // RenderScript setup is skipped.
        if (FeatureFlags.useDefaultBlurWallpaper) {
            this.blurredBitmap = ((BitmapDrawable)blurConfig2.context.getResources().getDrawable(R.drawable.wallpaper_default_blur_temple)).getBitmap();
        } else {
            int level = blurConfig2.level;

            // If RenderScript or the blur intrinsic can't be created, the exception is swallowed
            // and blurScript stays null; blurConfig.radius is applied only here.
            try {
                RenderScript renderScript = RenderScript.create(blurConfig2.context);
                this.blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                this.blurScript.setRadius(this.blurConfig.radius);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Resets the four blur flags to their defaults, then for this location sets the tint colour,
     * blurColor and darkMode and reads that location's enable flag from prefs. Without prefs only
     * the tint colour is set. It always finishes by giving tintPaint SCREEN blending and
     * bitmapPaint SRC_IN, which draw relies on.
     */
    public final void loadPreferences() {
        this.dockBlurEnabled = false;
        this.widgetBlurEnabled = true;
        this.searchBlurEnabled = false;
        this.folderBlurEnabled = false;
        Paint paint = this.tintPaint;
        SharedPreferences preferences = this.prefs;
        if (preferences == null) {
            paint.setColor(1056964607);
        } else {
            this.darkMode = false;
            this.lastDarkMode = false;
            int location = this.location;
            switch(location) {
                // The dock case only reads its flag; the tint colour and blurColor keep their
                // earlier values.
                case 1:
                    this.darkMode = false;
                    String dockKey = "preference_blur_dock";
                    this.dockBlurEnabled = preferences.getBoolean(dockKey, true);
                    break;
                case 2:
                    int folderColor = 872415231;
                    this.blurColor = folderColor;
                    paint.setColor(folderColor);
                    String folderKey = "preference_blur_folder";
                    this.folderBlurEnabled = preferences.getBoolean(folderKey, false);
                    break;
                case 3:
                    this.darkMode = false;
                    int widgetColor = 1526726655;
                    this.blurColor = widgetColor;
                    paint.setColor(widgetColor);
                    String widgetKey = "preference_blur_widget";
                    this.widgetBlurEnabled = preferences.getBoolean(widgetKey, true);
                    break;
                case 4:
                    this.darkMode = false;
                    int searchColor = 1441722094;
                    if (this.blurConfig.isBlurDisabled()) {
                        // darkMode was cleared just above, so the tint ends up as searchColor on
                        // both sides of the isBlurDisabled check.
                        if (this.darkMode) {
                            paint.setColor(this.darkBlurColor);
                        } else {
                            paint.setColor(searchColor);
                        }
                    } else if (this.darkMode) {
                        int darkSearchColor = -1155390942;
                        paint.setColor(darkSearchColor);
                    } else {
                        paint.setColor(searchColor);
                    }

                    String searchKey = "preference_blur_search";
                    this.searchBlurEnabled = preferences.getBoolean(searchKey, true);
                    break;
                case 5:
                    this.darkMode = false;
                    int plainColor = 1509949439;
                    this.blurColor = plainColor;
                    paint.setColor(plainColor);
                    break;
                // Location 6 starts dark while lastDarkMode stays false, which changes how
                // onSharedPreferenceChanged treats the next dark_mode change.
                case 6:
                    this.darkBlurColor = 0;
                    this.blurColor = 788529151;
                    this.darkMode = true;
                    paint.setColor(788529151);
                    break;
                // Location 7 tints with a colour separate from blurColor and keeps darkMode false.
                case 7:
                    this.darkBlurColor = 1610612736;
                    this.blurColor = 788529151;
                    paint.setColor(1073741824);
                    break;
                default:
                    break;
            }
        }

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        PorterDuffXfermode x1 = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        // SRC_IN keeps bitmap pixels only where the canvas already has coverage, which is why draw
        // paints the border shape before the blur bitmap.
        this.bitmapPaint.setXfermode(x1);
        PorterDuffXfermode x2 = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        this.bitmapTintPaint.setXfermode(x2);

    }

    // Builds a rounded rectangle into clipPath, widened by the horizontal padding and centred on rectF.
    public final void buildRoundedPath(RectF rectF, float cornerRadius) {
        Path path = this.clipPath;
        path.reset();
        float width = rectF.width();
        Rect padding = this.paddingRect;
        // Padding narrows the path, and the next lines centre it: rectF from 0 to 100 with left
        // and right padding 10 gives width 80, left 10 and right 90. With the default empty
        // paddingRect the path spans rectF exactly.
        width = width - padding.left - padding.right;
        rectF.height();
        float left = rectF.left - (width - rectF.width()) / 2.0F;
        float right = width + left;
        float top = rectF.top;
        float bottom = rectF.bottom;
        float innerTop = top + cornerRadius;
        float innerLeft = left + cornerRadius;
        // Each corner is a quadratic curve whose control point is the true corner, so it
        // approximates a circular arc of cornerRadius rather than matching one.
        path.moveTo(left, innerTop);
        path.quadTo(left, top, innerLeft, top);
        float innerRight = right - cornerRadius;
        path.lineTo(innerRight, top);
        path.quadTo(right, top, right, innerTop);
        float innerBottom = bottom - cornerRadius;
        path.lineTo(right, innerBottom);
        path.quadTo(right, bottom, innerRight, bottom);
        path.lineTo(innerLeft, bottom);
        path.quadTo(left, bottom, left, innerBottom);
        path.close();
    }

    /**
     * Picks one output in order: the preset blurredBitmap; when fully opaque, the shared blur
     * bitmap masked to the shape and tinted; or a flat colour fill. The rect is rebuilt from
     * getBounds on every call, so bounds changes need no extra handling.
     */
    @Override
    public final void draw(Canvas canvas) {
        float zero = 0.0F;
        Paint noPaint = null;
        RectF rect = this.boundsRect;
        Bitmap bitmap = this.blurredBitmap;
        if (bitmap != null) {
            // Like the other branches, the rect is reset on every draw.
            int width = this.getBounds().width();
            int height = this.getBounds().height();
            rect.set((float)0, zero, (float)width, (float)height);

            canvas.drawBitmap(bitmap, (Rect)null, rect, noPaint);
        } else if (this.fullyOpaque) {
            BlurConfig config = this.blurConfig;
            // The config's blurBitmap is preferred; fallbackBitmap stands in while it is null.
            Bitmap blur = config.blurBitmap;
            if(blur == null) {
                blur = config.fallbackBitmap;
            }

            boolean blurDisabled = config.isBlurDisabled();
            Path path = this.clipPath;
            Paint paint = this.fillPaint;
            if(!blurDisabled && blur != null) {
                boolean useBlur = false;
                int location = this.location;
                // Locations 1 to 4 need their preference flag; 6 and 7 always blur; 5 and anything
                // else fall through to the flat fill.
                if(location == 1 && this.dockBlurEnabled) {
                    useBlur = true;
                } else if(location == 2 && this.folderBlurEnabled) {
                    useBlur = true;
                } else if(location == 3 && this.widgetBlurEnabled) {
                    useBlur = true;
                } else if(location == 4 && this.searchBlurEnabled) {
                    useBlur = true;
                } else if(location == 6) {
                    useBlur = true;
                } else if(location == 7) {
                    useBlur = true;
                }

                if(useBlur) {
                    float left = -this.offsetX - this.shadowOffset;
                    float top = -this.offsetY;
                    rect.isEmpty();
                    int width = this.getBounds().width();
                    int height = this.getBounds().height();
                    rect.set((float)0, zero, (float)width, (float)height);
                    // Location 4 draws no border shape first, so the SRC_IN bitmap composites
                    // against whatever the canvas already holds instead of a shape.
                    if(location != 4) {
                        float radius = this.cornerRadius;
                        Paint border = this.borderPaint;
                        if(radius > 0.0F) {
                            this.buildRoundedPath(rect, radius);
                            canvas.drawPath(path, border);
                        } else {
                            canvas.drawRect(rect, border);
                        }
                    }

                    // A negative offsetY would give a positive top; clamping turns that into 0 so
                    // the bitmap is never moved down.
                    float clampedTop = Math.min(zero, top);
                    Paint blurPaint = this.bitmapPaint;
                    canvas.drawBitmap(blur, left, clampedTop, blurPaint);
                    Paint tint = this.tintPaint;
                    // A zero tint colour means no tint pass.
                    if(tint.getColor() != 0) {
                        // Location 6 tints through fillPaint coloured by darkMode; every other
                        // location uses tintPaint with its own colour and blend mode.
                        if(location == 6) {
                            int color;
                            if(this.darkMode) {
                                color = this.darkBlurColor;
                            } else {
                                color = this.blurColor;
                            }

                            paint.setColor(color);
                        } else {
                            paint = tint;
                        }

                        float radius = this.cornerRadius;
                        if(radius > 0.0F) {
                            this.buildRoundedPath(rect, radius);
                            canvas.drawPath(path, paint);
                        } else {
                            canvas.drawRect(rect, paint);
                        }
                    }
                } else {
                    // Blur is allowed but this location's flag is off, so the shape gets a flat
                    // colour instead.
                    rect.isEmpty();
                    int width = this.getBounds().width();
                    int height = this.getBounds().height();
                    rect.set((float)0, zero, (float)width, (float)height);
                    int baseColor;
                    if(this.darkMode) {
                        baseColor = this.darkBlurColor;
                    } else {
                        baseColor = this.blurColor;
                    }

                    int override = this.overrideColor;
                    int color;
                    if(override != 0) {
                        color = this.overrideColor;
                    } else {
                        color = baseColor;
                    }

                    paint.setColor(color);
                    float radius = this.cornerRadius;
                    if(radius > 0.0F) {
                        this.buildRoundedPath(rect, radius);
                        canvas.drawPath(path, paint);
                    } else {
                        canvas.drawRect(rect, paint);
                    }
                }
            } else {
                // Reached when blur is disabled in the config or neither bitmap exists; the fill
                // is the same as in the flag-off branch.
                rect.isEmpty();
                int width = this.getBounds().width();
                int height = this.getBounds().height();
                rect.set((float)0, zero, (float)width, (float)height);
                int baseColor;
                if(this.darkMode) {
                    baseColor = this.darkBlurColor;
                } else {
                    baseColor = this.blurColor;
                }

                int override = this.overrideColor;
                int color;
                if(override != 0) {
                    color = this.overrideColor;
                } else {
                    color = baseColor;
                }

                paint.setColor(color);
                float radius = this.cornerRadius;
                if(radius > 0.0F) {
                    this.buildRoundedPath(rect, radius);
                    canvas.drawPath(path, paint);
                } else {
                    canvas.drawRect(rect, paint);
                }
            }
        }
    }

    @Override
    public final int getAlpha() {
        return this.alphaValue;
    }

    /**
     * Reports a fixed opacity constant regardless of colours, alpha or bitmap.
     */
    @Override
    public final int getOpacity() {
        return -3;
    }

    /**
     * Maps the key to an index, then either applies dark mode or refreshes one blur flag, with the
     * same defaults as loadPreferences. Unrelated keys still reach invalidateSelf. A null key
     * makes the String switch throw NullPointerException.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        short index = -1;
        switch(key) {
            case "dark_mode":
                index = 0;
                break;
            case "preference_blur_folder":
                index = 1;
                break;
            case "preference_blur_search":
                index = 2;
                break;
            case "preference_blur_widget":
                index = 3;
                break;
            case "preference_blur_dock":
                index = 4;
                break;
            default:
                break;
        }

        SharedPreferences preferences = this.prefs;
        switch(index) {
            case 0:
                // When darkMode and lastDarkMode differ, the new value is only stored in
                // lastDarkMode and nothing repaints. Example: location 6 starts with darkMode true
                // and lastDarkMode false, so turning dark_mode on just sets lastDarkMode true; the
                // next change finds them equal and is applied.
                boolean dark = this.darkMode;
                boolean lastDark = this.lastDarkMode;
                if(dark != lastDark) {
                    boolean pending = preferences.getBoolean(key, false);
                    this.lastDarkMode = pending;
                    return;
                }

                boolean enabled = preferences.getBoolean(key, false);
                this.darkMode = enabled;
                this.lastDarkMode = enabled;
                int location = this.location;
                int searchColor;
                int color;
                // Search gets its own fixed pair of colours; other locations reuse darkBlurColor
                // or blurColor.
                if(location == 4) {
                    if(this.darkMode) {
                        searchColor = 218103808;
                    } else {
                        searchColor = 234881023;
                    }

                    color = searchColor;
                } else if(this.darkMode) {
                    color = this.darkBlurColor;
                } else {
                    color = this.blurColor;
                }

                PorterDuff.Mode mode;
                // Dark mode switches the tint blend from SCREEN to OVERLAY.
                if(this.darkMode) {
                    mode = PorterDuff.Mode.OVERLAY;
                } else {
                    mode = PorterDuff.Mode.SCREEN;
                }

                PorterDuffXfermode xfermode = new PorterDuffXfermode(mode);
                Paint tint = this.tintPaint;
                tint.setXfermode(xfermode);
                int override = this.overrideColor;
                if(override != 0) {
                    tint.setColor(this.overrideColor);
                } else {
                    tint.setColor(color);
                }

                this.invalidateSelf();
                return;
            case 1:
                this.folderBlurEnabled = preferences.getBoolean(key, false);
                break;
            case 2:
                this.searchBlurEnabled = preferences.getBoolean(key, true);
                break;
            case 3:
                this.widgetBlurEnabled = preferences.getBoolean(key, true);
                break;
            case 4:
                this.dockBlurEnabled = preferences.getBoolean(key, true);
                break;
            default:
                break;
        }

        this.invalidateSelf();
    }

    /**
     * Only exactly 255 counts as opaque: setAlpha(254) clears fullyOpaque, and draw then paints
     * nothing unless blurredBitmap is set.
     */
    @Override
    public final void setAlpha(int alpha) {
        if (alpha == 255) {
            this.fullyOpaque = true;
        } else {
            this.fullyOpaque = false;
        }
    }

    /**
     * Any Throwable from the base setBounds is swallowed, so draw uses whatever bounds the base
     * class then reports.
     */
    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        try {
            super.setBounds(left, top, right, bottom);
        } catch (Throwable e) {
        }
    }

    /**
     * Colour filters are accepted and discarded.
     */
    @Override
    public final void setColorFilter(ColorFilter filter) {
    }
}
