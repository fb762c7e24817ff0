/*
 * A drop target whose parent is shown only for drags that start in AppsCustomizePagedView.
 * Dropping an app or item on it launches a UiTaskLambda on the launcher's lifecycle scope, on the
 * IO dispatcher. onFinishInflate captures the normal text colour, the hover tint and the
 * TransitionDrawable. onDragEnter, onDragExit and onDragStart switch between these states.
 * onDragStart sets acceptingDrops, and reset clears it again.
 */
package com.norsalix.launcher

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import com.norsalix.launcher.cool.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivityScopes
import unnamed.AppInfo2
import unnamed.FolderItem
import unnamed.ItemInfo2
import unnamed.ItemRequest
import unnamed.LauncherAppState
import unnamed.UiTaskLambda

class EditDropTarget @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : ButtonDropTarget(context, attrs, defStyle) {
    var normalTextColor: ColorStateList? = null
    var transitionDrawable: TransitionDrawable? = null

    @Suppress("UNCHECKED_CAST")
    override fun acceptDrop(item: FolderItem): Boolean {
        val info: Any? = item.dragInfo
        if (info is AppInfo2 || info is ItemInfo2) {
            val activity = launcher
            if (activity != null) {
                ActivityScopes.lifecycleScope(activity).launch(
                    Dispatchers.IO,
                    block = UiTaskLambda(item, this, null, 2) as suspend CoroutineScope.() -> Unit
                )
            }
        }
        // We return false regardless, so that EditDropTarget does not act as a DropTarget
        item.deferCleanup = false
        return false
    }

    override fun onDragEnter(item: FolderItem) {
        item.dragView.setColor(hoverColor)
        if (transitionDrawable != null) {
            transitionDrawable!!.startTransition(transitionDuration)
        }
        setTextColor(hoverColor)
    }

    /**
     * Once the drag has completed, the hover colours stay and only the paint tint is cleared.
     */
    override fun onDragExit(item: FolderItem) {
        item.dragView.setColor(0)

        if (!item.dragComplete) {
            if (transitionDrawable != null) {
                transitionDrawable!!.resetTransition()
            }
            setTextColor(normalTextColor)
        }
    }

    override fun onDragStart(source: ItemRequest?, info: Any?) {
        // Only drags from AppsCustomizePagedView are accepted, and for any other source the parent
        // ViewGroup is hidden. Every new drag first resets the transition and the text colour.
        acceptingDrops = source is AppsCustomizePagedView
        val delete = acceptingDrops
        if (transitionDrawable != null) {
            transitionDrawable!!.resetTransition()
        }
        setTextColor(normalTextColor)
        if (parent != null) {
            (parent as ViewGroup).setVisibility(if (delete) VISIBLE else GONE)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        normalTextColor = getTextColors()
        hoverColor = getResources().getColor(R.color.edit_target_hover_tint)
        // The current drawable may be null, which leaves the transition steps skipped; a drawable
        // of another type would make this cast throw.
        transitionDrawable = getCurrentDrawable() as TransitionDrawable?
        if (transitionDrawable != null) {
            transitionDrawable!!.setCrossFadeEnabled(true)
        }

        // Remove the text in the Phone UI in landscape
        if (getResources().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The text is blanked only in landscape, and only while LauncherAppState reports that
            // it is not initialized.
            if (!LauncherAppState.getInstance(getContext()).isInitialized) {
                setText("")
            }
        }
    }

    /**
     * Clears the flag that onDragStart set.
     */
    override fun reset() {
        acceptingDrops = false
    }
}
