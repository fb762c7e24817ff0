/*
 * Callback receiving a Switch and its new checked state.
 */
package unnamed;

import com.material.widget.Switch;

public interface SwitchListener {
    public abstract void onCheckedChanged(Switch s, boolean isChecked);
}
