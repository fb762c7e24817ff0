package unnamed;

import java.util.List;

/**
 * A load that failed in every source; causes holds what each source threw.
 */
public final class LoadFailedException extends Exception {
    public final List causes;

    public LoadFailedException(String message, List causes) {
        super(message);
        this.causes = causes;
    }
}
