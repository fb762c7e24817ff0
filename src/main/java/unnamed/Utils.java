package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Utils {
    private Utils() {
    }

    /**
     * A copy of the set, safe to iterate while the set changes.
     */
    public static List snapshot(Set set) {
        return new ArrayList(set);
    }
}
