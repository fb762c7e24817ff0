/*
 * Adapts a HuarongPreviewView to the ConfigurableWidgetView interface by wrapping it as the only
 * child of a FrameLayout. Of the interface setters, only setDifficulty reaches the child. The
 * setters that take an object call Objects.requireNonNull, so passing null to them throws
 * NullPointerException. The int, boolean and WidgetCfgBean setters accept any value.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.widget.FrameLayout;

import com.dalnorio.lib.base.bean.WidgetCfgBean;

import java.util.ArrayList;
import java.util.Objects;

public final class HuaRongWidgetView extends FrameLayout implements ConfigurableWidgetView {
    public final HuarongPreviewView huaRongRoad;

    public HuaRongWidgetView(Context context) {
        super(context);
        // The child is built in the constructor and kept in a final field, so getHuaRongRoad
        // always returns this same instance.
        this.huaRongRoad = new HuarongPreviewView(context);
        addView(this.huaRongRoad);
    }

    @Override
    public void setIconCount(int n) {
    }

    @Override
    public void setIconCountSmall(int n) {
    }

    @Override
    public void setIcons(ArrayList<ComponentName> componentNames) {
        Objects.requireNonNull(componentNames);
    }

    @Override
    public void setTitle(String title) {
        Objects.requireNonNull(title);
    }

    @Override
    public void setDate(String date) {
        Objects.requireNonNull(date);
    }

    @Override
    public void setFontColor(int color) {
    }

    @Override
    public void setLamination(String value) {
        Objects.requireNonNull(value);
    }

    @Override
    public void setFontScan(int fontScan) {
    }

    @Override
    public void setRemainDays(int remainDays) {
    }

    @Override
    public void setCalendar(boolean calendar) {
    }

    @Override
    public void setPhotoPath(String path) {
        Objects.requireNonNull(path);
    }

    @Override
    public void setTransparency(int transparency) {
    }

    @Override
    public void setSelectedPhotoPath(String path) {
        Objects.requireNonNull(path);
    }

    @Override
    public void setBorder(String border) {
        Objects.requireNonNull(border);
    }

    @Override
    public void setEditConfig(EditConfig config) {
        Objects.requireNonNull(config);
    }

    @Override
    public final void setLevel(int level) {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void setValue(int id, Object value) {
    }

    @Override
    public final void setMode(int mode) {
    }

    @Override
    public void setWidgetCfgBean(WidgetCfgBean widgetCfgBean) {
    }

    @Override
    public void setBgItem(String line) {
        Objects.requireNonNull(line);
    }

    @Override
    public void setDifficulty(int difficulty) {
        // No range check is made here, so the value reaches HuarongPreviewView as given.
        this.huaRongRoad.setDifficulty(difficulty);
    }

    public final HuarongPreviewView getHuaRongRoad() {
        return this.huaRongRoad;
    }
}
