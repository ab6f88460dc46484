/*
 * Named, timestamped wrapper that nests an AbstractEvent's JSON under props.
 */
package analytics;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomEvent implements JsonSerializable {

    public final AbstractEvent props;
    public final String name;
    public final long time;

    public CustomEvent(AbstractEvent props, String name, long time){
        this.props = props;
        this.name = name;
        this.time = time;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // props is serialized right away, so a null props throws NullPointerException, and any
        // JSONException it raises propagates out.
        JSONObject obj = new JSONObject()
                .put("props", props.toJson())
                .put("name", this.name)
                .put("time", this.time);

        return obj;
    }
}
