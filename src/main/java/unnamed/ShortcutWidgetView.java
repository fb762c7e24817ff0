/*
 * Frame layout that shows a shortcut widget preview. A style number from the key picks one of
 * twelve layouts, with a background image and a fixed number of icon slots. The constructor
 * inflates the layout through a themed inflater, finds the icon views by generated id names, and
 * requests the app icon entries with a callback bound to the view. setTheme and setBgItem pick a
 * background bitmap. For masked styles they cut it with composeMaskedIcon, and the result is shown
 * in a rounded drawable. setIcons loads icons for a component list, saveShortcut persists one
 * slot's icon and component to shared preferences, and setTransparency fades only the background.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.norsalix.launcher.cool.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;

public final class ShortcutWidgetView extends FrameLayout {
    /**
     * Flattened component names indexed by slot. saveShortcut uses set(position, ...), which
     * throws unless the list already holds that index, so entries must be added before a save.
     */
    public final ArrayList selectedComponents;
    public final Context context;
    public final ImageView backgroundView;
    /**
     * One-based style number from 1 to 12, used for layout choice, slot count, mask choice and
     * theme handling.
     */
    public final int style;
    /**
     * Icon slots for the current style; the array length depends on the style.
     */
    public final ImageView[] iconViews;

    public ShortcutWidgetView(Context context, String shortcutKey) {
        super(context);
        this.selectedComponents = new ArrayList();
        this.context = context;
        final String shortcutPrefix = "Shortcut";
        // Example: "Shortcut7" becomes "7", so style is 7. Any remainder that is not an integer
        // throws NumberFormatException here.
        this.style = Integer.parseInt(shortcutKey.replace(shortcutPrefix, ""));
        final ViewCreatorCache cache = new ViewCreatorCache();
        // A fresh ContextThemeWrapper returns its own inflater clone, so the factory below is set
        // on that clone and not on the base context's inflater.
        final Context themedContext = new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light);
        final String inflaterService = "layout_inflater";
        final LayoutInflater inflater = (LayoutInflater) themedContext.getSystemService(inflaterService);
        // Every view inflated below is created through this factory.
        inflater.setFactory2(new InflaterFactory(cache, 6));
        final int[] layoutIds = {
            R.layout.shortcut_widget_layout_1_preview,
            R.layout.shortcut_widget_layout_2_preview,
            R.layout.shortcut_widget_layout_3_preview,
            R.layout.shortcut_widget_layout_4_preview,
            R.layout.shortcut_widget_layout_5_preview,
            R.layout.shortcut_widget_layout_6_preview,
            R.layout.shortcut_widget_layout_7_preview,
            R.layout.shortcut_widget_layout_8_preview,
            R.layout.shortcut_widget_layout_9_preview,
            R.layout.shortcut_widget_layout_10_preview,
            R.layout.shortcut_widget_layout_11_preview,
            R.layout.shortcut_widget_layout_12_preview
        };
        // The index is style - 1, so style 1 uses the first layout. Style 0 or above 12 throws
        // ArrayIndexOutOfBoundsException before any view field is assigned.
        inflater.inflate(layoutIds[this.style - 1], this, true);
        // Styles in the same case share a slot count: 1 and 3 have 20, 2 and 11 have 7, 4 has 18,
        // 5 and 12 have 5, 6 and 10 have 6, 7 has 25, 8 has 21 and 9 has 14.
        switch (this.style) {
            case 0x1: case 0x3: {
                this.backgroundView = (ImageView) this.findViewById(R.id.iv_bg);
                this.iconViews = new ImageView[20];
                for (int i = 0; i < 20; i++) {
                    // Ids are resolved by name at runtime, so each layout must declare ids named
                    // icon1 upward through the style's slot count.
                    int resId = this.getResources().getIdentifier("icon" + (i + 1), "id", this.getContext().getPackageName());
                    this.iconViews[i] = (ImageView) this.findViewById(resId);
                }
                break;
            }
            case 0x2: case 0xb: {
                this.backgroundView = (ImageView) this.findViewById(R.id.iv_bg);
                this.iconViews = new ImageView[7];
                for (int i = 0; i < 7; i++) {
                    int resId = this.getResources().getIdentifier("icon" + (i + 1), "id", this.getContext().getPackageName());
                    this.iconViews[i] = (ImageView) this.findViewById(resId);
                }
                break;
            }
            case 0x4: {
                this.backgroundView = (ImageView) this.findViewById(R.id.iv_bg);
                this.iconViews = new ImageView[18];
                for (int i = 0; i < 18; i++) {
                    int resId = this.getResources().getIdentifier("icon" + (i + 1), "id", this.getContext().getPackageName());
                    this.iconViews[i] = (ImageView) this.findViewById(resId);
                }
                break;
            }
            case 0x5: case 0xc: {
                this.backgroundView = (ImageView) this.findViewById(R.id.iv_bg);
                this.iconViews = new ImageView[5];
                for (int i = 0; i < 5; i++) {
                    int resId = this.getResources().getIdentifier("icon" + (i + 1), "id", this.getContext().getPackageName());
                    this.iconViews[i] = (ImageView) this.findViewById(resId);
                }
                break;
            }
            case 0x6: case 0xa: {
                this.backgroundView = (ImageView) this.findViewById(R.id.iv_bg);
                this.iconViews = new ImageView[6];
                for (int i = 0; i < 6; i++) {
                    int resId = this.getResources().getIdentifier("icon" + (i + 1), "id", this.getContext().getPackageName());
                    this.iconViews[i] = (ImageView) this.findViewById(resId);
                }
                break;
            }
            case 0x7: {
                this.backgroundView = (ImageView) this.findViewById(R.id.iv_bg);
                this.iconViews = new ImageView[25];
                for (int i = 0; i < 25; i++) {
                    int resId = this.getResources().getIdentifier("icon" + (i + 1), "id", this.getContext().getPackageName());
                    this.iconViews[i] = (ImageView) this.findViewById(resId);
                }
                break;
            }
            case 0x8: {
                this.backgroundView = (ImageView) this.findViewById(R.id.iv_bg);
                this.iconViews = new ImageView[21];
                for (int i = 0; i < 21; i++) {
                    int resId = this.getResources().getIdentifier("icon" + (i + 1), "id", this.getContext().getPackageName());
                    this.iconViews[i] = (ImageView) this.findViewById(resId);
                }
                break;
            }
            case 0x9: {
                this.backgroundView = (ImageView) this.findViewById(R.id.iv_bg);
                this.iconViews = new ImageView[14];
                for (int i = 0; i < 14; i++) {
                    int resId = this.getResources().getIdentifier("icon" + (i + 1), "id", this.getContext().getPackageName());
                    this.iconViews[i] = (ImageView) this.findViewById(resId);
                }
                break;
            }
            default: {
                this.backgroundView = null;
                this.iconViews = null;
                break;
            }
        }
        // The icon entry request starts only after the views and fields are set, because the
        // dispatcher is handed this view.
        AppIconEntry.load(context, new CallbackDispatcher(this, 22));
    }

    /**
     * Persists one slot's icon and component, then republishes the set of all selected components.
     * Slot keys are one-based, so position 0 writes app_icon_1. entry.icon must be non-null.
     */
    public final void saveShortcut(final int position, final AppIconEntry entry) {
        final Context iconContext = this.context;
        final String prefsName = "ShortcutWidget_App_Icons";
        final SharedPreferences prefs = iconContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        final Bitmap icon = entry.icon;
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        final String iconKeyPrefix = "app_icon_";
        // PNG is lossless, so the quality value 100 is ignored.
        icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
        final byte[] bytes = stream.toByteArray();
        // Flag 0 is Base64.DEFAULT, which inserts line breaks; a reader must decode with a mode
        // that accepts them.
        final String encoded = Base64.encodeToString(bytes, 0);
        final String key = iconKeyPrefix + (position + 1);
        editor.putString(key, encoded);
        // Without a component, only the icon key changes; the component key and the in-memory slot
        // keep their old values.
        if (entry.component != null) {
            final String componentKeyPrefix = "app_component_";
            final String key2 = StringUtils.concat(position + 1, componentKeyPrefix);
            editor.putString(key2, entry.component.flattenToString());
            // Keeps the in-memory list in step with the stored component so that the set written
            // below includes it.
            this.selectedComponents.set(position, entry.component.flattenToString());
        }
        // apply updates the in-memory preferences at once and writes to disk in the background;
        // the second preferences file below gets its own separate apply.
        editor.apply();
        final Context appsContext = this.context;
        final String selectedPrefsName = "selected_apps";
        final SharedPreferences.Editor editor2 = appsContext.getSharedPreferences(selectedPrefsName, Context.MODE_PRIVATE).edit();
        // The set drops null slots and duplicates. The same component in two slots is stored once,
        // and slot order is not kept.
        final HashSet<String> pkgSet = new HashSet<>();
        for (final String pkg : (ArrayList<String>) this.selectedComponents) {
            if (pkg != null) {
                pkgSet.add(pkg);
            }
        }
        final String setKey = "selected_apps_set";
        // Each save replaces the whole set under this key with a new one built from the current
        // list.
        editor2.putStringSet(setKey, pkgSet);
        editor2.apply();
    }

    /**
     * Builds a 312x312 icon from the background, cut by the mask, and shows it with rounded
     * corners. The result alpha is the background alpha times one minus the mask alpha. For
     * example, a mask pixel at 25% opacity leaves 75% of the background there, and a fully opaque
     * mask pixel removes it.
     */
    public final void composeMaskedIcon(Bitmap background, final Bitmap mask) {
        final Bitmap.Config argb = Bitmap.Config.ARGB_8888;
        // Fixed output size; both inputs are stretched to it below.
        final Bitmap compiledIcon = Bitmap.createBitmap(312, 312, argb);
        final Canvas canvas1 = new Canvas(compiledIcon);

        final Bitmap.Config argb2 = Bitmap.Config.ARGB_8888;
        // Scratch bitmap the size of the mask; it becomes the mask's inverse.
        final Bitmap maskedIcon = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), argb2);
        final Canvas canvas2 = new Canvas(maskedIcon);

        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        final int antiAlias = 1;
        final Paint paint1 = new Paint(antiAlias);
        // -1 is opaque white, so the scratch bitmap starts fully opaque.
        paint1.setColor(-1);
        canvas2.drawRect(0.0f, 0.0f, (float) mask.getWidth(), (float) mask.getHeight(), paint1);

        // DST_OUT keeps the white only where the mask is transparent, which inverts the mask's
        // alpha.
        final PorterDuff.Mode dstOut = PorterDuff.Mode.DST_OUT;
        final PorterDuffXfermode xfermode2 = new PorterDuffXfermode(dstOut);
        paint1.setXfermode(xfermode2);
        canvas2.drawBitmap(mask, 0.0f, 0.0f, paint1);

        final int left = 0;
        final int top = 0;
        final int right1 = background.getWidth();
        final int bottom1 = background.getHeight();
        final Rect srcRect = new Rect(left, top, right1, bottom1);

        final int width = 312;
        final int height = 312;
        // The same destination rectangle is used for both draws, so the background and the
        // inverted mask are stretched to 312x312 and stay aligned. For example, a 156x156 mask is
        // scaled by 2.
        final Rect destRect1 = new Rect(left, top, width, height);
        // A null paint is a plain draw onto the empty bitmap, which fills it with the scaled
        // background.
        canvas1.drawBitmap(background, srcRect, destRect1, null);

        final Paint paint2 = new Paint(antiAlias);
        // DST_IN keeps the background only in proportion to the inverted mask's alpha.
        final PorterDuff.Mode dstIn = PorterDuff.Mode.DST_IN;
        final PorterDuffXfermode xfermode1 = new PorterDuffXfermode(dstIn);
        paint2.setXfermode(xfermode1);

        final Rect srcRect2 = new Rect(left, top, maskedIcon.getWidth(), maskedIcon.getHeight());
        // The scratch bitmap is scaled by the same rectangle, so each pixel of it lines up with
        // the background pixel it trims.
        canvas1.drawBitmap(maskedIcon, srcRect2, destRect1, paint2);
        // The scratch bitmap is recycled once drawn; compiledIcon stays alive because the drawable
        // below holds it.
        maskedIcon.recycle();
        final ShapeAppearanceModel.Builder topLeft = ShapeAppearanceModel.builder();
        final int dimen = R.dimen.dp_20;
        // All four corners read the same dp_20 size, so every corner gets an equal radius.
        final float topLeftCorner = ((float) this.getContext().getResources().getDimensionPixelSize(dimen));
        final ShapeAppearanceModel.Builder topRight = topLeft.setTopLeftCornerSize(topLeftCorner);
        final float topRightCorner = ((float) this.getContext().getResources().getDimensionPixelSize(dimen));
        final ShapeAppearanceModel.Builder bottomRight = topRight.setTopRightCornerSize(topRightCorner);
        final float bottomRightCorner = ((float) this.getContext().getResources().getDimensionPixelSize(dimen));
        final ShapeAppearanceModel.Builder bottomLeft = bottomRight.setBottomRightCornerSize(bottomRightCorner);
        final float bottomLeftCorner = ((float) this.getContext().getResources().getDimensionPixelSize(dimen));
        final ShapeAppearanceModel builtModel = bottomLeft.setBottomLeftCornerSize(bottomLeftCorner).build();
        final RoundedDrawable roundedDrawable = new RoundedDrawable(builtModel);
        // The composed bitmap reaches the drawable through its field, not the constructor.
        roundedDrawable.bitmap = compiledIcon;
        this.backgroundView.setImageDrawable(roundedDrawable);
        final ImageView imageView = this.backgroundView;
        final ColorStateList nullColor = null;
        // Clearing the tint lets the composed colours show as drawn.
        imageView.setImageTintList(nullColor);
    }

    /**
     * Masked styles and their masks: 1 uses mask_1, 3 uses mask_2, 4 uses mask_3, 7 uses mask_4, 8
     * uses mask_5 and 9 uses mask_6. All other styles show the bitmap as given, without the
     * 312x312 composition.
     */
    public void setBgItem(Bitmap background) {
        if (this.style == 1) {
            // The mask is decoded from resources again on every call.
            this.composeMaskedIcon(background, BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.shortcut_mask_1));
        } else if (this.style == 3) {
            this.composeMaskedIcon(background, BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.shortcut_mask_2));
        } else if (this.style == 4) {
            this.composeMaskedIcon(background, BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.shortcut_mask_3));
        } else if (this.style == 7) {
            this.composeMaskedIcon(background, BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.shortcut_mask_4));
        } else if (this.style == 8) {
            this.composeMaskedIcon(background, BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.shortcut_mask_5));
        } else if (this.style == 9) {
            this.composeMaskedIcon(background, BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.shortcut_mask_6));
        } else {
            // Same corner setup as composeMaskedIcon, applied to the uncomposed bitmap.
            final ShapeAppearanceModel.Builder topLeft = ShapeAppearanceModel.builder();
            final int dimen = R.dimen.dp_20;
            final float topLeftCorner = (float) this.getContext().getResources().getDimensionPixelSize(dimen);
            final ShapeAppearanceModel.Builder topRight = topLeft.setTopLeftCornerSize(topLeftCorner);
            final float topRightCorner = (float) this.getContext().getResources().getDimensionPixelSize(dimen);
            final ShapeAppearanceModel.Builder bottomRight = topRight.setTopRightCornerSize(topRightCorner);
            final float bottomRightCorner = (float) this.getContext().getResources().getDimensionPixelSize(dimen);
            final ShapeAppearanceModel.Builder bottomLeft = bottomRight.setBottomRightCornerSize(bottomRightCorner);
            final float bottomLeftCorner = (float) this.getContext().getResources().getDimensionPixelSize(dimen);
            final ShapeAppearanceModel builtModel = bottomLeft.setBottomLeftCornerSize(bottomLeftCorner).build();
            final RoundedDrawable drawable = new RoundedDrawable(builtModel);
            drawable.bitmap = background;
            this.backgroundView.setImageDrawable(drawable);
            final ColorStateList nullColor = null;
            this.backgroundView.setImageTintList(nullColor);
        }
    }

    /**
     * A null or empty list does nothing. When cached entries already exist, the loader runs at
     * once on the calling thread. Otherwise it is wrapped in a CallbackDispatcher and handed to
     * AppIconEntry.load.
     */
    public void setIcons(ArrayList<ComponentName> components) {
        if (components != null && !components.isEmpty()) {
            IconLoader task = new IconLoader(27, this, components);
            // The cache check decides between running now and going through the load call.
            if (ListUtils.isNotEmpty(AppIconEntry.cachedEntries)) {
                task.run();
            } else {
                final CallbackDispatcher wrappedTask = new CallbackDispatcher(task, 21);
                AppIconEntry.load(this.context, wrappedTask);
            }
        }
    }

    /**
     * Theme 0 is tested against every other value. Masked styles pair bg_shortcut_1_1 with theme 0
     * and bg_shortcut_2_1 with any other theme, each with the style's own mask. The unmasked
     * styles 2, 5, 6, 10, 11 and 12 use the opposite pairing.
     */
    public void setTheme(int theme) {
        if (this.style == 1) {
            if (theme == 0) {
                this.composeMaskedIcon(BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.bg_shortcut_1_1),
                        BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.shortcut_mask_1));
            } else {
                this.composeMaskedIcon(BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.bg_shortcut_2_1),
                        BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.shortcut_mask_1));
            }
        } else if (this.style == 2 || this.style == 5 || this.style == 6 || this.style == 10 || this.style == 11 || this.style == 12) {
            // These styles go through setBgItem, which shows the bitmap without a mask.
            if (theme == 0) {
                this.setBgItem(BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.bg_shortcut_2_1));
            } else {
                this.setBgItem(BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.bg_shortcut_1_1));
            }
        } else if (this.style == 3) {
            if (theme == 0) {
                this.composeMaskedIcon(BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.bg_shortcut_1_1),
                        BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.shortcut_mask_2));
            } else {
                this.composeMaskedIcon(BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.bg_shortcut_2_1),
                        BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.shortcut_mask_2));
            }
        } else if (this.style == 4) {
            if (theme == 0) {
                this.composeMaskedIcon(BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.bg_shortcut_1_1),
                        BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.shortcut_mask_3));
            } else {
                this.composeMaskedIcon(BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.bg_shortcut_2_1),
                        BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.shortcut_mask_3));
            }
        } else if (this.style == 7) {
            if (theme == 0) {
                this.composeMaskedIcon(BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.bg_shortcut_1_1),
                        BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.shortcut_mask_4));
            } else {
                this.composeMaskedIcon(BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.bg_shortcut_2_1),
                        BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.shortcut_mask_4));
            }
        } else if (this.style == 8) {
            if (theme == 0) {
                this.composeMaskedIcon(BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.bg_shortcut_1_1),
                        BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.shortcut_mask_5));
            } else {
                this.composeMaskedIcon(BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.bg_shortcut_2_1),
                        BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.shortcut_mask_5));
            }
        } else if (this.style == 9) {
            if (theme == 0) {
                this.composeMaskedIcon(BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.bg_shortcut_1_1),
                        BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.shortcut_mask_6));
            } else {
                this.composeMaskedIcon(BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.bg_shortcut_2_1),
                        BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.shortcut_mask_6));
            }
        }
    }

    /**
     * Maps a percentage to view alpha: 100 gives 1.0, 40 gives 0.4 and 0 hides the background.
     * Icon views keep their own alpha.
     */
    public void setTransparency(int transparency) {
        ImageView backgroundView = this.backgroundView;
        // Does nothing when no background view was assigned.
        if (this.backgroundView != null) {
            final int alphaValue = transparency;
            final float alpha = alphaValue / 100.0f;
            backgroundView.setAlpha(alpha);
        }
    }
}
