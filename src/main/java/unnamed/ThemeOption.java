package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A selectable theme: a clock theme key with its current flag, or a stored color theme with its
 * palette style, source and color map.
 */
public class ThemeOption {
    public String theme;
    public boolean current;
    public String style;
    public String source;
    public Map<String, Object> colorMap = new HashMap<>();
}
