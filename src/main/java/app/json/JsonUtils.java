/*
 * Recursively checks whether a value, or anything nested inside a JSONArray or JSONObject, is a
 * byte array. containsByteArray walks elements and values depth-first and stops at the first
 * byte[] it finds, and containsBinary just delegates to it.
 */
package app.json;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {

    public static final Logger LOGGER = Logger.getLogger(JsonUtils.class.getName());

    public static boolean containsByteArray(Object obj) {
        // Null input counts as not binary, and so do JSON null slots, which are mapped to null
        // below.
        if (obj == null) {
            return false;
        }

        boolean isBinary = false;

        if (obj instanceof byte[]) {
            return true;
        } else if (obj instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) obj;
            int length = jsonArray.length();

            for (int i = 0; i < length; i++) {
                Object value = null;
                try {
                    value = jsonArray.isNull(i) ? null : jsonArray.get(i);
                } catch (JSONException e) {
                    LOGGER.log(Level.WARNING, "An error occured while retrieving data from JSONArray", e);
                    // A read failure ends the whole check with false, even if later elements would
                    // hold a byte[].
                    return false;
                }

                // Example: [1, ["a", byte[]]] recurses into the inner array, finds the byte[] and
                // returns true through every level.
                isBinary = containsByteArray(value);
                if (isBinary) {
                    return true;
                }
            }
        } else if (obj instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) obj;
            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext()) {
                String key = keys.next();

                Object value = null;
                try {
                    value = jsonObject.get(key);
                } catch (JSONException e) {
                    LOGGER.log(Level.WARNING, "An error occured while retrieving data from JSONObject", e);
                    return false;
                }
                isBinary = containsByteArray(value);
                if (isBinary) {
                    return true;
                }
            }
        }

        // Only reached with false: strings, numbers, other types, empty containers, or containers
        // holding no byte[].
        return isBinary;
    }

    /**
     * @param obj Object to check
     * @return true if payload contains binary data, same as {@link #containsByteArray(Object)}
     */
    public static boolean containsBinary(Object obj) {
        return containsByteArray(obj);
    }
}
