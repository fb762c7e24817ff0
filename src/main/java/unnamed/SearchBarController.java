package unnamed;

/**
 * Keeps the state of the search bar; 0 is its resting state.
 */
public final class SearchBarController {
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
