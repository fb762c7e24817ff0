/*
 * Lets an editor push its settings into any widget view through one interface. Each view must
 * implement all eighteen abstract setters, while the eleven default methods do nothing unless a
 * view overrides them, so a caller may call any of them on any view.
 */
package unnamed;

import android.content.ComponentName;

import com.dalnorio.lib.base.bean.WidgetCfgBean;

import java.util.ArrayList;

/**
 * A widget-box widget view that the editor configures. Every widget takes the common settings;
 * the default methods are settings only some widget kinds have, and do nothing elsewhere.
 */
public interface ConfigurableWidgetView {
    void setBgItem(String item);

    void setBorder(String item);

    void setCalendar(boolean isCalendar);

    void setDate(String date);

    void setDifficulty(int difficulty);

    void setEditConfig(EditConfig editConfig);

    void setFontColor(int colorIndex);

    void setFontScan(int fontScan);

    void setIconCount(int count);

    void setIconCountSmall(int count);

    void setIcons(ArrayList<ComponentName> icons);

    void setLamination(String item);

    void setPhotoPath(String path);

    void setRemainDays(int remainDays);

    void setSelectedPhotoPath(String path);

    void setTitle(String title);

    void setTransparency(int transparency);

    void setWidgetCfgBean(WidgetCfgBean widgetCfgBean);

    /**
     * frameBean here and extra in setTheme are typed Object, so an overriding view has to cast
     * them to what it expects.
     */
    default void applyFrameData(int photoStyle, Object frameBean) {
    }

    default void onSlotChanged(int slotId) {
    }

    default void onSlotRemoved(int slotId) {
    }

    default void refresh() {
    }

    default void reset() {
    }

    default void setLevel(int level) {
    }

    default void setMode(int mode) {
    }

    default void setStyle(int photoStyle) {
    }

    default void setTheme(int theme, Object extra) {
    }

    default void setTint(int tint) {
    }

    /**
     * A generic hook keyed by id; unless a view overrides it, every id and value is ignored.
     */
    default void setValue(int id, Object value) {
    }
}
