package unnamed;

/**
 * Tabs of the desktop's edit panel.
 */
public enum EditModeTab {
    WIDGET
}
