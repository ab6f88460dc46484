package analytics;

import org.json.JSONException;
import org.json.JSONObject;

public class VwoMeta implements JsonSerializable {
    public KeyedArray metric;
    public Double value;
    public String name;

    public VwoMeta(KeyedArray metric, String name, Double value) {
        this.metric = metric;
        this.value = value;
        this.name = name;
    }


    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsObject = new JSONObject();
        // metric must be non-null.
        jsObject.put("metric", metric.toJson());
        // Written only as a pair; if either name or value is null, neither appears.
        if(name != null && value != null)
            jsObject.put(name, value);
        return jsObject;
    }
}
