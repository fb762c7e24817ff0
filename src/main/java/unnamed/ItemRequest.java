package unnamed;

/**
 * A view that items are dragged out of.
 */
public interface ItemRequest {

    /** Called once a drag that started here has ended. */
    void onDragFinished();
}
