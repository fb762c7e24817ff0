package unnamed;

/**
 * An action run when its button is clicked.
 */
public interface PendingAction {
    void execute();
}
