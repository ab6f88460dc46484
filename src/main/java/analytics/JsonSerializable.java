package analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common contract for analytics objects that are nested into event JSON.
 */
public interface JsonSerializable{
    /**
     * In order to express the internal state of a class as a JSON object, the class
     * must provide a toJson() conversion function
     */
    JSONObject toJson() throws JSONException;
}
