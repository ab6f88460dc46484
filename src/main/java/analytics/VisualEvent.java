package analytics;

import org.json.JSONException;
import org.json.JSONObject;

public class VisualEvent implements JsonSerializable{

    public final String messageId;
    public final String visitorId;
    public final long sessionId;
    public final CustomEvent event;

    public VisualEvent(String messageId, String visitorId, long sessionId, CustomEvent event, AbstractPayload payload){
        this.messageId = messageId;
        this.visitorId = visitorId;
        this.sessionId = sessionId;
        this.event = event;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // event must be non-null; a null messageId or visitorId leaves that key out, because
        // JSONObject.put removes a key on null.
        JSONObject obj = new JSONObject()
                .put("msgId", this.messageId)
                .put("visId", this.visitorId)
                .put("sessionId", this.sessionId)
                .put("event", event.toJson());
        return obj;
    }
}
