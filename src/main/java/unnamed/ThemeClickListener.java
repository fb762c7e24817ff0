package unnamed;

import com.welrovan.lib.theme.beans.ThemeDataBeans;

/**
 * Receives clicks on theme cards. The installed lists take onThemeClick, the online list takes
 * onThemeItemClick; ThemeAdapter calls onThemeClick, which hands over to onThemeItemClick.
 */
public interface ThemeClickListener {
    default void onThemeClick(int position, ThemeDataBeans theme) {
        onThemeItemClick(position, theme);
    }

    default void onThemeItemClick(int position, ThemeDataBeans theme) {
    }
}
