package unnamed;

/**
 * Kind of list a ThemeAdapter shows. An adapter without a type lists installed themes.
 */
public enum ThemeListType {
    ONLINE
}
