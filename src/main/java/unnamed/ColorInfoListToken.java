/*
 * Gson type token that keeps the generic type ArrayList of ColorCustomInfo, which erasure would
 * otherwise lose, so Gson can deserialize into that list type.
 */
package unnamed;

import com.android.customization.model.color.ColorCustomOption;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** @noinspection ALL */
class ColorInfoListToken extends TypeToken<ArrayList<ColorCustomOption.ColorCustomInfo>> {
    public ColorInfoListToken() {
    }
}
