/*
 * An abstract ColorOption subtype that adds nothing; its constructor passes every argument
 * unchanged to ColorOption.
 */
package unnamed;

import com.android.customization.model.color.ColorOption;

import java.util.Map;

public abstract class GradientColorOption extends ColorOption {
    public GradientColorOption(String title, Map<String, String> packagesByCategory, boolean isDefault, PaletteStyle style, int index) {
        super(title, packagesByCategory, isDefault, style, index);
    }
}
