/*
 * Checks a launcher layout JSON string for its required structure and returns either
 * ParseSuccess.success or a ParseErrors holding every problem found. Validation keeps going after
 * each problem, so one call reports all missing or mistyped fields. Any exception during parsing
 * replaces those with a single "Invalid JSON format" message.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class LayoutJsonParser {
    public static final Gson gson = new Gson();

    public static ParseResult parseLayout(String jsonContent) {
        // A null input throws NullPointerException here, before the try block, so it reaches the
        // caller instead of becoming a ParseErrors.
        jsonContent.getClass();
        List<String> errors = new ArrayList<>();
        try {
            JSONObject jSONObject = new JSONObject(jsonContent);
            if (jSONObject.has("widgets")) {
                JSONArray optJSONArray = jSONObject.optJSONArray("widgets");
                // optJSONArray yields null when 'widgets' exists but is not an array, and that
                // case is reported instead of iterated.
                if (optJSONArray == null) {
                    errors.add("Field 'widgets' must be an array");
                } else {
                    int length = optJSONArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                        if (optJSONObject == null) {
                            errors.add("widgets[" + i + "] must be an object");
                        } else {
                            Object opt;
                            // A missing field gets only its "missing" message, because opt returns
                            // null for it and the type checks below then stay silent. For example,
                            // {"widgets":[{"widget_type":"a","cell_x":"1"}]} gives four errors:
                            // missing widget_name, missing cell_y, cell_x not a number, and
                            // missing layout_gravity.
                            if (!optJSONObject.has("widget_type")) {
                                errors.add("widgets[" + i + "]: Missing required field 'widget_type'");
                            }
                            if (!optJSONObject.has("widget_name")) {
                                errors.add("widgets[" + i + "]: Missing required field 'widget_name'");
                            }
                            if (!optJSONObject.has("cell_x")) {
                                errors.add("widgets[" + i + "]: Missing required field 'cell_x'");
                            }
                            if (!optJSONObject.has("cell_y")) {
                                errors.add("widgets[" + i + "]: Missing required field 'cell_y'");
                            }
                            opt = optJSONObject.opt("cell_x");
                            if (opt != null && !(opt instanceof Number)) {
                                errors.add("widgets[" + i + "]: Field 'cell_x' must be a number");
                            }
                            opt = optJSONObject.opt("cell_y");
                            if (opt != null && !(opt instanceof Number)) {
                                errors.add("widgets[" + i + "]: Field 'cell_y' must be a number");
                            }
                        }
                    }
                }
            } else {
                errors.add("Missing required field: widgets");
            }
            if (jSONObject.has("layout_gravity")) {
                String optString = jSONObject.optString("layout_gravity");
                optString.getClass();
                if (optString.length() == 0) {
                    errors.add("Field 'layout_gravity' cannot be empty");
                }
            } else {
                errors.add("Missing required field: layout_gravity");
            }
            if (errors.isEmpty()) {
                return ParseSuccess.success;
            }
            return new ParseErrors(errors);
        } catch (Exception e) {
            LogHolder.logger.error("LauncherLayoutJsonParser");
            ConfigParser.reportError();
            return new ParseErrors(CollectionsKt.listOf("Invalid JSON format: " + e.getMessage()));
        }
    }
}
