/*
 * Updates the main activity's state and files for the selected sub config, then applies any
 * pending icon config. The selected sub config's key is first removed from the icon mappings. With
 * remove true, sub_configs.json is rewritten with the current items in pretty-printed form, and
 * the sub config's own file is recreated holding the current icon config. With remove false, the
 * selection is also dropped from the sub config list, sub_configs.json is rewritten compactly, and
 * the sub config's file is deleted. Both branches write under the app's external files dir in
 * icon_studio/configs/<folderName>.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.iconlib.edit.studio.MainActivity
import com.iconlib.edit.studio.bean.IconConfig
import com.iconlib.edit.studio.bean.SubConfigs
import java.io.File
import java.util.ArrayList

class SubConfigSaver constructor(val activity: MainActivity, val remove: Boolean) {
    fun run() {
        val mainActivity = activity
        val item = mainActivity.configState.value as ConfigState
        val subConfigListFlow = mainActivity.subConfigListFlow
        val subConfigItemsFlow = mainActivity.subConfigItemsFlow
        val it = item.iconMappings
        val subConfigsFlow = mainActivity.subConfigsFlow
        // selectedKey is null when no sub config is selected; in that case the !! on this same
        // flow in either branch throws NullPointerException.
        val value = subConfigsFlow.flow.value as SubConfigs?
        val selectedKey = value?.key
        it.remove(selectedKey)
        if (remove) {
            val activity = mainActivity
            val item2 = activity.folderName
            val list = subConfigItemsFlow.flow.value as List<*>
            val configs = subConfigsFlow.flow.value!! as SubConfigs
            val iconConfigFlow = activity.stateFlow
            val item3 = iconConfigFlow.flow.value!! as IconConfig
            // Files live in <external files dir>/icon_studio/configs/<folderName>/, with
            // sub_configs.json beside a file named after the sub config.
            val item4 = StringUtils.joinPath(activity.getExternalFilesDir(null)?.absolutePath, "/icon_studio/configs")
            val subConfigsFile = File(File(item4, item2), "sub_configs.json")
            if (subConfigsFile.exists()) {
                subConfigsFile.delete()
            }
            // mkdirs creates the folder on the first save for this folder name; delete followed by
            // createNewFile leaves an empty file that writeText then fills.
            subConfigsFile.parentFile?.mkdirs()
            subConfigsFile.createNewFile()
            val json = GsonBuilder().setPrettyPrinting().create().toJson(list)
            subConfigsFile.writeText(json)
            // No mkdirs is needed here because the same folder was created just above.
            val configFile = File(File(item4, item2), configs.name)
            if (configFile.exists()) {
                configFile.delete()
            }
            configFile.createNewFile()
            val json2 = GsonBuilder().setPrettyPrinting().create().toJson(item3)
            configFile.writeText(json2)
        } else {
            // A copy of the list is edited and passed to update, so the flow receives a new list
            // rather than the old one mutated; remove drops the first element equal to the
            // selection.
            val list2 = ArrayList<Any?>()
            list2.addAll(subConfigListFlow.value as Collection<*>)
            list2.remove(subConfigsFlow.flow.value)
            subConfigListFlow.update(list2)
            val activity = mainActivity
            val item2 = activity.folderName
            val list = subConfigItemsFlow.flow.value as List<*>
            val configs = subConfigsFlow.flow.value!! as SubConfigs
            val item3 = StringUtils.joinPath(activity.getExternalFilesDir(null)?.absolutePath, "/icon_studio/configs")
            val subConfigsFile = File(File(item3, item2), "sub_configs.json")
            if (subConfigsFile.exists()) {
                subConfigsFile.delete()
            }
            subConfigsFile.parentFile?.mkdirs()
            // The output here is compact Gson, unlike the pretty-printed write in the other
            // branch.
            val json = Gson().toJson(list)
            subConfigsFile.writeText(json)
            val configFile = File(File(item3, item2), configs.name)
            // In this branch the sub config's own file is only deleted, not rewritten.
            if (configFile.exists()) {
                configFile.delete()
            }
        }
        val iconConfig: IconConfig? = mainActivity.pendingIconConfig
        if (iconConfig != null) {
            mainActivity.iconConfigSaver.save(iconConfig)
            // Clearing the pending config and resetting stepCount after the save keeps a later run
            // from saving the same config again.
            mainActivity.pendingIconConfig = null
            mainActivity.stepCount = 0
            val selectionFlow = mainActivity.currentShortcut
            // Picks the first shortcut whose drawable is a Filter or whose component name already
            // has a mapping. When none matches, found is null and that null is passed to update.
            val found = (mainActivity.secondaryStateFlow.flow.value as Iterable<*>).firstOrNull { element ->
                val entry = element as ShortcutInfo2
                entry.sourceDrawable is Filter ||
                    (mainActivity.configState.value as ConfigState).iconMappings.containsKey(entry.componentName.toString())
            }
            selectionFlow.update(found)
            mainActivity.refreshState()
        }
    }
}
