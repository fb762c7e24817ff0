package unnamed;

import java.util.List;

/**
 * Receives the items to file under tabs.
 */
public interface TabListCallback {
    void updateTabs(List items);
}
