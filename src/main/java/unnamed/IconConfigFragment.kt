/*
 * Opens a bottom-sheet editor for the glossy, decoration or texture settings of iconConfig.global
 * when an edit item is picked, passing each sheet the matching settings object. It names itself
 * adapterOwner when constructed.
 */
package unnamed

import com.iconlib.edit.studio.MainActivity
import com.iconlib.edit.studio.bean.Decoration

class IconConfigFragment : IconEditFragment(), IconEditAdapter {

    init { adapterOwner = this }

    override fun onItemSelected(item: IconEditItem) {
        // A null type throws here; types other than the three named strings fall through and open
        // nothing.
        when (item.type!!) {
            "Glossy" -> {
                // Glossy and texture are switched on before their sheet opens, not when the sheet
                // is confirmed.
                iconConfig.global.glossy.isEnabled = true
                val gs = iconConfig.global.glossy
                val sheetFragment = GlossyBottomSheetFragment().apply {
                    glossy = gs
                }
                sheetFragment.show(childFragmentManager, "GlossyBottomSheetFragment")
            }
            "Decoration" -> {
                val global = iconConfig.global
                val decorations = iconConfig.global.decorations
                // Throws ClassCastException unless the hosting context is MainActivity.
                val ps = (context as MainActivity).getConfigState().value as ConfigState
                val sheetFragment = DecorationConfigFragment().apply {
                    this.decorations = decorations
                    this.global = global
                    // An empty list gets one default Decoration so index 0 exists.
                    if (this.decorations.isEmpty())
                        this.decorations.add(Decoration())
                    decoration = this.decorations[0]
                    configState = ps
                }
                sheetFragment.show(childFragmentManager, "GlossyBottomSheetFragment")
            }
            "Texture" -> {
                iconConfig.global.texture.isEnabled = true
                val texture = iconConfig.global.texture
                val sheetFragment = TextureFragment().apply {
                    this.texture = texture
                }
                sheetFragment.show(childFragmentManager, "TextureBottomSheetFragment")
            }
        }
    }
}
