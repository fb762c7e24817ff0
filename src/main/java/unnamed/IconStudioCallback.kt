/*
 * Routes results delivered to the icon studio's MainActivity by flags code; execute is a suspend
 * function and each branch casts result to the type it expects. Code 0 pushes a config into every
 * fragment currently in fragmentsFlow, 1 publishes a new ConfigState, 2 and 3 track the selected
 * shortcut and its preview, and any other code installs a fresh pager adapter.
 */
package unnamed

import com.iconlib.edit.studio.MainActivity
import com.iconlib.edit.studio.bean.IconConfig

import java.util.Objects
import kotlinx.coroutines.flow.MutableStateFlow

class IconStudioCallback(val activity: MainActivity, val flags: Int) : SuspendableAction {

    override suspend fun execute(result: Any?) {
        when (flags) {
            0 -> {
                val config = result as IconConfig
                val printConfig = Objects.toString(config)
                for (fragment in activity.fragmentsFlow.value) {
                    fragment.iconConfig = config
                }
            }
            1 -> {
                val key = result as String?
                if (key != null) {
                    val stateFlow = activity.configState
                    // The new state takes the key and the current config's title, or an empty
                    // label when no config is set; it is bound and the activity refreshed before
                    // it is published to configState.
                    val state = ConfigState(activity)
                    state.key = key
                    val current = activity.currentIconConfig.value as IconConfig?
                    val validConfig = current?.title ?: ""
                    state.label = validConfig
                    state.bindTo(activity)
                    activity.refreshState()
                    (stateFlow as MutableStateFlow<Any?>).value = state
                }
            }
            2 -> {
                val shortcuts = result as List<ShortcutInfo2>
                activity.binding.applyButton.setEnabled(!shortcuts.isEmpty())
                // Apply is enabled only for a non-empty list; the first shortcut whose drawable is
                // a Filter, or whose component name is a key in the current state's iconMappings,
                // becomes currentShortcut, and nothing changes when none matches.
                val selected = shortcuts.firstOrNull { shortcut ->
                    val matchDrawable = shortcut.sourceDrawable is Filter
                    // The config state is only read when the drawable does not match
                    matchDrawable || (activity.configState.value as ConfigState)
                        .iconMappings.containsKey(shortcut.componentName.toString())
                }
                val count = shortcuts.size
                val selectedName = Objects.toString(selected)
                if (selected != null) {
                    activity.currentShortcut.update(selected)
                }
            }
            3 -> {
                val shortcut = result as ShortcutInfo2?
                val current = activity.currentShortcut.value
                val log = Objects.toString(shortcut)
                val cur = Objects.toString(current)
                // A null shortcut or one without an icon leaves the preview as it is.
                if (shortcut?.icon != null) {
                    activity.binding.previewImage.setImageBitmap(shortcut.icon)
                    activity.refreshState()
                }
            }
            else -> {
                val fragments = result as List<*>
                // A new IconPagerAdapter built on the support fragment manager replaces whatever
                // adapter the pager had.
                val adapter = IconPagerAdapter(activity, Objects.requireNonNull(activity.supportFragmentManager))
                activity.binding.viewPager.setAdapter(adapter)
            }
        }
    }
}
