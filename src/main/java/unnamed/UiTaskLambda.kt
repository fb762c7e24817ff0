/*
 * Suspend lambda that runs one of several UI and file tasks on a coroutine scope. caseIndex
 * chooses the task, and first and second are untyped inputs cast to whatever that case needs. The
 * cases show a loading toast, load a widget config and open the icon editor for a launcher item.
 * Others delete a saved icon config folder, create an icon for a shortcut, list a directory's
 * files, tie a scope holder to a lifecycle, or launch activity coroutines. Only case 4 returns its
 * own value; every other case returns Unit. A wrong input type throws ClassCastException.
 */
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

class UiTaskLambda(@JvmField var first: Any?, @JvmField val second: Any?, @JvmField val caseIndex: Int) : suspend (CoroutineScope) -> Any? {
    /**
     * Leaves first null, so it only suits cases that read second alone, such as 6 and the default.
     */
    constructor(second: Any?, caseIndex: Int) : this(null, second, caseIndex)

    /**
     * The completion argument is accepted but ignored.
     */
    constructor(first: Any?, second: Any?, completion: Any?, caseIndex: Int) : this(first, second, caseIndex)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseIndex) {
            0 -> {
                val recycler = first as RecyclerView
                Toast.makeText(recycler.context, "Loading", Toast.LENGTH_SHORT).show()
                (second as View).visibility = View.VISIBLE
            }
            1 -> {
                val holder = first as WidgetHolder
                holder.composeWidgetView.loadConfig(second as String)
            }
            2 -> {
                val pair = first as FolderItem
                val dropTarget = second as EditDropTarget
                // pair.item must be an ItemInfo for the title and id, and either an AppInfo2 or an
                // ItemInfo2 for the icon and component.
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
                // If the high-resolution load throws, the error is printed and the item's own
                // bitmap becomes the custom icon.
                var highResIcon: Bitmap? = null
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
                // The last editor flag is true only for ItemInfo2 items.
                val isFolder = pair.item is ItemInfo2
                EditInfoActivity.startEditor(dropTarget.launcher, uniqueId, shortcutInfo?.toString(), icon, customIcon, componentName, false, isFolder)
            }
            3 -> {
                val context = first as Context
                val externalFilesDir = context.getExternalFilesDir(null)
                // The folder is named by the config's title under icon_studio/configs in the
                // external files directory; nothing is deleted if it is absent.
                val configDir = File("${externalFilesDir?.absolutePath}/icon_studio/configs", (second as IconConfig).title)
                if (configDir.exists()) {
                    configDir.deleteRecursively()
                }
            }
            4 -> {
                val fragment = first as Fragment
                val fragmentContext = fragment.requireContext()
                val mainActivity = fragment.requireActivity() as MainActivity
                // Config, app list and state come from the hosting MainActivity's current values;
                // a null config, shortcut icon or component throws NullPointerException.
                val selectedConfig = mainActivity.currentIconConfig.value as IconConfig?
                val mainActivity2 = fragment.requireActivity() as MainActivity
                val appsList = mainActivity2.appsState.value as List<*>?
                val mainActivity3 = fragment.requireActivity() as MainActivity
                val activityState = mainActivity3.activityStateFlow().value as ActivityState
                val appInfo = second as ShortcutInfo2
                return activityState.createIcon(fragmentContext, appInfo.icon!!, appInfo.componentName!!, selectedConfig!!, appsList)
            }
            5 -> {
                val holder = first as Request2Holder
                val directory = File(second as String)
                // A missing path, a non-directory or a null listing each publish an empty list, so
                // the holder always receives a list.
                val fileList: List<FileEntry> = if (directory.exists() && directory.isDirectory) {
                    val masks = directory.listFiles(FileOrFolderFilter(1))
                    if (masks != null) {
                        val fileEntries = ArrayList<FileEntry>(masks.size)
                        for (mask in masks) {
                            fileEntries.add(FileEntry(mask.name, mask.absolutePath))
                        }
                        fileEntries
                    } else {
                        emptyList()
                    }
                } else {
                    emptyList()
                }
                holder.fileListState.publish(fileList)
            }
            6 -> {
                val scopeHolder = second as CoroutineScopeHolder
                // Only DESTROYED ranks below INITIALIZED; in that state the scope's job is
                // cancelled instead of adding the observer.
                if (scopeHolder.lifecycle.currentState < Lifecycle.State.INITIALIZED) {
                    scope.coroutineContext[Job]?.cancel(null)
                } else {
                    scopeHolder.lifecycle.addObserver(scopeHolder)
                }
            }
            else -> {
                val activity = second as MainActivity
                // Five child coroutines start concurrently with ActivityCoroutine indexes 0 to 4,
                // and this case returns without waiting for them.
                scope.launch { ActivityCoroutine(0, activity).invoke(this) }
                scope.launch { ActivityCoroutine(1, activity).invoke(this) }
                scope.launch { ActivityCoroutine(2, activity).invoke(this) }
                scope.launch { ActivityCoroutine(3, activity).invoke(this) }
                scope.launch { ActivityCoroutine(4, activity).invoke(this) }
            }
        }
        return Unit
    }
}
