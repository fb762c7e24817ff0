package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The decoration effects a widget can be drawn with: the effect ids and their icons (parallel
 * lists), the widget style, which under "Effect1" offers only some of them, and the chosen
 * effect's index in the full list.
 */
public final class DecorationConfig {
    public static final ArrayList<Integer> effectIds = new ArrayList<>();
    public static final ArrayList<Integer> effectIconIds = new ArrayList<>();

    public Context context;
    public String style;
    public int selectedIndex = -1;
}
