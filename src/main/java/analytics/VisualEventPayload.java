package analytics;

import org.json.JSONException;
import org.json.JSONObject;

public class VisualEventPayload implements JsonSerializable {

    public final VisualEvent visualEvent;

    public VisualEventPayload(VisualEvent visualEvent)
    {
        this.visualEvent = visualEvent;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Nests the event under key "d"; visualEvent must be non-null.
        JSONObject obj = new JSONObject()
                .put("d", visualEvent.toJson());
        return obj;
    }
}
