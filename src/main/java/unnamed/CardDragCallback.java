/*
 * Lets the user reorder cards in a RecyclerView by dragging them up or down. Each move swaps two
 * entries in the CardManager's card list and then tells its adapter, so the list and the screen
 * stay in step; swiping does nothing.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.search.CardManager;

import java.util.Collections;

public final class CardDragCallback extends ItemTouchHelper.Callback
{
    public final CardManager cardManager;

    public CardDragCallback(CardManager cardManager)
    {
        this.cardManager = cardManager;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
    {
        // Only vertical drag directions are given and no swipe directions, so the helper offers no
        // swipe.
        return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2)
    {
        int source = viewHolder.getAdapterPosition();
        int target = viewHolder2.getAdapterPosition();
        CardManager cardManager = this.cardManager;

        // The list is swapped before notifyItemMoved so the adapter's data already matches the
        // move it is told about; returning true accepts the move.
        Collections.swap(cardManager.cards, source, target);

        cardManager.adapter.notifyItemMoved(source, target);

        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
    {
    }
}
