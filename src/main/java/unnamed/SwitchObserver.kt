/*
 * Adapts one Observer to five kinds of target, chosen by kind. Each branch casts the target and
 * the emitted value to the types that kind expects, so a mismatched pairing throws
 * ClassCastException on the first change. Kinds 1 and 2 apply the same music state: kind 1 to a
 * widget's RemoteViews and kind 2 to a view holder's own views. Kind 0 posts widget-apply events,
 * kind 3 copies shortcut lists, and kind 4 re-attaches a content view. Any other kind refreshes a
 * wrapped widget when its config is emitted.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.wallpaper.util.WallpaperColorWrap
import com.collection.dalnorio.widgets.BaseWidgets
import com.collection.dalnorio.widgets.MusicWidget
import com.collection.dalnorio.widgets.WidgetWrapView
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.norsalix.kkwidget.freestyle.util.ShapeView
import com.midelor.manager.ThemeWidgetEvent
import com.norsalix.launcher.cool.R

class SwitchObserver(private val target: Any, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                (target as ComposeWidgetView).run {
                    val event = value as ThemeWidgetEvent
                    // Other event types, and events whose widget name is empty, are ignored. The
                    // work is posted, so it runs later on the view's message queue instead of
                    // inside this callback.
                    if (event is WidgetApplyEvent) {
                        if (event.widgetInfo.widgetName.isNotEmpty()) {
                            post(TaskRunnable(6, this, event))
                        }
                    }
                }
            }

            1 -> {
                (target as MusicWidget).run {
                    with(value as MusicState) {
                        // An invalid state changes nothing. Inside with, names such as song,
                        // singer, action and playing resolve to the state first, and to the widget
                        // only where the state has no such member.
                        if (value.valid) {
                            val cover = value.cover
                            val context = widgetContext
                            // modified records whether any RemoteViews setter ran. The widget is
                            // then pushed once at the end, and only when something changed.
                            var modified = false
                            val r = style
                            val remoteViews = widgetViews
                            if (song != null) {
                                // Only styles 1, 3, 4, 5 and 7 show song and singer text. For any
                                // other style this assignment leaves modified false, which is what
                                // it still is at this point.
                                modified = when (r) {
                                    1, 3, 4, 5, 7 -> {
                                        remoteViews.setTextViewText(R.id.tv_song, song)
                                        true
                                    }

                                    else -> false
                                }
                            }
                            if (singer != null) {
                                when (r) {
                                    1, 3, 4, 5, 7 -> {
                                        remoteViews.setTextViewText(R.id.tv_singer, singer)
                                        modified = true
                                    }
                                }
                            }
                            if (cover != null) {
                                // The else branch keeps the earlier value, so a text change made
                                // above is not lost for styles without a cover. Styles 3 and 4
                                // round the cover with dp_50, and styles 5 and 7 with dp_6.
                                modified = when (r) {
                                    3, 4 -> {
                                        remoteViews.setImageViewBitmap(
                                            R.id.iv_image,
                                            BaseWidgets.roundCornerBitmap(
                                                R.dimen.dp_50,
                                                context,
                                                cover,
                                            )
                                        )
                                        true
                                    }

                                    5, 7 -> {
                                        remoteViews.setImageViewBitmap(
                                            R.id.iv_image,
                                            BaseWidgets.roundCornerBitmap(
                                                R.dimen.dp_6,
                                                context,
                                                cover,
                                            )
                                        )
                                        true
                                    }

                                    8 -> {
                                        // Style 8 first rotates the cover by 7 degrees with
                                        // filtering, which sizes the new bitmap to the rotated
                                        // bounds, and then rounds it with dp_6.
                                        val matrix = Matrix()
                                        matrix.postRotate(7f)
                                        remoteViews.setImageViewBitmap(
                                            R.id.iv_image,
                                            BaseWidgets.roundCornerBitmap(
                                                R.dimen.dp_6,
                                                context,
                                                Bitmap.createBitmap(
                                                    cover,
                                                    0,
                                                    0,
                                                    cover.width,
                                                    cover.height,
                                                    matrix,
                                                    true
                                                )
                                            )
                                        )
                                        true
                                    }

                                    else -> modified
                                }
                            }
                            // Action 2 always ends in the paused state and marks the widget
                            // changed, whether or not it was playing. Action 3 changes anything
                            // only when not already playing. Example: action 3 with playing
                            // already true and no song, singer or cover set pushes no update.
                            if (action == 2) {
                                if (!playing) {
                                    playing = false
                                    updatePlayState(false)
                                } else {
                                    playing = false
                                    updatePlayState(false)
                                }
                                modified = true
                            } else if (action == 3) {
                                if (!playing) {
                                    playing = true
                                    updatePlayState(true)
                                    modified = true
                                }
                            }
                            if (modified) {
                                // The collected RemoteViews are applied to the widget identified
                                // by appWidgetId.
                                appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
                            }
                        }
                    }
                }
            }

            2 -> {
                (target as MusicViewHolder).run {
                    with(value as MusicState) {
                        // Applies the same state as kind 1, directly to views. Each view may be
                        // null, and a null song, singer or cover leaves that view's current
                        // content.
                        if (value.valid) {
                            val cover = value.cover
                            val type = style
                            songView?.let {
                                song?.let { song -> it.text = song }
                            }
                            singerView?.let {
                                singer?.let { singer -> it.text = singer }
                            }
                            coverView?.let {
                                cover?.let { cover ->
                                    it.setImageBitmap(cover)
                                    // Clipping to the outline lets the view's outline shape the
                                    // cover. Style 8 gets the same 7 degree tilt as the widget,
                                    // here as a view rotation instead of a new bitmap.
                                    it.setClipToOutline(true)
                                    if (type == 8) {
                                        it.rotation = 7f
                                    }
                                }
                            }
                            playButton?.let {
                                // Action 2 records paused and shows the play icon; action 3
                                // records playing and shows the pause icon. Styles without a
                                // listed icon keep their current image, though playing still
                                // changes. Without a play button, playing is not updated at all.
                                if (action == 2) {
                                    playing = false
                                    when (type) {
                                        1 -> it.setImageResource(R.drawable.music_1_play)
                                        3, 4 -> it.setImageResource(R.drawable.music_3_play)
                                        7, 8 -> it.setImageResource(R.drawable.music_7_play)
                                        else -> {}
                                    }
                                } else {
                                    if (action == 3) {
                                        playing = true
                                        when (type) {
                                            1 -> it.setImageResource(R.drawable.music_1_pause)
                                            3, 4 -> it.setImageResource(R.drawable.music_3_pause)
                                            7, 8 -> it.setImageResource(R.drawable.music_7_pause)
                                            else -> {}
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            3 -> {
                (target as ShapeView).run {
                    val infos = value as ArrayList<ShortcutInfo2>
                    // The list is copied, so later changes to the emitted list do not reach
                    // shortcutInfos.
                    shortcutInfos = ArrayList(infos)
                    if (infos.size > 0) {
                        // The first icon's width is read but not kept
                        (shortcutInfos[0] as ShortcutInfo2).icon.width
                        (shortcutInfos[0] as ShortcutInfo2).icon.width
                    }
                }
            }

            4 -> {
                (target as SectionConfig).run {
                    value as Boolean?
                    val root = contentView
                    val holder = viewHolder
                    val liveColor: WallpaperColorWrap? =
                        (liveHolder.mLazyState.value as MutableLiveData<WallpaperColorWrap?>).value
                    val parent = root.parent as ViewGroup // 获取父容器
                    // The index is read before removal so that the view goes back into the same
                    // slot. The holder's view is cleared in between, and re-adding root requests a
                    // new layout. If root has no parent, the cast throws.
                    var index = parent.indexOfChild(root)
                    parent.removeView(root)
                    holder?.view = null
                    parent.addView(root, index)
                }
            }

            else -> {
                (target as WidgetWrapView).run {
                    // The widget refreshes only when the emitted config equals this view's
                    // widgetConfig; a null value matches only a null config.
                    if (value as EditWidgetConfig? == widgetConfig) {
                        refresh()
                    }
                }
            }
        }
    }
}
