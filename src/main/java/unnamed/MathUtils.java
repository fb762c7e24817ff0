package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

public final class MathUtils {
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendTo(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String formatCount(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static StringBuilder appendAll(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d);
    }

    /**
     * The element fromEnd places before the end; 1 is the last one.
     */
    public static Object get(List list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    public static Object getItem(List list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    /**
     * Name of a lock-pattern right button mode.
     */
    public static String modeToString(int mode) {
        switch (mode) {
            case 1:
                return "Continue";
            case 2:
                return "ContinueDisabled";
            case 3:
                return "Confirm";
            case 4:
                return "ConfirmDisabled";
            case 5:
                return "Ok";
            default:
                return "null";
        }
    }

    public static View inflateView(MaterialAlertDialogBuilder builder, int layoutRes, ViewGroup root) {
        return LayoutInflater.from(builder.getContext()).inflate(layoutRes, root);
    }

    /**
     * A default-preferences string read as an int.
     */
    public static int parseIntPreference(Context context, String key, String defaultValue) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue));
    }

    public static int getStringPrefAsInt(Context context, String key, String defaultValue) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue));
    }

    public static void setTextWithSuffix(int value, String suffix, TextView view) {
        view.setText(value + suffix);
    }

    public static void setTextWithUnit(int value, String unit, TextView view) {
        view.setText(value + unit);
    }

    public static void setValueText(int value, String suffix, TextView view) {
        view.setText(value + suffix);
    }

    public static int interpolate(int index, int start, int step, int base) {
        return (index - start) * step + base;
    }

    /**
     * What is left of c after a times b, divided by d.
     */
    public static float linearCombination(float a, float b, float c, float d) {
        return (c - a * b) / d;
    }

    public static float subtractScaledAndDivide(float a, float b, float c, float d) {
        return (c - a * b) / d;
    }
}
