/*
 * Wraps a JSON array under one caller-chosen key to make a single-entry JSON object.
 */
package analytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeyedArray implements JsonSerializable{
    public final String key;
    public final JSONArray values;

    public KeyedArray(String key, JSONArray values)
    {
        this.key = key;
        this.values = values;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        // The output has exactly one key. For example, key "m" with array [1,2] gives {"m":[1,2]}.
        object.put(this.key, this.values);

        return object;
    }
}
