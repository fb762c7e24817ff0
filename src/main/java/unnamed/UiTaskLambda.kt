package unnamed

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.iconlib.edit.studio.MainActivity
import com.iconlib.edit.studio.bean.IconConfig
import com.welrovan.editlib.EditInfoActivity
import com.norsalix.launcher.EditDropTarget
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.io.deleteRecursively

/**
 * Runs one of several UI tasks chosen by caseIndex. first and second are cast to a different type
 * in each case, so a mismatched pairing throws ClassCastException.
 */
class UiTaskLambda(@JvmField var first: Any?, @JvmField val second: Any?, @JvmField val caseIndex: Int) : suspend (CoroutineScope) -> Any? {
    /**
     * Leaves first null. Only case 6 never reads first.
     */
    constructor(second: Any?, caseIndex: Int) : this(null, second, caseIndex)

    constructor(first: Any?, second: Any?, completion: Any?, caseIndex: Int) : this(first, second, caseIndex)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseIndex) {
            0 -> {
                val recycler = first as RecyclerView
                Toast.makeText(recycler.context, "Loading", Toast.LENGTH_SHORT).show()
                (second as View).visibility = View.VISIBLE
            }
            2 -> {
                val pair = first as FolderItem
                val dropTarget = second as EditDropTarget
                val requestInfo = pair.item as ItemInfo
                val shortcutInfo = requestInfo.title
                val itemInfo = pair.item
                val componentName: ComponentName?
                val icon: Bitmap?
                if (itemInfo is AppInfo2) {
                    icon = itemInfo.iconBitmap
                    componentName = itemInfo.componentName
                } else {
                    icon = (itemInfo as ItemInfo2).iconBitmap
                    componentName = (pair.item as ItemInfo2).intent.component
                }
                var highResIcon: Bitmap? = null
                // If the icon lookup fails, highResIcon stays null and the item's own bitmap is
                // used instead.
                try {
                    highResIcon = LauncherAppState.getInstance(dropTarget.context)
                        .iconProvider
                        .loadIcon(componentName, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val customIcon = highResIcon ?: icon
                Thread.currentThread().toString()
                val uniqueId = requestInfo.id
                // Folder mode is chosen only when the item is an ItemInfo2. An AppInfo2 starts the
                // editor in app mode.
                val isFolder = pair.item is ItemInfo2
                EditInfoActivity.startEditor(dropTarget.launcher, uniqueId, shortcutInfo?.toString(), icon, customIcon, componentName, false, isFolder)
            }
            3 -> {
                val context = first as Context
                val externalFilesDir = context.getExternalFilesDir(null)
                val configDir = File("${externalFilesDir?.absolutePath}/icon_studio/configs", (second as IconConfig).title)
                // Removes the config folder together with everything inside it. A missing folder
                // is left alone.
                if (configDir.exists()) {
                    configDir.deleteRecursively()
                }
            }
            6 -> {
                val scopeHolder = second as CoroutineScopeHolder
                // The only state below INITIALIZED is DESTROYED. In that case the scope's job is
                // cancelled instead of adding an observer to a lifecycle that has already ended.
                if (scopeHolder.lifecycle.currentState < Lifecycle.State.INITIALIZED) {
                    scope.coroutineContext[Job]?.cancel(null)
                } else {
                    scopeHolder.lifecycle.addObserver(scopeHolder)
                }
            }
        }
        return Unit
    }
}
