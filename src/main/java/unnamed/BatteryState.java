/*
 * Mutable battery level and status with an untyped callback list.
 */
package unnamed;

import java.util.ArrayList;

public final class BatteryState {
    public final ArrayList callbacks = new ArrayList();
    public int level;
    public int status;
}
