package unnamed;

/**
 * The sidebar's page style: altStyle is set for the minimal, classic and reversed layouts.
 */
public final class SidebarStyle {
    public static boolean altStyle;
}
