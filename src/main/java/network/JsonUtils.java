/*
 * Builds a ModelInfo from JSON: version numbers and back_url come from the nested model object,
 * countryCode, isEU and isID come from the root, and orEmpty maps null, empty and the text "null"
 * to an empty string.
 */
package network;

import org.json.JSONException;
import org.json.JSONObject;

import models.ModelInfo;

public class JsonUtils {
    public static String orEmpty(String value) {
        return (value == null || value.equals("") || value.equals("null")) ? "" : value;
    }

    /**
     * Returns null for text that is not JSON, for a missing or non-object model, or for a version
     * or flag field of the wrong type; absent fields default to 0, false or empty.
     */
    public static ModelInfo parseModel(String jsonString) {
        try {
            JSONObject root = new JSONObject(jsonString);
            JSONObject model = null;
            if (root.get("model") instanceof JSONObject) {
                model = root.getJSONObject("model");
            }
            if (model == null) {
                return null;
            }
            return new ModelInfo(model.has("app_version_min") ? model.getInt("app_version_min") : 0, model.has("app_version_rec") ? model.getInt("app_version_rec") : 0, root.has("countryCode") ? orEmpty(root.getString("countryCode")) : "", root.has("isEU") && root.getBoolean("isEU"), root.has("isID") && root.getBoolean("isID"), model.has("back_url") ? orEmpty(model.getString("back_url")) : "");
        } catch (JSONException e) {
            return null;
        }
    }
}
