package unnamed;

import java.util.Map;

public final class MapHolder {
    public final int type;
    public Map entries;

    public MapHolder(int type) {
        this.type = type;
    }
}
