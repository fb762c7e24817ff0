/*
 * Callback for a decoration config screen. Kind 0 appends received items to the fragment's current
 * ones and hands the combined list to the adapter. Other kinds set a rename event's type as the
 * decoration name, signal a config change and refresh the list.
 */
package unnamed

import java.util.Objects

class DecorationUpdateCallback(@JvmField val owner: DecorationConfigFragment,
                               @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1:Any?) {
        when (kind) {
            0 -> {
                val newItems =p1 as List<*>
                Objects.toString(newItems)
               // decorationItems itself is left unchanged; only the adapter sees the combined
               // list.
               owner.decorationAdapter.updateItems(owner.decorationItems + newItems)

            }

            else ->
            {
                val event = p1 as RenameEvent
               owner.decoration.name = event.type
                BitmapStore.notifyConfigChanged(owner.requireContext())
               owner.decorationListAdapter.notifyDataSetChanged()
            }
        }
    }
}
