/*
 * Adapts one RecyclerView to about eighteen unrelated lists, picking the list, row layout, holder
 * type and bind logic from the integer `kind` given at construction. `owner` is the screen,
 * fragment or view that owns the list: each branch casts it to the type that branch expects and
 * reads its data, sizes and selection state from it. Some branches read static lists on those
 * types instead of `owner`. `getItemCount`, `onCreateViewHolder` and `onBindViewHolder` must agree
 * on the same `kind`, so a kind and an owner type have to be changed together in all three `when`
 * blocks. Click listeners built during binding receive this adapter, the owner and the position,
 * so selection changes flow back through them.
 */
package unnamed

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AnalogClock
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.android.customization.model.color.PageGridLayoutManager
import com.norsalix.draggablegridviewpager.PageIndicator
import com.collection.widgetbox.AppNotificationActivity
import com.collection.dalnorio.customview.BorderSectionView
import com.collection.dalnorio.customview.FontScanSectionView
import com.collection.dalnorio.customview.LaminationSectionView
import com.collection.dalnorio.customview.ShapeView
import com.example.search.CardManager
import com.gallery.imageselector.CropBitmapItem
import com.gallery.imageselector.ImageSelectorActivity
import com.gallery.imageselector.VideoSelectorActivity
import com.gallery.imageselector.entry.Image
import com.google.android.material.switchmaterial.SwitchMaterial
import com.iconlib.edit.studio.views.PathView
import com.welrovan.lib.theme.WallpaperLocalView
import com.lib.liveeffect.PictureEffectSettingActivity
import com.norsalix.launcher.ChoseAppsActivity
import com.lib.liveeffect.views.ColorView
import com.midelor.compat.ComponentKey
import com.norsalix.kkwidget.rahmen.SelectRahmenActivity
import com.norsalix.kkwidget.clock.ClockSettingActivity
import com.norsalix.launcher.cool.R
import java.io.File
import java.io.IOException
import java.io.InputStream

class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Chooses the branch used by every override below; values 0 to 16 have their own branches and
     * any other value falls through to the recommended-wallpaper branch. It cannot change after
     * construction.
     */
    val kind: Int
    /**
     * Typed as Any so one adapter class can serve many owners; each branch casts it with `as X?`
     * and then dereferences it with `!!`, so an owner of the wrong type fails with a
     * ClassCastException and a null owner with a NullPointerException on first use.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Builds the kind 0 adapter, the only branch that never reads `owner`, which is why this
     * constructor can leave it null.
     */
    constructor() {
        kind = 0
    }

    /**
     * The owner object must match the type that the branch for `i` casts it to.
     */
    constructor(context: Any?, i: Int) {
        kind = i
        owner = context
    }

    /**
     * Inflates the row for the current kind and, for most kinds, caches child views in the holder
     * so binding does not repeat findViewById. `viewType` is only consulted by kind 16; kind 9
     * returns its layout id as a view type but this method ignores it.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only the kind 11 branch assigns these, for the square item size.
        val dimen: Int
        val dimen2: Int
        when (this.kind) {
            0 -> {
                // Kind 0 uses the parent's context because it has no owner to borrow a context
                // from.
                val inflate = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.apps_notification_item, viewGroup, false)
                val settingViewHolder = SettingViewHolder(inflate)
                settingViewHolder.switchView = inflate.findViewById(R.id.checkbox)
                settingViewHolder.iconView = inflate.findViewById(R.id.iv_icon)
                settingViewHolder.titleView = inflate.findViewById(R.id.tv_app)
                return settingViewHolder
            }

            1 -> {
                // Kind 1 rows are square tiles a quarter of the shorter screen side.
                val pathView = LayoutInflater.from((this.owner as BackgroundFragment?)!!.context)
                    .inflate(R.layout.lib_shape_edit_item, viewGroup, false) as PathView
                // The minimum is taken before dividing, so on a 1080 x 2340 screen min(1080, 2340)
                // / 4 gives 270 pixels, and in landscape the result is the same.
                pathView.getLayoutParams().width =
                    (Resources.getSystem().displayMetrics.widthPixels * 1.0f).toInt()
                        .coerceAtMost((Resources.getSystem().displayMetrics.heightPixels * 1.0f).toInt()) / 4
                // Copying the width makes the tile square regardless of the layout's own height.
                pathView.getLayoutParams().height = pathView.getLayoutParams().width
                val pathHolder = PathHolder(pathView)
                pathHolder.pathView = pathView
                return pathHolder
            }

            2 -> {
                // The data-binding result is cast to ItemBindingBase, which IconHolder keeps so
                // binding can reach its title and icon views.
                return IconHolder(
                    DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(viewGroup.context),
                        R.layout.lib_icon_edit_item_layout,
                        viewGroup,
                        false
                    ) as ItemBindingBase
                )
            }

            // Kind 3 and kind 11 share the same item layout and the same BorderHolder type.
            3 -> {
                return BorderHolder(
                    LayoutInflater.from((this.owner as BorderSectionView?)!!.context)
                        .inflate(R.layout.edititem_bg_item, viewGroup, false)
                )
            }

            // Kind 4 rows are card-visibility toggles; the title and sign views are cached for
            // binding.
            4 -> {
                val inflate2 = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.card_manager_item, viewGroup, false)
                val cardHolder = CardHolder(inflate2)
                cardHolder.titleView = inflate2.findViewById(R.id.tv)
                cardHolder.signView = inflate2.findViewById(R.id.search_item_sign)
                val imageView = inflate2.findViewById<ImageView?>(R.id.search_config_setting)
                return cardHolder
            }

            // The inflater is created from the ChoseAppsActivity itself, which must therefore be a
            // Context; the binding is stored in the holder for binding-time access to its views.
            5 -> {
                val inflate3 = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(this.owner as ChoseAppsActivity?),
                    R.layout.lib_applist_item_layout, viewGroup, false
                ) as AppListItemBinding
                val appListHolder = AppListHolder(inflate3.root)
                appListHolder.binding = inflate3
                return appListHolder
            }

            // Uses the activity's own inflater; the `!!` turns a null inflation result into an
            // immediate exception.
            6 -> {
                return ClockThemeHolder(
                    (this.owner as ClockSettingActivity?)!!.inflater.inflate(
                        R.layout.clock_widget_theme_default_first,
                        viewGroup,
                        false
                    )!!
                )
            }

            // Decoration effect tiles, filtered per style at binding time.
            7 -> {
                return DecorationHolder(
                    LayoutInflater.from((this.owner as DecorationConfig?)!!.context)
                        .inflate(R.layout.edititem_decoration_item, viewGroup, false)
                )
            }

            8 -> {
                return FontHolder(
                    LayoutInflater.from((this.owner as FontScanSectionView?)!!.context)
                        .inflate(R.layout.edititem_font_scan_item, viewGroup, false)
                )
            }

            // Each kind 9 row is a whole page container with its own inner RecyclerView and page
            // indicator, one row per tab.
            9 -> {
                val inflate4 = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.icon_pack_pages_view, viewGroup, false)
                val pagesHolder = PagesHolder(inflate4)
                pagesHolder.pages = inflate4.findViewById(R.id.icon_pack_page_container)
                pagesHolder.indicator = inflate4.findViewById(R.id.icon_pack_page_indicator)
                return pagesHolder
            }

            // Image preview tiles cache the frame, image, close and edit views; binding wires
            // close and edit.
            10 -> {
                val inflate5 = LayoutInflater.from(this.owner as ImageSelectorActivity?)
                    .inflate(R.layout.image_preview_item, viewGroup, false)
                val imageHolder = ImageHolder(inflate5)
                imageHolder.frame = inflate5.findViewById(R.id.item)
                imageHolder.imageView = inflate5.findViewById(R.id.image)
                imageHolder.closeView = inflate5.findViewById(R.id.close)
                imageHolder.editView = inflate5.findViewById(R.id.edit)
                return imageHolder
            }

            // Reuses the border tile layout but forces the whole item to a dp_40 square,
            // overriding whatever size the layout declares.
            11 -> {
                val laminationSectionView = this.owner as LaminationSectionView?
                val inflate6 = LayoutInflater.from(laminationSectionView!!.getContext())
                    .inflate(R.layout.edititem_bg_item, viewGroup, false)
                // The layout params are reassigned after editing so the view picks up the new
                // size.
                val layoutParams = inflate6.layoutParams
                dimen = laminationSectionView.getResources().getDimension(R.dimen.dp_40).toInt()
                layoutParams.width = dimen
                dimen2 = laminationSectionView.getResources().getDimension(R.dimen.dp_40).toInt()
                layoutParams.height = dimen2
                inflate6.layoutParams = layoutParams
                return BorderHolder(inflate6)
            }

            // Colour swatch rows; the holder's root view is the ColorView from the binding.
            12 -> {
                val inflate7 = DataBindingUtil.inflate<ViewDataBinding>(
                    (this.owner as PictureEffectSettingActivity?)!!.getLayoutInflater(),
                    R.layout.live_color_view_item,
                    viewGroup,
                    false
                ) as LiveColorViewItemBinding
                val colorView = inflate7.colorView
                val colorHolder = ColorHolder(colorView)
                colorHolder.colorView = colorView
                return colorHolder
            }

            // Frame selection tiles; binding sets their size and decodes the bitmap.
            13 -> {
                val inflate8 = LayoutInflater.from(this.owner as SelectRahmenActivity?)
                    .inflate(R.layout.rahmen_item, viewGroup, false)
                val rahmenHolder = RahmenHolder(inflate8)
                rahmenHolder.iconView = inflate8.findViewById(R.id.rahmen_type)
                return rahmenHolder
            }

            14 -> {
                val view = LayoutInflater.from((this.owner as ShapeView?)!!.getContext())
                    .inflate(R.layout.edititem_shape_item, viewGroup, false)
                return ShapeHolder(view)
            }

            // Video preview tiles have no edit view, unlike the image preview tiles of kind 10.
            15 -> {
                val inflate9 = LayoutInflater.from(this.owner as VideoSelectorActivity?)
                    .inflate(R.layout.video_preview_item, viewGroup, false)
                val videoHolder = VideoHolder(inflate9)
                videoHolder.frame = inflate9.findViewById(R.id.item)
                videoHolder.imageView = inflate9.findViewById(R.id.image)
                videoHolder.closeView = inflate9.findViewById(R.id.close)
                return videoHolder
            }

            // View type 1, used for every position except 0, gets the plain wallpaper layout;
            // position 0 gets the choose layout.
            16 -> {
                var i = R.layout.play_wallpaper_item
                if (viewType != 1) {
                    i = R.layout.play_wallpaper_choose_item
                }
                val inflate10 = LayoutInflater.from(
                    (this.owner as WallpaperLocalView?)!!.activity
                ).inflate(i, viewGroup, false)
                val wallpaperHolder = WallpaperHolder(inflate10)
                wallpaperHolder.imageView = inflate10.findViewById(R.id.wallpaperitem)
                return wallpaperHolder
            }

            else -> {
                // The fallback for every kind outside 0 to 16 builds a recommended-wallpaper card
                // with a preview image and a change label.
                val inflate11 =
                    LayoutInflater.from((this.owner as RecommendSection?)!!.activity)
                        .inflate(R.layout.wallpaper_internal_card, viewGroup, false)
                val recommendHolder = RecommendHolder(inflate11)
                recommendHolder.preview =
                    inflate11.findViewById(R.id.wallpaper_preview_image)
                recommendHolder.changeView =
                    inflate11.findViewById<TextView>(R.id.change_wallpaper)
                return recommendHolder
            }
        }
    }

    /**
     * Returns the size of the list the current kind reads from; several kinds add or remove
     * entries compared with the backing list, and binding relies on the same adjustments.
     */
    override fun getItemCount(): Int {
        when (this.kind) {
            0 -> {
                // Kind 0 counts a list held on AppInfo3 itself, not on any owner.
                return AppInfo3.entries.size
            }

            1 -> {
                return (this.owner as BackgroundFragment?)!!.shapeList.size
            }

            2 -> {
                return (this.owner as IconEditFragment?)!!.items.size
            }

            3 -> {
                return BorderSectionView.borderIconIds.size
            }

            4 -> {
                return (this.owner as CardManager?)!!.cardItems.size
            }

            5 -> {
                // A null app list is reported as zero rows, so nothing is bound until the activity
                // provides one.
                return if ((this.owner as ChoseAppsActivity?)!!.apps != null) (this.owner as ChoseAppsActivity?)!!.apps!!.size else 0
            }

            6 -> {
                return (this.owner as ClockSettingActivity?)!!.themeOptions.size
            }

            7 -> {
                // Under style "Effect1" the entries at indices 2, 3 and 5 are dropped: eight
                // effect ids give 8 - 3 = 5 rows. Binding applies the same filter to
                // effectIconIds.
                var arrayList =
                    DecorationConfig.effectIds as MutableList<Int?>?
                if ((this.owner as DecorationConfig?)!!.style == "Effect1") {
                    val arrayList2 = ArrayList<Int?>()
                    for ((i, e) in arrayList!!.withIndex()) {
                        if (2 != i && 3 != i && 5 != i) {
                            arrayList2.add(e)
                        }
                    }
                    arrayList = arrayList2
                }
                return arrayList!!.size
            }

            8 -> {
                return FontScanSectionView.fontStyles.size
            }

            9 -> {
                return (this.owner as TabState?)!!.tabNames.size
            }

            10 -> {
                return (this.owner as ImageSelectorActivity?)!!.images.size
            }

            11 -> {
                return LaminationSectionView.laminationIconIds.size
            }

            12 -> {
                return (this.owner as PictureEffectSettingActivity?)!!.strokeItems.size
            }

            13 -> {
                return (this.owner as SelectRahmenActivity?)!!.rahmenItems.size
            }

            14 -> {
                // One extra row sits in front of the shapes: position 0 is the "none" tile and
                // position p shows shapes[p - 1].
                return ShapeView.shapeIconIds.size + 1
            }

            15 -> {
                return (this.owner as VideoSelectorActivity?)!!.videos.size
            }

            16 -> {
                // Position 0 is an extra choose row, so position p shows pendingThemes[p - 1];
                // three themes give four rows.
                return (this.owner as WallpaperLocalView?)!!.pendingThemes
                    .size + 1
            }

            else -> {
                return RecommendSection.wallpaperUrls.size
            }
        }
    }

    /**
     * Kind 9 uses its layout id as a stable view type for every page row. Kind 16 separates
     * position 0 (type 0) from all later rows (type 1), which selects the layout in
     * onCreateViewHolder. All other kinds fall back to the default single type.
     */
    override fun getItemViewType(position: Int): Int {
        if (this.kind == 9) {
            return R.layout.icon_pack_pages_view
        }
        if (this.kind != 16) {
            return super.getItemViewType(position)
        }
        return if (position == 0) 0 else 1
    }

    /**
     * Kinds 5 and 16 report the position as the item id; all other kinds defer to the base
     * adapter.
     */
    override fun getItemId(position: Int): Long {
        when (this.kind) {
            5, 16 -> {
                return position.toLong()
            }

            else -> {
                return super.getItemId(position)
            }
        }
    }

    /**
     * Fills the holder made by onCreateViewHolder for the same kind; each branch casts the holder
     * to its own type, so holders cannot be shared between kinds. Every branch resets state a
     * recycled view may carry (images, visibility, colour filters, listeners) before applying the
     * item at position `i`.
     */
    public override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // A fresh, default RequestOptions object is created on every bind and is only passed to
        // Glide by the image and video branches.
        val defaultOptions: com.bumptech.glide.request.RequestOptions = com.bumptech.glide.request.RequestOptions()
        when (this.kind) {
            0 -> {
                val settingViewHolder = viewHolder as SettingViewHolder
                val appInfo3: AppInfo3 = AppInfo3.entries.get(i)
                // Clearing the drawable when there is no icon keeps a recycled row from showing
                // the previous app's icon.
                if (appInfo3.icon != null) {
                    settingViewHolder.iconView.setImageBitmap(appInfo3.icon)
                } else {
                    settingViewHolder.iconView.setImageDrawable(null as Drawable?)
                }
                val textView: TextView = settingViewHolder.titleView
                val switchMaterial: SwitchMaterial = settingViewHolder.switchView
                textView.setText(appInfo3.label)
                // The switch state comes from membership in `selectedEntries`, so toggling must
                // update that set and rebind for the row to stay in sync.
                switchMaterial.setChecked(
                    AppInfo3.selectedEntries.contains(appInfo3)
                )
                switchMaterial.setOnClickListener(SortingClickListener(1, this, appInfo3))
                return
            }

            1 -> {
                val pathHolder = viewHolder as PathHolder
                val pathView: PathView = pathHolder.pathView
                val backgroundFragment = this.owner as BackgroundFragment?
                pathView.setPath(backgroundFragment!!.shapeList.get(i).geometry.toPath())
                pathView.setOnClickListener(ActionClickListener(i, 0, backgroundFragment))
                return
            }

            2 -> {
                val iconHolder = viewHolder as IconHolder
                val iconHolderBinding: ItemBindingBase = iconHolder.binding
                val iconEditFragment = this.owner as IconEditFragment?
                val listItem2 = iconEditFragment!!.items.get(i) as IconEditItem
                iconHolderBinding.titleView.setText(listItem2.text)
                iconHolderBinding.iconView
                    .setImageResource(listItem2.iconRes)
                iconHolder.itemView
                    .setOnClickListener(ActionClickListener(i, 1, iconEditFragment))
                return
            }

            3 -> {
                val borderHolder = viewHolder as BorderHolder
                // The icon resource comes from the static border list at the same position the
                // count used.
                val intValue = BorderSectionView.borderIconIds.get(i)
                val imageView: ImageView = borderHolder.iconView
                val imageView2: ImageView = borderHolder.checkView
                imageView.setImageResource(intValue)
                val borderSectionView = this.owner as BorderSectionView?
                if (borderSectionView!!.index == i) {
                    if (i != 0) {
                        imageView2.visibility = View.VISIBLE
                        imageView2.clearColorFilter()
                    } else {
                        imageView2.visibility = View.INVISIBLE
                    }
                } else {
                    imageView2.visibility = View.INVISIBLE
                }
                imageView.setOnClickListener(
                    ItemClickListener(
                        borderSectionView,
                        i,
                        this,
                        borderHolder,
                        0
                    )
                )
                return
            }

            4 -> {
                val cardHolder = viewHolder as CardHolder
                val cardItem: CardItem = (this.owner as CardManager?)!!.cardItems.get(i)
                val textView2 = cardHolder.titleView
                textView2.setText(cardItem.label)
                // Visible cards get the display sign and the darker grey title; hidden ones get
                // the hide sign and the lighter grey title.
                if (cardItem.visible) {
                    cardHolder.signView.setImageResource(R.drawable.item_display)
                    textView2.setTextColor(Color.parseColor("#ff666666"))
                } else {
                    cardHolder.signView.setImageResource(R.drawable.item_hide)
                    textView2.setTextColor(Color.parseColor("#ffcccccc"))
                }
                cardHolder.signView
                    .setOnClickListener(ActionClickListener2(this, 3, cardItem, cardHolder))
                return
            }

            5 -> {
                val appListHolder = viewHolder as AppListHolder
                val choseAppsActivity = this.owner as ChoseAppsActivity?
                val shortcutInfo2 = choseAppsActivity!!.apps!!.get(i)
                appListHolder.binding.titleView.setText(shortcutInfo2.title)
                appListHolder.binding.iconView
                    .setImageBitmap(shortcutInfo2.icon)
                // The key pairs the shortcut's component with its user, but the checked state is
                // looked up only by component name, so the same component under two users shares
                // one checked state.
                val of = UserKey.of(shortcutInfo2.user)
                val componentKey = ComponentKey(shortcutInfo2.componentName, of)
                appListHolder.binding.checkBox.setChecked(
                    choseAppsActivity.isSelected(componentKey.componentName)
                )
                appListHolder.itemView.setOnClickListener(
                    ActionClickListener2(
                        this,
                        4,
                        appListHolder,
                        componentKey
                    )
                )
                return
            }

            6 -> {
                val clockThemeHolder = viewHolder as ClockThemeHolder
                val view: View = clockThemeHolder.itemView
                val clockContainer: View = clockThemeHolder.clockContainer
                // Each theme tile is forced to a square of the activity's previewSize.
                val layoutParams = view.layoutParams
                val clockSettingActivity = this.owner as ClockSettingActivity?
                layoutParams.height = clockSettingActivity!!.previewSize
                layoutParams.width = clockSettingActivity.previewSize
                val clockThemeItem: ThemeOption = clockSettingActivity.themeOptions.get(i)
                val androidClock = clockContainer.findViewById<AnalogClock?>(R.id.analog_clock)
                // Clock images are applied only when the layout has an analog clock and `i` is
                // valid in all four resource arrays; otherwise the clock keeps whatever images the
                // recycled view already had.
                if (androidClock != null && i < ClockSettingActivity.dialResIds.size && i < ClockSettingActivity.hourHandResIds.size && i < ClockSettingActivity.minuteHandResIds.size && i < ClockSettingActivity.secondHandResIds.size) {
                    val intValue2 = ClockSettingActivity.dialResIds.get(i)
                    ClockSettingActivity.setDialImage(clockSettingActivity, androidClock, intValue2)
                    ClockSettingActivity.setHourHandImage(
                        clockSettingActivity,
                        androidClock,
                        ClockSettingActivity.hourHandResIds.get(i)
                    )
                    ClockSettingActivity.setMinuteHandImage(
                        clockSettingActivity,
                        androidClock,
                        ClockSettingActivity.minuteHandResIds.get(i)
                    )
                    ClockSettingActivity.setSecondHandImage(
                        clockSettingActivity,
                        androidClock,
                        ClockSettingActivity.secondHandResIds.get(i)
                    )
                }
                // The theme is stored as the view tag so code holding only the view can find which
                // theme it shows.
                view.setTag(clockThemeItem.theme)
                val appliedIcon: ImageView = clockThemeHolder.appliedIcon
                // The applied marker uses GONE, not INVISIBLE, so tiles for other themes take no
                // space for it.
                if (clockThemeItem.current) {
                    appliedIcon.visibility = View.VISIBLE
                    appliedIcon.setImageResource(R.drawable.theme_apply_icon)
                } else {
                    appliedIcon.visibility = View.GONE
                }
                // The listener keeps the position, the activity and the theme option for handling
                // the selection.
                view.setOnClickListener(
                    ItemClickListener(
                        i,
                        clockSettingActivity,
                        clockThemeItem,
                        this
                    )
                )
                return
            }

            7 -> {
                val decorationHolder = viewHolder as DecorationHolder
                // The icon list is filtered with the same Effect1 rule as getItemCount, so shown
                // position `i` indexes the filtered list.
                val imageView3: ImageView = decorationHolder.iconView
                val decorationConfig = this.owner as DecorationConfig?
                var arrayList2 =
                    DecorationConfig.effectIconIds as MutableList<Int?>?
                if (decorationConfig!!.style == "Effect1") {
                    // Copies every element except those at indices 2, 3 and 5, keeping order: [a,
                    // b, c, d, e, f, g, h] becomes [a, b, e, g, h].
                    val arrayList3 = ArrayList<Int?>()
                    for ((i2, e2) in arrayList2!!.withIndex()) {
                        if (2 != i2 && 3 != i2 && 5 != i2) {
                            arrayList3.add(e2)
                        }
                    }
                    arrayList2 = arrayList3
                }
                // Unboxes the Int; a null resource id in the list would throw here.
                imageView3.setImageResource(
                    arrayList2!!.get(i)!!.toInt()
                )
                // Without the Effect1 filter, the shown position already equals the index in the
                // full list.
                var fullIndex = 0
                if (decorationConfig.style != "Effect1") {
                    fullIndex = i
                } else {
                    // Effect1 hides entries 2, 3 and 5; map the shown position back to the full list
                    var visibleCount = 0
                    // Example with Effect1: the visible list holds full indices 0, 1, 4, 6, 7, so
                    // shown position 2 ends with fullIndex = 4 and position 3 with fullIndex = 6.
                    // visibleCount counts visible entries passed so far, and fullIndex stops on the
                    // full index of the i-th one.
                    while (visibleCount <= i) {
                        if (fullIndex != 2 && fullIndex != 3 && fullIndex != 5) {
                            visibleCount++
                        }
                        if (visibleCount <= i) {
                            fullIndex++
                        }
                    }
                }
                val view2: View = decorationHolder.background
                // The selection and the click listener use fullIndex, not the shown
                // position. selectedIndex therefore refers to the unfiltered list.
                if (decorationConfig.selectedIndex == fullIndex) {
                    view2.setBackgroundResource(R.drawable.decoration_selected_bg)
                } else {
                    view2.setBackgroundResource(R.drawable.decoration_unselected_bg)
                }
                // Position 0 gets a fixed colour filter and other positions have the filter
                // cleared, so a recycled view never keeps the tint.
                if (i == 0) {
                    imageView3.setColorFilter(-16777216)
                } else {
                    imageView3.setColorFilter(null as ColorFilter?)
                }
                // The listener receives the full-list index, matching how selectedIndex is
                // compared above.
                decorationHolder.itemView.setOnClickListener(
                    SelectClickListener(decorationConfig, fullIndex, this, 0)
                )
                return
            }

            8 -> {
                val fontHolder = viewHolder as FontHolder
                val fontScanSectionView = this.owner as FontScanSectionView?
                val fontStyle: FontStyleOption = FontScanSectionView.fontStyles
                    .get(i)
                val textView3: TextView = fontHolder.titleView
                textView3.setText(fontStyle.label)
                // The label is set twice; the second call replaces it with styled text unless the
                // option's style is DEFAULT.
                val style: Style = fontStyle.type
                textView3.setText(
                    if (style !== Style.DEFAULT)
                        UnicodeStyler.styleText(fontStyle.label, style)
                    else
                        fontStyle.label
                )
                fontHolder.itemView.setOnClickListener(
                    SelectClickListener(
                        fontScanSectionView,
                        i,
                        this,
                        2
                    )
                )
                val imageView4: ImageView = fontHolder.checkView
                // The check shows only on the row equal to previousIndex; selection changes must
                // rebind the affected rows for the marks to move.
                if (i == fontScanSectionView!!.previousIndex) {
                    imageView4.visibility = View.VISIBLE
                } else {
                    imageView4.visibility = View.GONE
                }
                return
            }

            9 -> {
                val pagesHolder = viewHolder as PagesHolder
                // Each page row looks up its section list by the tab name at this position; if the
                // map has no entry the row is left unbound.
                val tabState = this.owner as TabState?
                val list = tabState!!.sections.get(tabState.tabNames.get(i))
                if (list != null) {
                    val recyclerView: RecyclerView = pagesHolder.pages
                    val pageIndicator: PageIndicator = pagesHolder.indicator
                    val context = tabState.activity
                    // A new inner adapter is built on every bind, so a recycled page row replaces
                    // its previous adapter.
                    val pageAdapter = PageAdapter(recyclerView, list)
                    pageAdapter.setCallback(tabState.callback)
                    // When the tab state has an extra item it is wrapped in a one-element list and
                    // the inner adapter is told to redraw.
                    if (tabState.extra != null) {
                        val arrayList4 = ArrayList<Any?>()
                        arrayList4.add(tabState.extra)
                        pageAdapter.extraItems = arrayList4
                        pageAdapter.innerAdapter.notifyDataSetChanged()
                    }
                    // The listener ties page changes in the inner adapter back to the tab state.
                    pageAdapter.listeners.add(PageListener(tabState, pageAdapter, 1))
                    // The grid holds 2 x 4 = 8 tiles per page, the same eight used below to count
                    // pages.
                    val pageGridLayoutManager = PageGridLayoutManager(2, 4, 1)
                    recyclerView.layoutManager = pageGridLayoutManager
                    // PagerSnapHelper refuses to attach to a RecyclerView that already has a fling
                    // listener, so the check prevents a crash when a recycled row is bound again.
                    if (recyclerView.onFlingListener == null) {
                        val pagerSnap = androidx.recyclerview.widget.PagerSnapHelper()
                        pagerSnap.attachToRecyclerView(recyclerView)
                    }
                    // The horizontal space left after the section padding on both sides and four
                    // tile widths is split into five gaps. Example: a 1080-pixel screen, 24-pixel
                    // padding and 200-pixel tiles give (1080 - 48 - 800) / 5 = 46 after integer
                    // division.
                    val gap =
                        ((context.resources.displayMetrics.widthPixels - (context.resources.getDimension(
                            R.dimen.wallpaper_section_horizontal_padding
                        ) * 2.0f).toInt()) - (context.resources.getDimension(
                            R.dimen.option_tile_width
                        )).toInt() * 4) / 5
                    // Half a gap on each side, 23 pixels in the example, lets the outer margins
                    // match the spacing between tiles.
                    val halfGap = gap / 2
                    recyclerView.setPadding(halfGap, 0, halfGap, 0)
                    // Pages are the item count divided by eight, rounded up: 17 items give
                    // ceil(2.125) = 3 pages.
                    val ceil =
                        Math.ceil((list.size.toFloat() / 8.0f).toDouble()).toInt()
                    pageIndicator.setNumPages(ceil)
                    // The indicator is only ever made visible here; with one page it keeps
                    // whatever visibility it already had.
                    if (ceil > 1) {
                        pageIndicator.visibility = View.VISIBLE
                    }
                    // The layout manager reports page changes to this listener, which gets the tab
                    // state, the tab position and the indicator.
                    pageGridLayoutManager.pageListener =
                        StatusLine(
                            tabState,
                            i,
                            pageIndicator,
                            5
                        )
                }
                return
            }

            10 -> {
                val imageHolder = viewHolder as ImageHolder
                // Any exception in this branch is caught below and the bind simply ends, leaving
                // the tile partly bound.
                val imageSelectorActivity = this.owner as ImageSelectorActivity?
                try {
                    // cropItems must line up with images by index, since the same position `i` is
                    // read from both.
                    val list2: MutableList<Image?> = imageSelectorActivity!!.images
                    val list3: MutableList<*>? = imageSelectorActivity.cropItems
                    // The count label is rewritten on every bind with the current number of images
                    // and the maximum.
                    if (list2 != null && list2.size > 0) {
                        imageSelectorActivity.countText
                            .setText(
                                imageSelectorActivity.resources
                                    .getString(
                                        R.string.image_select_text,
                                        list2.size,
                                        imageSelectorActivity.maxCount
                                    )
                            )
                        // The `!!` throws for a null entry, which the surrounding catch turns into
                        // an unbound tile.
                        val image: Image = list2.get(i)!!
                        val path: Any? = image.path
                        // A cropped item shows its cropped file; otherwise the original image is
                        // loaded.
                        val cropBitmapItem = list3!!.get(i) as CropBitmapItem?
                        if (cropBitmapItem!!.isCropped) {
                            com.bumptech.glide.Glide
                                .with(imageSelectorActivity)
                                .load(cropBitmapItem.cropPath)
                                .skipMemoryCache(false)
                                .apply(defaultOptions)
                                .dontAnimate().centerCrop().into(imageHolder.imageView)
                        } else {
                            val requestManager =
                                com.bumptech.glide.Glide.with(
                                    imageSelectorActivity
                                )
                            // The image's uri is preferred and its path is the fallback when there
                            // is no uri.
                            var uri2: Any? = image.uri
                            if (uri2 == null) {
                                uri2 = path
                            }
                            requestManager.load(uri2)
                                .skipMemoryCache(false)
                                .apply(defaultOptions)
                                .dontAnimate().centerCrop().into(imageHolder.imageView)
                        }
                        // The close listener and the edit listener differ only in their last
                        // argument, 0 or 1.
                        imageHolder.closeView
                            .setOnClickListener(ImageClickListener(this, i, image, 0))
                        // Without edit permission the edit button is hidden; with it the button is
                        // given a listener but its visibility is not reset here.
                        if (imageSelectorActivity.editable) {
                            imageHolder.editView
                                .setOnClickListener(ImageClickListener(this, i, image, 1))
                        } else {
                            imageHolder.editView.visibility = View.GONE
                        }
                    }
                } catch (e3: Exception) {
                    // Exceptions are swallowed so a bad entry does not crash the list.
                    return
                }
                return
            }

            11 -> {
                val laminationHolder = viewHolder as BorderHolder
                // Kind 11 reads its icons from the static lamination list and reuses BorderHolder.
                val intValue3 = LaminationSectionView.laminationIconIds
                    .get(i)
                val imageView5: ImageView = laminationHolder.iconView
                // Both the icon (dp_40) and the check mark (dp_24) are resized on every bind, not
                // only when the holder is created.
                val layoutParams2 = imageView5.getLayoutParams()
                imageView5.setImageResource(intValue3)
                val laminationSectionView = this.owner as LaminationSectionView?
                layoutParams2.width =
                    laminationSectionView!!.getResources().getDimension(
                        R.dimen.dp_40
                    ).toInt()
                layoutParams2.height =
                    laminationSectionView.getResources().getDimension(
                        R.dimen.dp_40
                    ).toInt()
                imageView5.setLayoutParams(layoutParams2)
                val imageView6: ImageView = laminationHolder.checkView
                val layoutParams3 = imageView6.getLayoutParams()
                layoutParams3.width =
                    laminationSectionView.getResources().getDimension(
                        R.dimen.dp_24
                    ).toInt()
                layoutParams3.height =
                    laminationSectionView.getResources().getDimension(
                        R.dimen.dp_24
                    ).toInt()
                imageView6.setLayoutParams(layoutParams3)
                // A selected row at position 0 leaves the check's visibility unchanged, unlike
                // kind 3, which hides it.
                if (laminationSectionView.index == i) {
                    if (i != 0) {
                        imageView6.visibility = View.VISIBLE
                        imageView6.clearColorFilter()
                    }
                } else {
                    imageView6.visibility = View.INVISIBLE
                }
                // The listener's last argument is 4, while kind 3 passes 0.
                imageView5.setOnClickListener(
                    ItemClickListener(
                        laminationSectionView,
                        i,
                        this,
                        laminationHolder,
                        4
                    )
                )
                return
            }

            12 -> {
                // Each swatch row fills the width of its parent and is 32 dp tall.
                val colorHolder = viewHolder as ColorHolder
                val pictureEffectSettingActivity =
                    this.owner as PictureEffectSettingActivity?
                val gradientShapeItem: GradientShapeItem? = pictureEffectSettingActivity!!
                    .strokeItems[i] as GradientShapeItem?
                val view3: View = colorHolder.itemView
                val colorView: ColorView = colorHolder.colorView
                val layoutParams4 = view3.layoutParams
                // The size is set only when the view already has layout params; otherwise the row
                // keeps its default size.
                if (layoutParams4 != null) {
                    layoutParams4.width = -1
                    layoutParams4.height =
                        FeatureFlags.dpToPx(
                            32.0f,
                            pictureEffectSettingActivity.resources.displayMetrics
                        )
                }
                // Every swatch gets a stroke and a default click listener; the "more" types
                // replace that listener below.
                colorView.setStroke(true)
                colorView.setOnClickListener(SortingClickListener(19, this, gradientShapeItem))
                // The item is dereferenced after the listener above was already built with it.
                val type: Int = gradientShapeItem!!.type
                val list4 = gradientShapeItem.colors
                // More and gradient are reset first so a recycled swatch does not keep the
                // previous item's mode.
                colorView.setMore(false)
                colorView.setGradient(false)
                // Type 0 shows colors[0] as a solid colour; type 1 shows a gradient from colors[0]
                // to colors[1]; types 3 and 4 become "more" tiles with MoreClickListener 0 or 1;
                // any other type keeps only the stroke and default listener.
                if (type != 0) {
                    if (type != 1) {
                        if (type != 3) {
                            if (type == 4) {
                                colorView.setMore(true)
                                colorView.setOnClickListener(MoreClickListener(this, 1))
                            }
                        } else {
                            colorView.setMore(true)
                            colorView.setOnClickListener(MoreClickListener(this, 0))
                        }
                    } else {
                        // Type 1 needs at least two colours; fewer would throw an index exception.
                        colorView.setColor(list4[0])
                        colorView.setColor2(list4[1])
                        colorView.setGradient(true)
                    }
                } else {
                    colorView.setColor(list4[0])
                }
                return
            }

            13 -> {
                val rahmenHolder = viewHolder as RahmenHolder
                val selectRahmenActivity = this.owner as SelectRahmenActivity?
                val view4: View = rahmenHolder.itemView
                val imageView7: ImageView = rahmenHolder.iconView
                // A row without layout params gets WRAP_CONTENT params before the size is applied.
                var layoutParams5 = view4.layoutParams
                if (layoutParams5 == null) {
                    layoutParams5 = ViewGroup.LayoutParams(-2, -2)
                }
                // The side length comes from computeSize on the grid size and the shorter screen
                // side; the width is then copied so the frame tile is square.
                layoutParams5.height =
                    StringUtils.computeSize(
                        selectRahmenActivity!!.gridSize,
                        4,
                        Math.min(selectRahmenActivity.screenWidth, selectRahmenActivity.screenHeight),
                        3
                    )
                layoutParams5.width = layoutParams5.height
                rahmenHolder.itemView.setLayoutParams(layoutParams5)
                val rahmenItem: RahmenItem = selectRahmenActivity.rahmenItems
                    .get(i)
                // Each frame is read from its raw resource id and decoded synchronously during
                // binding.
                val openRawResource: InputStream = selectRahmenActivity.resources
                    .openRawResource(rahmenItem.resId)
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = false
                options.inPreferredConfig = Bitmap.Config.RGB_565
                options.inPurgeable = true
                options.inInputShareable = true
                options.inSampleSize = 1
                val decodeStream =
                    BitmapFactory.decodeStream(openRawResource)
                // A failure to close the stream is only logged, so the decoded bitmap is still
                // shown.
                try {
                    openRawResource.close()
                } catch (e4: IOException) {
                    e4.printStackTrace()
                }
                imageView7.setImageBitmap(decodeStream)
                // The item is stored as the image view's tag so a handler holding only the view
                // can recover it.
                imageView7.setTag(rahmenItem)
                imageView7.setOnClickListener(SortingClickListener(22, this, rahmenItem))
                return
            }

            14 -> {
                val shapeHolder = viewHolder as ShapeHolder
                val shapeView = this.owner as ShapeView?
                val imageView8: ImageView = shapeHolder.iconView
                // Position 0 is the "none" tile with a fixed tint; later positions clear the tint
                // and show shapes[i - 1].
                if (i == 0) {
                    imageView8.setImageResource(R.drawable.island_none)
                    imageView8.setColorFilter(-16777216)
                } else {
                    imageView8.setColorFilter(null as ColorFilter?)
                    // When the bitmap list is shorter than the count, the image is not replaced
                    // and a recycled view keeps its old picture.
                    if (ShapeView.shapes.size > i - 1) {
                        imageView8.setImageBitmap(
                            ShapeView.shapes
                                .get(i - 1) as Bitmap?
                        )
                    }
                }
                val imageView9: ImageView = shapeHolder.checkView
                // The check mark follows selectedPosition, which counts the "none" tile, so
                // position 0 can be selected.
                if (i == shapeView!!.selectedPosition) {
                    imageView9.visibility = View.VISIBLE
                } else {
                    imageView9.visibility = View.GONE
                }
                shapeHolder.itemView
                    .setOnClickListener(SelectClickListener(shapeView, this, i, 8))
                return
            }

            15 -> {
                val videoHolder = viewHolder as VideoHolder
                val videoSelectorActivity = this.owner as VideoSelectorActivity?
                try {
                    // Mirrors the image branch: the count label is refreshed, the uri is preferred
                    // over the path, and any exception ends the bind quietly.
                    val list5: MutableList<Image?> = videoSelectorActivity!!.videos
                    if (list5 != null && list5.size > 0) {
                        videoSelectorActivity.countText
                            .setText(
                                videoSelectorActivity.resources
                                    .getString(
                                        R.string.image_select_text_video,
                                        list5.size,
                                        videoSelectorActivity.maxCount
                                    )
                            )
                        // The `!!` throws for a null entry, which the catch turns into an unbound
                        // tile.
                        val image2: Image = list5.get(i)!!
                        val uri2: Any? = image2.path
                        val requestManager = com.bumptech.glide.Glide
                            .with(videoSelectorActivity)
                        // Falls back to the path when the uri is missing, as the image branch
                        // does.
                        var uri3: Any? = image2.uri
                        if (uri3 == null) {
                            uri3 = uri2
                        }
                        // Video thumbnails skip the memory cache and are decoded at 200 x 200
                        // pixels before cropping.
                        requestManager.load(uri3)
                            .skipMemoryCache(true)
                            .apply(defaultOptions)
                            .override(200, 200)
                            .dontAnimate().centerCrop().into(videoHolder.imageView)
                        // Only a close action exists for videos; its listener carries the position
                        // and the entry.
                        videoHolder.closeView
                            .setOnClickListener(PreviewClickListener(this, i, image2, 2))
                        return
                    }
                    return
                } catch (e5: Exception) {
                    // Exceptions are swallowed so one bad video entry leaves its tile empty rather
                    // than crashing the list.
                    return
                }
            }

            16 -> {
                val wallpaperHolder = viewHolder as WallpaperHolder
                val wallpaperHolderBinding: View = wallpaperHolder.itemView
                val wallpaperLocalView = this.owner as WallpaperLocalView?
                var layoutParams6 = wallpaperHolderBinding.layoutParams
                // A missing layout is replaced with MATCH_PARENT params before the size fields
                // below are written.
                if (layoutParams6 == null) {
                    layoutParams6 = ViewGroup.LayoutParams(-1, -1)
                }
                // The item size is read from selectedIndex for the height and lastPosition for the
                // width, and the Glide override below uses the same pair, so each image is decoded
                // at the size of its tile.
                layoutParams6.height = wallpaperLocalView!!.selectedIndex
                layoutParams6.width = wallpaperLocalView.lastPosition
                wallpaperHolder.itemView.layoutParams = layoutParams6
                val wallpaperImg: ImageView? = wallpaperHolder.imageView
                // The image is loaded only when the layout has the wallpaper image view; the file
                // for position `i` is pendingThemes[i - 1] because position 0 is the extra choose
                // row.
                if (wallpaperImg != null) {
                    com.bumptech.glide.Glide.with(
                        wallpaperImg
                    ).load(
                        Uri.fromFile(File(wallpaperLocalView.pendingThemes[i - 1]))
                    ).override(
                        wallpaperLocalView.lastPosition,
                        wallpaperLocalView.selectedIndex
                    )
                        .centerCrop()
                        .placeholder(wallpaperLocalView.placeholderDrawable).into(wallpaperImg)
                    // The tag is the file name with ".png" removed, which gives other code the
                    // theme name from the view.
                    wallpaperImg.tag = File(
                        wallpaperLocalView.pendingThemes[i - 1]
                    ).name.replace(".png", "")
                    // Long clicks are wired only on rows that have the image view.
                    wallpaperHolder.itemView.setOnLongClickListener(
                        LocalWallpaperLongClick(
                            i,
                            1,
                            this,
                            wallpaperHolder
                        )
                    )
                }
                // Every position, including 0, gets the click listener with action 10.
                wallpaperHolder.itemView
                    .setOnClickListener(ActionClickListener(i, 10, this))
                return
            }

            else -> {
                // Recommended-wallpaper cards are sized from the container's measured width, so
                // that container must have been measured before binding.
                val recommendHolder = viewHolder as RecommendHolder
                val cardView: View = recommendHolder.itemView
                val imageView10: ImageView = recommendHolder.preview
                val cardView2: CardView? = cardView as CardView?
                val multiHolder: MultiHolder = MultiHolder.getInstance()
                val recommendSection = this.owner as RecommendSection?
                val context2: Context = recommendSection!!.context
                val list6 = RecommendSection.wallpaperThumbnails
                // The card height is its width times the screen aspect ratio, so each preview has
                // the screen's shape.
                val screenAspectRatio: Float = multiHolder.getScreenAspectRatio(context2)
                // Three paddings are subtracted and the rest is split four ways. Example: a
                // 1000-pixel container and 20-pixel padding give (1000 - 60) / 4 = 235.
                var width = (((recommendSection.container
                    .measuredWidth) - (3.0f * context2.resources.getDimension(
                    R.dimen.wallpaper_picker_entry_drawable_padding
                ))).toInt()) / 4
                val list7 = RecommendSection.wallpaperUrls
                // With more than four wallpapers the same space is split five ways instead: (1000
                // - 60) / 5 = 188.
                if (list7.size > 4) {
                    width = (((recommendSection.container.measuredWidth) - (3.0f * context2.resources.getDimension(
                        R.dimen.wallpaper_picker_entry_drawable_padding
                    ))).toInt()) / 5
                }
                // New LayoutParams replace the card's existing params; the card is assumed to be a
                // CardView.
                cardView2!!.layoutParams =
                    ViewGroup.LayoutParams(
                        width,
                        ((width.toFloat()) * screenAspectRatio).toInt()
                    )
                // Only the last card shows the change
                // view.
                recommendHolder.changeView.visibility =
                    if ((i == list7.size - 1)) View.VISIBLE else View.GONE
                // The image is cleared first, so positions beyond the thumbnail list show nothing
                // instead of a recycled thumbnail.
                imageView10.setImageDrawable(null as Drawable?)
                // Thumbnails and URLs are separate lists; the row count comes from the URLs, so a
                // shorter thumbnail list leaves trailing cards blank.
                if (i < list6.size) {
                    imageView10.setImageResource(
                        list6.get(i)!!.toInt()
                    )
                }
                // The listener receives the position, action 3, the adapter and the holder.
                cardView2.setOnClickListener(PreviewClickListener(i, 3, this, recommendHolder))
                return
            }
        }
    }
}
