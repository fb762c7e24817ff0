/*
 * Gson TypeToken that keeps the full generic type ArrayList<ColorCustomInfo> readable at runtime.
 */
package unnamed;

import com.android.customization.model.color.ColorCustomOption;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ColorOptionListType extends TypeToken<ArrayList<ColorCustomOption.ColorCustomInfo>> {
    public ColorOptionListType() {}
}
