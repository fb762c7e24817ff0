package rounded.corners.roundcorner;

import android.app.Activity;

/**
 * Lets the user pick the style of the screen corners; selectedStyle is the style tapped last and
 * styleAdapter marks it in the list.
 */
public class CornerStyleActivity extends Activity {
    public Style selectedStyle;
    public StyleAdapter styleAdapter;

    /**
     * A corner style, known by its id.
     */
    public static final class Style {
        public int styleId;
    }

    /**
     * The list of styles; selectedId is the style marked as chosen.
     */
    public static final class StyleAdapter {
        public int selectedId;

        public void selectStyle(int styleId) {
            selectedId = styleId;
        }
    }
}
