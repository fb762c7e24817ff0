package unnamed

import java.util.Objects

class DecorationUpdateCallback(@JvmField val owner: DecorationConfigFragment,
                               @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1:Any?) {
        when (kind) {
            0 -> {
                val itA2 =p1 as List<*>
                Objects.toString(itA2)
               // Submits a new list made of the existing decoration items followed by the received
               // ones.
               owner.decorationAdapter.updateItems(owner.decorationItems + itA2)

            }

            else ->
            {
                // Applies the rename, signals the config change, then redraws the list.
                val rVar = p1 as RenameEvent
               owner.decoration.name = rVar.type
                BitmapStore.notifyConfigChanged(owner.requireContext())
               owner.decorationListAdapter.notifyDataSetChanged()
            }
        }
    }
}
