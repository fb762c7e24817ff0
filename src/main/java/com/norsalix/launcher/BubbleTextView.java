/*
 * Shows a launcher item as a TextView with an icon drawable above the label, or beside it when the
 * style's RTL flag is set. The apply methods and onSelected build the icon from the item's bitmap,
 * set the label and tag, and then call refreshIconLoader, which cancels any pending icon load and
 * starts a background one when the item still has a low-resolution icon. Touch and drawable-state
 * changes create or drop mPressedBackground, a bitmap of the icon area with an outline drawn by
 * the shared ShadowGenerator. notifyPressedOrFocusedChanged passes that state to the enclosing
 * CellLayout. When shadows are on and the paint color is white, draw paints the background itself
 * and renders the label twice with two shadow strengths.
 */
package com.norsalix.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

import unnamed.ArrayPoolHolder;
import unnamed.FeatureFlags2;
import unnamed.DeviceProfile;
import unnamed.ListUtils;
import unnamed.ShadowGenerator;
import unnamed.ItemInfo;
import unnamed.DeviceUtils;
import unnamed.ItemInfo2;
import unnamed.AppListUtils;
import unnamed.IconThemeHelper;
import unnamed.IconScaleSettings;
import unnamed.ItemInfoCheckTask;
import unnamed.AppInfo2;
import unnamed.DispatchRunnable;
import unnamed.OnOptionSelectedListener;
import unnamed.RunnableTask;
import unnamed.IconCache;
import unnamed.WidgetSectionInfo;
import unnamed.AppComponent;
import unnamed.LongPressHelper;

/**
 * Text view that shows the icon and label of a launcher item and draws a
 * pressed or focused outline around the icon.
 */
public class BubbleTextView extends TextView implements OnOptionSelectedListener {
    //Margin above the top and below the bottom of the text.
    private static final int sVerticalTextPadding = 3;

    /**
     * Read only by onFinishInflate, where it turns label shadows on whatever
     * Launcher.fontShadowsEnabled says.
     */
    public static boolean sShadowsAlwaysOn;

    /**
     * The constructor sets all three final outline colors to the same outline_color resource
     * value, so pressed and focused outlines look the same.
     */
    public final int mPressedOutlineColor;
    public final int mFocusedOutlineColor;

    /**
     * Passed by onTouchEvent as the color and alpha arguments of createPressedBitmap.
     */
    public final int mOutlineColor;
    public static int sDefaultOutlineColor = 0xFF03AFFF;
    public final int mDefaultOutlineColor;

    /**
     * Outline bitmap of the icon area, or null when no outline should show.
     * notifyPressedOrFocusedChanged reports this view to the CellLayout only while it is non-null.
     */
    public Bitmap mPressedBackground;

    /**
     * Captured from the inflated background in the constructor. draw paints it directly,
     * drawableStateChanged keeps its state current, and verifyDrawable and the attach and detach
     * callbacks keep its invalidations reaching this view.
     */
    public final Drawable mBackgroundDrawable;
    /**
     * Read from the BubbleTextView styleable at index 5. When true, the icon goes on the left or
     * start side instead of above the text.
     */
    public final boolean mIconRtl;
    public final ShadowGenerator mShadowGenerator;
    /**
     * Last color given to setTextColor, kept so setTextVisibility(true) can restore it after the
     * label was made transparent.
     */
    public int mTextColor;

    /**
     * Starts at -1, so the first onSetAlpha call always reaches super.
     */
    public int mAlpha = -1;

    /**
     * Reused by every createPressedBitmap call, which attaches the new bitmap and detaches it
     * again before returning.
     */
    public final Canvas mTempCanvas = new Canvas();
    public final Rect mTempRect = new Rect();
    /**
     * While true, leaving the pressed state in drawableStateChanged keeps the outline bitmap;
     * setStayPressed(false) drops it.
     */
    public boolean mStayPressed;
    /**
     * Set when ACTION_DOWN finds the view already pressed and has told the parent, so
     * drawableStateChanged does not notify a second time.
     */
    public boolean mTouchPressed;

    public boolean mShadowsEnabled = true;

    public boolean mTextVisible;
    /**
     * When true, drawableStateChanged swaps the top drawable between mAllAppsDrawable and
     * mAllAppsPressedDrawable. Both are loaded once and cached, and getPressedOrFocusedBackground
     * returns null for some themes.
     */
    public boolean mShowAllAppsIcon;
    public boolean mDisableRelayout = false;
    public Drawable mAllAppsDrawable;
    public Drawable mAllAppsPressedDrawable;
    /**
     * Set by setFrame when any edge moves and cleared by draw once it has resized the background.
     */
    public boolean mBoundsChanged;
    public final Resources mResources = getResources();
    public final int[] mTmpPoint = new int[2];
    /**
     * Icon set by setIconDrawable or read back in applyShortcutInfo; applyIconScale resizes this
     * same object.
     */
    public Drawable mIcon;
    /**
     * Cleared by onSelected and replaced by each refreshIconLoader call.
     */
    public ArrayPoolHolder mIconLoadTask;    // Icon load task associate with this view.
    /**
     * Set from grid.iconSizeDp in onFinishInflate; until then it is 0, and applyIconScale would
     * give empty bounds.
     */
    public int mIconSize;                           // Icon size in dp.

    /**
     * Posts a long-press check on ACTION_DOWN; that check is cancelled on up, cancel and
     * cancelLongPress.
     */
    public final LongPressHelper mPressedFeedback;

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Only attribute index 5 is read. The array is recycled right after that read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleTextView, defStyle, 0);
        mIconRtl = a.getBoolean(5, false);
        a.recycle();

        mPressedFeedback = new LongPressHelper(this);

        mBackgroundDrawable = getBackground();

        Context viewContext = getContext();
        // All views share one lazily created ShadowGenerator, so they all use the same shadowSize
        // and outline padding.
        if (ShadowGenerator.sInstance == null) {
            ShadowGenerator.sInstance = new ShadowGenerator(viewContext);
        }
        mShadowGenerator = ShadowGenerator.sInstance;

        mOutlineColor = getContext().getResources().getColor(R.color.outline_color);

        mDefaultOutlineColor = mOutlineColor;
        mPressedOutlineColor = mDefaultOutlineColor;
        mFocusedOutlineColor = mPressedOutlineColor;
        // Default label shadow; draw sets the shadow layer again on each pass while shadows are
        // enabled.
        setShadowLayer(4.0f, 0.0f, 2.0f, 0xDD000000);
    }

    @Override
    public final void onSelected(ItemInfo info) {
        // Ignores an item that is no longer this view's tag, so a late result for an earlier
        // binding changes nothing.
        if (getTag() != info) {
            return;
        }
        // Cleared before refreshIconLoader runs, so the finished task is not cancelled as if it
        // were pending.
        mIconLoadTask = null;
        if (info instanceof AppInfo2) {
            AppInfo2 appInfo = (AppInfo2) info;
            Bitmap iconBitmap = appInfo.iconBitmap;
            // Icon type 2 is used; the square size is that type's scale times
            // FeatureFlags2.iconWidth.
            FastBitmapDrawable iconDrawable = FeatureFlags2.createIconDrawable(2, getContext(), iconBitmap);
            setIconDrawable(
                    iconDrawable,
                    (int) (FeatureFlags2.getIconScale(2, getContext()) * FeatureFlags2.iconWidth));
            setText(appInfo.title);
            // super.setTag skips the override, so no ItemInfoCheckTask is posted for this rebind.
            super.setTag(appInfo);
            refreshIconLoader();
        } else if (info instanceof ItemInfo2) {
            applyShortcutInfo((ItemInfo2) info, AppComponent.getInstance(getContext()).iconCache);
        } else if (info instanceof WidgetSectionInfo) {
            applySectionInfo((WidgetSectionInfo) info);
        }
    }

    // Applies from something using a ItemInfo
    public final void applyAppInfo(AppInfo2 info) {
        Bitmap iconBitmap = info.iconBitmap;
        final DeviceProfile grid = AppComponent.getInstance(getContext()).profileHolder.profile;
        setCompoundDrawables(null, FeatureFlags2.createIconDrawable(5,
                getContext(),iconBitmap), null, null);
        // Label gap is half the space the icon leaves in a cell; for example, cellHeightPx 120 and
        // iconSizePx 80 give padding 20.
        final float scale = (grid.cellHeightPx - grid.iconSizePx) / 2.0f;
        setCompoundDrawablePadding((int) scale);
        setText(info.title);
        // The overridden setTag also queues an ItemInfoCheckTask on the worker thread.
        setTag(info);
        refreshIconLoader();
    }

    public final void applySectionInfo(WidgetSectionInfo info) {
        Bitmap bitmap = info.iconBitmap;
        FastBitmapDrawable iconDrawable = new FastBitmapDrawable(bitmap);
        iconDrawable.setFilterBitmap(true);
        // setIconDrawable below passes a size other than -1, so it replaces these bounds with a
        // square of widget_section_icon_size.
        iconDrawable.setBounds(0, 0, FeatureFlags2.iconWidth, FeatureFlags2.iconHeight);
        setIconDrawable(iconDrawable, (int) getResources().getDimension(R.dimen.widget_section_icon_size));
        setText(info.title);
        // Goes through the override, so the color is remembered for setTextVisibility.
        setTextColor(getResources().getColor(R.color.widgets_view_section_text_color));
        if (info.contentDescription != null) {
            setContentDescription(info.contentDescription);
        }
        super.setTag(info);
        refreshIconLoader();
    }

    @Override
    public final void cancelLongPress() {
        super.cancelLongPress();

        // Cancel the long press for the icon
        mPressedFeedback.cancelLongPress();
    }

    /**
     * Chooses the icon type from the container value: -101 gives type 3, -100 gives type 1, and
     * anything else gives type 4. Only items in container -100 that span more than one cell have
     * their drawable bounds and iconPadding stretched to cover the extra cells.
     */
    public final void applyShortcutInfo(ItemInfo2 info, IconCache cache) {
        Bitmap b = info.getIcon(cache);
        final DeviceProfile grid = AppComponent.getInstance(getContext()).profileHolder.profile;
        FastBitmapDrawable iconDrawable;
        if (info.container == -101L) {
            iconDrawable = FeatureFlags2.createIconDrawable(3, getContext(), b);
        } else if (info.container == -100L) {
            iconDrawable = FeatureFlags2.createIconDrawable(1, getContext(), b);
        } else {
            iconDrawable = FeatureFlags2.createIconDrawable(4, getContext(), b);
        }
        // This is the drawable's own Rect, so the set calls below change the icon's padding in
        // place.
        Rect iconPadding = iconDrawable.iconPadding;
        // Stretch the icon of an item that spans more than one cell.
        if (info.container == -100L && (info.spanX > 1 || info.spanY > 1)) {
            Rect bounds = iconDrawable.getBounds();
            // Starts from the profile's workspace padding and is replaced by the workspace insets
            // plus its view padding when the context is a Launcher with a workspace.
            Rect padding = grid.getWorkspacePadding(1);
            if (getContext() instanceof Launcher) {
                Launcher launcher = (Launcher) getContext();
                Workspace wsv = launcher.workspace;
                if(wsv != null){
                    Rect paddingRect = wsv.insets;
                    padding.left = paddingRect.left + wsv.getPaddingLeft();
                    padding.top = paddingRect.top + wsv.getPaddingTop();
                    padding.right = paddingRect.right + wsv.getPaddingRight();
                    padding.bottom = paddingRect.bottom + wsv.getPaddingBottom();
                }
            }
            // Size of one cell in pixels. For example, 1080 px wide minus 40 px of padding on each
            // side, over 5 columns, gives 200.
            int sx = (int) ((grid.availableWidthPx - padding.left - padding.right) / grid.numColumns);
            int sy = (int) ((grid.availableHeightPx - padding.top - padding.bottom) / grid.numRows);
            // Width before the bounds are changed.
            int originalWidth = bounds.width();
            // For a 2x1 span, the target box is one cell wider and just as tall. If the bitmap's
            // aspect ratio airD is at least the box's newD, the icon fills the width and its
            // height is scaled. For example, a 400x100 bitmap in a 100x100 bounds with sx 200
            // gives newSx 300 and newD 3; airD 4 wins, so sameSy is 75 and top is 25.
            if( info.spanX==2 && info.spanY==1) {
                int newSx = bounds.width( ) + sx;
                int newSy = bounds.height( );
                float airD = (float) b.getWidth( ) / (float) b.getHeight( );
                float newD = (float) newSx / (float) newSy;
                if( airD >= newD ) {
                    int sameSy = (int) ((float) newSx / (float) b.getWidth( ) * (float) b.getHeight( ));
                    int top = bounds.height( ) - sameSy;
                    bounds.top = top;
                    bounds.bottom = top + sameSy;
                    bounds.right = newSx;
                    // Insets apply only when iconScale is above 0.5 and not exactly 1. For
                    // example, scale 0.8 and originalWidth 100 give max (0.25 * 100 * 0.5) = 12.
                    if( IconScaleSettings.iconScale > 0.5f && IconScaleSettings.iconScale != 1.0f ) {
                        int max = (int) ((1.0f - IconScaleSettings.iconScale + 0.05f) * (float) originalWidth * 0.5f);
                        int c2 =	(int) ( max / airD );
                        iconPadding.set(max, c2 * 2 - max, max, max);
                    }
                } else {
                    // Here the bitmap is relatively taller than the box, so the icon fills the
                    // height from the top-left corner and its width is scaled to keep the aspect
                    // ratio.
                    int sameSx = (int) ((float) newSy / (float) b.getHeight( ) * (float) b.getWidth( ));
                    bounds.left = 0;
                    bounds.right = sameSx;
                    bounds.top = 0;
                    bounds.bottom = newSy;
                    if( IconScaleSettings.iconScale > 0.5f && IconScaleSettings.iconScale != 1.0f ) {
                        // Unlike the other inset branches, this one has no +0.05 term, and its
                        // side inset is the vertical inset times the aspect ratio.
                        int sameSy= (int) ((1.0f - IconScaleSettings.iconScale) * (float) originalWidth * 0.5f);
                        int sameSx2 = (int) (sameSy * airD);
                        iconPadding.set(sameSx2, sameSy, sameSx2, sameSy);
                    }
                }
            } else if( info.spanX== 1 && info.spanY == 2) {
                int newSx = bounds.width( );
                int newSy = bounds.height( ) + sy;
                float airD = (float) b.getWidth( ) / (float) b.getHeight( );
                float newD = (float) newSx / (float) newSy;
                if( airD >= newD ) {
                    int sameSy = (int) ((float) newSx / (float) b.getWidth( ) * (float) b.getHeight( ));
                    int top = newSy - sameSy;
                    bounds.top = top;
                    bounds.bottom = top + sameSy;
                    bounds.right = newSx;
                    if( IconScaleSettings.iconScale > 0.5f && IconScaleSettings.iconScale != 1.0f ) {
                        int max = (int) ((1.0f - IconScaleSettings.iconScale + 0.05f) * (float) originalWidth * 0.5f);
                        int c2 =	(int) ( max / airD );
                        iconPadding.set(max, c2 * 2 - max, max, max);
                    }
                } else {
                    int sameSx = (int) ((float) newSy / (float) b.getHeight( ) * (float) b.getWidth( ));
                    bounds.left = 0;
                    bounds.right = sameSx;
                    bounds.top = 0;
                    bounds.bottom = newSy;
                    if( IconScaleSettings.iconScale > 0.5f && IconScaleSettings.iconScale != 1.0f ) {
                        int max = (int) ((1.0f - IconScaleSettings.iconScale + 0.05f) * (float) originalWidth * 0.5f);
                        int c2 =	(int) ( max / airD );
                        // The vertical inset on each side is the horizontal inset divided by the
                        // aspect ratio.
                        iconPadding.set(max, c2, max, c2);
                    }
                }
            } else {
                // Any other multi-cell span becomes a square whose side is the smaller of one
                // extra cell added to the width or to the height. For example, 100x100 bounds with
                // sx 100 and sy 200 give side 200, moved down so top is 100 and bottom is 300.
                // Only one extra cell is added in each direction, whatever the span.
                int max = Math.min(bounds.width( ) + sx, bounds.height( ) + sy );
                int originD = bounds.height( ) + sy;
                if( max < originD) {
                    bounds.bottom = max + (originD - max);
                    bounds.top = originD - max;
                } else {
                    bounds.bottom = max;
                }
                bounds.right = max;
                if( IconScaleSettings.iconScale > 0.5f && IconScaleSettings.iconScale != 1.0f ) {
                    int max2 = (int) ((1.0f - IconScaleSettings.iconScale ) * (float) originalWidth * 0.5f);
                    iconPadding.set(max2, max2, max2, max2);
                }
            }
        }
        setCompoundDrawables(null, iconDrawable, null, null);
        // mIcon is read back from the compound drawables, so it is the same object just installed.
        mIcon = getCompoundDrawables()[1];
        // setTag must come before setDrawablePadding, which reads the tag's spans and the top
        // drawable's bounds.
        setTag(info);
        setDrawablePadding(grid);
        setText(info.title);
        refreshIconLoader();
    }

    @Override
    public final void draw(Canvas canvas) {
        // The custom path runs only when shadows are enabled and the paint color is white; any
        // other color draws plainly.
        final int color = getPaint().getColor();
        if (mShadowsEnabled && color == Color.WHITE) {
            final Drawable background = mBackgroundDrawable;
            if (background != null) {
                // The background is drawn here by hand and is shifted by the scroll offset,
                // because TextView scrolls its content to centre text.
                final int scrollX = getScrollX();
                final int scrollY = getScrollY();

                if (mBoundsChanged) {
                    // Resize the background to the view's current bounds.
                    background.setBounds(0, 0, getRight() - getLeft(), getBottom() - getTop());
                    mBoundsChanged = false;
                }

                // The bitwise OR is zero only when both offsets are zero, so the translate is
                // skipped in the common case.
                if ((scrollX | scrollY) == 0) {
                    background.draw(canvas);
                } else {
                    canvas.translate(scrollX, scrollY);
                    background.draw(canvas);
                    canvas.translate(-scrollX, -scrollY);
                }
            }
            // A transparent text color means setTextVisibility(false) hid the label, so the shadow
            // is cleared and no shadow is drawn under invisible text.
            if (getCurrentTextColor() == getResources().getColor(
                    android.R.color.transparent)) {
                getPaint().clearShadowLayer();
                super.draw(canvas);
            } else {
                // The first pass draws everything with a wide, offset shadow. The second pass,
                // clipped to below the top padding, draws the label again with a tight halo. That
                // last shadow stays on the paint until the next draw.
                getPaint().setShadowLayer(4.0f, 0.0f, 2.0f, 0xDD000000);
                super.draw(canvas);

                canvas.save();
                int clipTop = 0;
                try {
                    clipTop=getExtendedPaddingTop();
                } catch (Exception e){
                }
                // Draw the second, tighter shadow only below the top padding.
                canvas.clipRect(getScrollX(), getScrollY() + clipTop, getScrollX() + getWidth(), getScrollY() + getHeight(), Region.Op.INTERSECT);
                getPaint().setShadowLayer(1.75f,0.0f,0.0f,0xCC000000);
                super.draw(canvas);
                canvas.restore();
            }
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public final void drawableStateChanged() {
        // The outline for a touch press already exists from ACTION_DOWN; any other press only
        // needs the parent told.
        if (isPressed()) {
            // In this case, we have already created the pressed outline on ACTION_DOWN,
            // so we just need to do an invalidate to trigger draw
            if (!mTouchPressed) {
                notifyPressedOrFocusedChanged();
            }
            if (mShowAllAppsIcon && mAllAppsDrawable != null) {
                if (mAllAppsPressedDrawable == null) {
                    String name = DeviceUtils.getThemePackageNameOrDefault(getContext());
                    String pkgName = DeviceUtils.getThemeFileName(getContext());

                    Drawable folderIconDrawable = null;
                    // The theme-folder image is used only when the theme package is not installed
                    // and a theme file name exists. A missing file or any load failure leaves the
                    // drawable null.
                    if (!ListUtils.isThemeInstalled(getContext(), name) && !TextUtils.isEmpty(pkgName)) {
                        String resPath = DeviceUtils.THEME_FOLDER + pkgName + "/allapps_pressed.png";
                        if (AppListUtils.fileExists(resPath)) {
                            try {
                                folderIconDrawable = new BitmapDrawable(resPath);
                                // The file drawable is turned into a bitmap-backed drawable, then
                                // sized with icon type 3.
                                folderIconDrawable = new BitmapDrawable(FeatureFlags2.drawableToBitmap(folderIconDrawable, getContext()));
                                FeatureFlags2.applyIconSize(getContext(), folderIconDrawable, 3);
                            } catch (Exception e) {
                            }
                        }
                    }

                    // Cached after the first press, so the file is read at most once per view.
                    // Without a themed image, the normal all-apps drawable is reused, which the
                    // check above guarantees is non-null.
                    mAllAppsPressedDrawable = folderIconDrawable == null ? mAllAppsDrawable : folderIconDrawable;
                }
                setCompoundDrawables(null, mAllAppsPressedDrawable, null, null);
            }
        } else {
            // Here we change between the enabled and disabled states, as
            // appropriate. In the isPressed() case, we have already created the
            // outline, but in the enabled and disabled cases, we have to create it
            // here
            boolean needsPressedOutline = mPressedBackground == null;
            // Unless stay-pressed is set, the outline goes away when the press ends; focus may
            // create it again just below.
            if (!mStayPressed) {
                mPressedBackground = null;
            }

            if (isFocused()) {
                // createPressedBitmap reads getLayout() for the label position, so no outline can
                // be made before layout exists.
                if (getLayout() == null) {
                    // The outline is drawn from the layout, which may not exist yet.
                    mPressedBackground = null;
                } else {
                    mPressedBackground = createPressedBitmap(mTempCanvas,
                            mPressedOutlineColor, mFocusedOutlineColor);
                }
                mStayPressed = false;

                notifyPressedOrFocusedChanged();
            }
            // True only when an outline existed on entry and none is left now, so the parent
            // clears its pressed icon.
            final boolean pressedOrFocusedOutlineRemoved =
                    !needsPressedOutline && mPressedBackground == null;
            if (pressedOrFocusedOutlineRemoved) {
                // Tell the parent that the pressed or focused outline is gone
                notifyPressedOrFocusedChanged();
            }
            if (mShowAllAppsIcon) {
                if (mAllAppsDrawable == null) {
                    String name = DeviceUtils.getThemePackageNameOrDefault(getContext());
                    String pkgName = DeviceUtils.getThemeFileName(getContext());

                    Drawable folderIconDrawable = null;
                    // The same theme-folder lookup as the pressed image, using the normal all-apps
                    // file name.
                    if (!ListUtils.isThemeInstalled(getContext(), name) && !TextUtils.isEmpty(pkgName)) {
                        String resPath = DeviceUtils.THEME_FOLDER + pkgName + "/allapps.png";
                        if (AppListUtils.fileExists(resPath)) {
                            try {
                                folderIconDrawable = new BitmapDrawable(resPath);
                                folderIconDrawable = new BitmapDrawable(FeatureFlags2.drawableToBitmap(folderIconDrawable, getContext()));
                                FeatureFlags2.applyIconSize(getContext(), folderIconDrawable, 3);
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Without a theme file, a bundled drawable is chosen by comparing the theme
                    // package name with fixed names. Some choices are passed through the icon
                    // theme helper when FeatureFlags2.themeIcons is set.
                    if (folderIconDrawable == null) {
                        if (TextUtils.equals(name, "com.norsalix.launcher.androidL")) {
                            folderIconDrawable =getContext().getResources().getDrawable(R.drawable.ic_allapps_pressed);
                            if (FeatureFlags2.themeIcons) {
                                IconThemeHelper themeHelper = IconThemeHelper.getInstance(getContext());
                                folderIconDrawable = new BitmapDrawable(themeHelper.createThemedIcon(folderIconDrawable, ""));
                            }
                        } else if (TextUtils.equals(name, "com.norsalix.launcher.androidN_1")) {
                            folderIconDrawable = getContext().getResources().getDrawable(R.drawable.round_allapps);
                        } else if (TextUtils.equals(name, "com.norsalix.launcher.androidS8") ||
                                TextUtils.equals(name, "com.norsalix.launcher.androidS8.unity") ||
                                TextUtils.equals(name, "com.norsalix.launcher.androidS10")) {
                            folderIconDrawable = getContext().getResources().getDrawable(R.drawable.s8_theme_ic_allapps);
                        } else {
                            folderIconDrawable = getContext().getResources().getDrawable(R.drawable.ic_allapps_pressed);
                            if (FeatureFlags2.themeIcons) {
                                IconThemeHelper themeHelper = IconThemeHelper.getInstance(getContext());
                                folderIconDrawable = new BitmapDrawable(themeHelper.createThemedIcon(folderIconDrawable, ""));
                            }
                        }
                        // Bundled drawables get the same type-3 sizing the file-based one got
                        // above.
                        FeatureFlags2.applyIconSize(getContext(), folderIconDrawable, 3);
                    }
                    mAllAppsDrawable = folderIconDrawable;
                }
                setCompoundDrawables(null, mAllAppsDrawable, null, null);
            }
        }

        // The background is not the View's own managed background here, so its state must be
        // pushed by hand for pressed or focused visuals.
        Drawable d = mBackgroundDrawable;
        if (d != null && d.isStateful()) {
            d.setState(getDrawableState());
        }

        super.drawableStateChanged();
    }

    public final void applyShortcutIconSized(ItemInfo2 info, IconCache cache,int resizeIcon) {
        Bitmap b = info.getIcon(cache);
        final DeviceProfile grid = AppComponent.getInstance(getContext()).profileHolder.profile;
        // The caller picks the icon type; the square size is FeatureFlags2.iconWidth times that
        // type's scale, with no span stretching.
        setIconDrawable(
                FeatureFlags2.createIconDrawable(resizeIcon, getContext(), b),
                (int) (FeatureFlags2.iconWidth * FeatureFlags2.getIconScale(resizeIcon, getContext())));

        setDrawablePadding(grid);

        setText(info.title);
        setTag(info);
        refreshIconLoader();
    }

    public final Bitmap createPressedBitmap(Canvas canvas, int color, int alpha) {
        // The bitmap is shadowSize larger than the view in each dimension, so the outline has room
        // around the icon.
        int shadowSize = mShadowGenerator.shadowSize;
        Bitmap b=null;
        // Tries ARGB_8888 first and RGB_565 if that throws. An Error such as running out of memory
        // leaves b null, and null means no outline to notifyPressedOrFocusedChanged.
        try {
            try{
                b = Bitmap.createBitmap(getWidth() + shadowSize,
                        getHeight() + shadowSize, Bitmap.Config.ARGB_8888);
            }catch (Exception e){
                b = Bitmap.createBitmap(getWidth() + shadowSize,
                        getHeight() + shadowSize, Bitmap.Config.RGB_565);
            }
        }catch (Error e){
        }
        canvas.setBitmap(b);

        final Rect clipRect = mTempRect;
        getDrawingRect(clipRect);

        // adjust the clip rect so that we don't include the text label
        int paddingTop = 0;
        try {
            paddingTop = getExtendedPaddingTop();
        } catch (Exception e) {
        }
        // Cuts the label out of the clip: the bottom edge is the top padding, minus 3, plus the
        // first line's top. For example, padding 40 and line top 0 give 37. This needs getLayout()
        // to be non-null.
        clipRect.bottom = paddingTop - sVerticalTextPadding + getLayout().getLineTop(0);
        // Draw the View into the bitmap.
        // The translate of scrollX and scrollY is necessary when drawing TextViews, because
        // they set scrollX and scrollY to large values to achieve centered text
        canvas.save();

        // Scales around the bitmap centre to match the view's own scale, then shifts by half the
        // shadow size. For example, shadowSize 8 leaves a 4 px margin on every side.
        canvas.scale(getScaleX(), getScaleY(),
                (getWidth() + shadowSize) / 2, (getHeight() + shadowSize) / 2);
        canvas.translate(-getScrollX() + shadowSize / 2,
                -getScrollY() + shadowSize / 2);
        canvas.clipRect(clipRect);
        draw(canvas);
        canvas.restore();
        try {
            // Draws the outline onto the icon drawing with the given color and alpha using mode 2;
            // if that fails, the bitmap holds only the icon.
            mShadowGenerator.drawOutline(b, canvas, alpha, color, 2);
        } catch (Error | Exception e) {
        }
        // Detaches the bitmap, so the shared canvas keeps no reference to it.
        canvas.setBitmap(null);
        return b;
    }

    public final void notifyPressedOrFocusedChanged() {
        // Only icons inside a ShortcutAndWidgetContainer notify, and that container's parent is
        // cast to CellLayout. Passing null clears the parent's pressed icon.
        if (getParent() instanceof ShortcutAndWidgetContainer) {
            ShortcutAndWidgetContainer parent = (ShortcutAndWidgetContainer) getParent();
            if (parent != null) {
                CellLayout cl = (CellLayout) parent.getParent();
                cl.setPressedOrFocusedIcon((mPressedBackground != null) ? this : null);
            }
        }
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public Bitmap getPressedOrFocusedBackground() {
        // For the all-apps icon under certain fixed themes, no outline bitmap is returned, even if
        // one exists.
        if (mShowAllAppsIcon &&
                (DeviceUtils.getThemePackageNameOrDefault(getContext()).equals("com.norsalix.launcher.androidL")||
                DeviceUtils.getThemePackageNameOrDefault(getContext()).equals("com.norsalix.launcher.androidN_1") ||
                        TextUtils.equals(DeviceUtils.getThemePackageNameOrDefault(getContext()), "com.norsalix.launcher.androidS8") ||
                        TextUtils.equals(DeviceUtils.getThemePackageNameOrDefault(getContext()), "com.norsalix.launcher.androidS8.unity"))){
            return null;
        }
        return mPressedBackground;
    }

    public int getPressedOrFocusedBackgroundPadding() {
        // Half the shadow size, matching the translate in createPressedBitmap, so callers can
        // offset the bitmap back over the view.
        return mShadowGenerator.shadowSize / 2;
    }

    public final void setIconDrawable(Drawable drawable, int size){
        mIcon = drawable;
        // The size -1 keeps the drawable's current bounds; any other value makes it a size x size
        // square.
        if (size != -1) {
            // iconSize = -1 means that we aren't changing the icon size
            mIcon.setBounds(0, 0, size, size);
        }
        // With the RTL style flag, the icon goes left, or at start when relative drawables are
        // enabled; otherwise it goes on top.
        if (mIconRtl) {
            if (FeatureFlags2.useRelativeDrawables) {
                setCompoundDrawablesRelative(mIcon, null, null, null);
            } else {
                setCompoundDrawables(mIcon, null, null, null);
            }
        } else {
            setCompoundDrawables(null, mIcon, null, null);
        }
    }

    public final void applyIconScale(float scaleValue) {
        // Icon size in pixels, scaled by the given factor
        final int iconSize;

        // Converts mIconSize from dp with display density and the factor. For example, 48 dp at
        // density 2 with scale 1.5 gives 144 px. Nothing happens while mIcon is null.
        iconSize = (int) (mIconSize * getResources().getDisplayMetrics().density * scaleValue);
        if (mIcon != null) {
            mIcon.setBounds(0, 0, iconSize, iconSize);
            if (mIconRtl) {
                if (FeatureFlags2.useRelativeDrawables) {
                    setCompoundDrawablesRelative(mIcon, null, null, null);
                } else {
                    setCompoundDrawables(mIcon, null, null, null);
                }
            } else {
                setCompoundDrawables(null, mIcon, null, null);
            }
        }
    }

    public final void refreshIconLoader() {
        // Removes the pending request from its handler first, so an earlier binding's load cannot
        // land after a new one.
        if (mIconLoadTask != null) {
            ((Handler) mIconLoadTask.handler).removeCallbacks((DispatchRunnable) mIconLoadTask.request);
            mIconLoadTask = null;
        }

        // Only these three tag types with a low-resolution icon start a new load; any other tag
        // leaves mIconLoadTask null.
        if (getTag() instanceof AppInfo2) {
            final AppInfo2 appInfo = (AppInfo2) getTag();
            if (appInfo.usingLowResIcon) {
                mIconLoadTask =	AppComponent.getInstance(getContext()).iconCache.updateIconInBackground(this, appInfo);
            }
        } else if (getTag() instanceof  ItemInfo2) {
            final ItemInfo2 shortcutInfo = (ItemInfo2) getTag();
            if (shortcutInfo.usingLowResIcon) {
                mIconLoadTask =	AppComponent.getInstance(getContext()).iconCache.updateIconInBackground(this, shortcutInfo);
            }
        } else if (getTag() instanceof  WidgetSectionInfo) {
            final WidgetSectionInfo sectionInfo = (WidgetSectionInfo) getTag();
            if (sectionInfo.usingLowResIcon) {
                mIconLoadTask =	AppComponent.getInstance(getContext()).iconCache.updateIconInBackground(this, sectionInfo);
            }
        }
    }

    @Override
    public final boolean verifyDrawable(Drawable who) {
        // Lets mBackgroundDrawable invalidate this view even though it is not the View's managed
        // background.
        return who == mBackgroundDrawable || super.verifyDrawable(who);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The callback is set on attach and cleared on detach, so the drawable does not keep
        // calling a detached view.
        if (mBackgroundDrawable != null) {
            mBackgroundDrawable.setCallback(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mBackgroundDrawable != null) {
            mBackgroundDrawable.setCallback(null);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        DeviceProfile grid = AppComponent.getInstance(getContext()).profileHolder.profile;
        // A text size of 0 or the hide-label preference hides the label by making it transparent
        // and turns shadows off; otherwise size, color, shadows and typeface come from the
        // profile. mIconSize is set in every case.
        if (grid.iconTextSize != 0.0f) {
			if(PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("pref_desktop_hide_icon_label", false)){
				setTextVisibility(false);
				setShadowsEnabled(false);
			} else {
				setTextSize(TypedValue.COMPLEX_UNIT_SP, grid.iconTextSize);
				setTextColor(DeviceUtils.getIconLabelColor(getContext()));
				// Shadows are on if either the static flag or Launcher.fontShadowsEnabled is set.
				setShadowsEnabled(sShadowsAlwaysOn|| Launcher.fontShadowsEnabled ? true : false);
				if( grid.iconTypeface != null )
				{
					setTypeface(grid.iconTypeface, grid.iconTypefaceStyle);
				}
			}
        } else {
            setTextVisibility(false);
            setShadowsEnabled(false);
        }
        mIconSize = (int) grid.iconSizeDp;
    }

    @Override
    public final boolean onSetAlpha(int alpha) {
        // Repeated values skip super. Returning true tells the framework the view handles alpha
        // itself.
        if (mAlpha != alpha) {
            mAlpha = alpha;
            super.onSetAlpha(alpha);
        }
        return true;
    }

	@Override
    public final boolean onTouchEvent(MotionEvent event) {
        // super runs first, so isPressed() already reflects this event in the checks below.
        final boolean result = super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The outline is built on ACTION_DOWN, so it exists by the time
                // drawableStateChanged sees the pressed state.
                if (mPressedBackground == null)
                    mPressedBackground = createPressedBitmap(
                            mTempCanvas, mOutlineColor, mDefaultOutlineColor);
                // So that the pressed outline is visible immediately when isPressed() is true,
                // we pre-create it on ACTION_DOWN (it takes a small but perceptible amount of time
                // to create it)
                if (isPressed()) {
                    mTouchPressed = true;
                    notifyPressedOrFocusedChanged();
                } else {
                    mTouchPressed = false;
                }
                mPressedFeedback.postCheckForLongPress();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After up or cancel, the outline is kept only if the view still reports pressed.
                if (!isPressed()) {
                    mPressedBackground = null;
                }
                mPressedFeedback.cancelLongPress();
                break;
        }
        return result;
    }

    public void setDrawablePadding(DeviceProfile grid) {
        // The gap is the free cell height divided by 2.1; for example, (120 - 80) / 2.1 gives 19.
        // Items spanning 2 in either direction add their top drawable's top offset, so a
        // bottom-aligned stretched icon keeps the same gap. Any non-null tag is cast to ItemInfo.
        if (grid.noIconPadding) {
            setCompoundDrawablePadding(0);
        }
		else {
			int fixDrawablePadding = 0;
			ItemInfo itemInfo = (ItemInfo)getTag();
			if (itemInfo != null && (
										(itemInfo.spanX == 2 || itemInfo.spanY == 2) && getCompoundDrawables()[1]!=null)
				) fixDrawablePadding = getCompoundDrawables()[1].getBounds().top;
			setCompoundDrawablePadding(
						(int)((float )(grid.cellHeightPx - grid.iconSizePx)/2.1f ) + fixDrawablePadding
						);
		}
    }

	@Override
    public final boolean setFrame(int left, int top, int right, int bottom) {
        // Flags a change only when an edge actually moves, so draw resizes the background only
        // then.
        if (getLeft() != left || getRight() != right || getTop() != top || getBottom() != bottom) {
            mBoundsChanged = true;
        }
        return super.setFrame(left, top, right, bottom);
    }

    public void setIconInvisible(float scale) {
        // A transparent square of iconWidth times scale keeps the icon's space in the layout; the
        // padding is recomputed when the component exists.
        setIconDrawable(new ColorDrawable(Color.TRANSPARENT), (int) (FeatureFlags2.iconWidth * scale));
        final AppComponent component = AppComponent.getInstance(getContext());
        if (component != null) {
            setDrawablePadding(component.profileHolder.profile);
        }
    }

    public void setShadowsEnabled(boolean shadowsEnabled) {
        mShadowsEnabled = shadowsEnabled;
        // Clears the current shadow; draw adds shadows back on the next pass only if enabled and
        // the paint color is white.
        getPaint().clearShadowLayer();
        invalidate();
    }

    public void setShakeView(Context context){
        // Unless shaking is suppressed, a RunnableTask with argument 15 runs on this view 5000 ms
        // later.
        if(!ListUtils.isShakeSuppressed(context)){
            postDelayed(new RunnableTask(this,15),5000);
        }
    }

    public void setStayPressed(boolean stayPressed) {
        mStayPressed = stayPressed;
        // Dropping stay-pressed also drops the outline. The parent is notified either way so it
        // matches mPressedBackground.
        if (!stayPressed) {
            mPressedBackground = null;
        }
        notifyPressedOrFocusedChanged();
    }

    @Override
    public void setTag(Object tag) {
        // Any non-null tag must be an ItemInfo, since the cast throws otherwise. A check task
        // carrying the item's id and the caller's stack trace is queued on the worker thread; null
        // is set without a check.
        if (tag != null) {
            ItemInfo info = (ItemInfo) tag;
            LauncherModel.runOnWorkerThread(new ItemInfoCheckTask(info.id,info,
                    new Throwable().getStackTrace()));
        }
        super.setTag(tag);
    }

    @Override
    public void setTextColor(int color) {
        // Remembered so setTextVisibility(true) can restore this color after a transparent one.
        mTextColor = color;
        super.setTextColor(color);
    }

    public void setTextVisibility(boolean visible) {
        // Hiding uses a transparent color rather than view visibility, so the label keeps its
        // space and draw skips the shadow.
        if (visible) {
            super.setTextColor(mTextColor);
        } else {
            super.setTextColor(mResources.getColor(android.R.color.transparent));
        }
        mTextVisible = visible;
    }

    public final int[] mLocation = new int[2];
    public boolean mDirty;
}
