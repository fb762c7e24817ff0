/*
 * Carries the full type ArrayList<String> for Gson, which erasure would otherwise hide.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
