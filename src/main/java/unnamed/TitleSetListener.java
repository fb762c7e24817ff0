package unnamed;

/**
 * Told the title typed for a widget in the widget editor.
 */
public interface TitleSetListener {
    void onTitleSet(String title);
}
