/*
 * Event props sent at SDK start-up, carrying the SDK name and version, a custom-event flag and
 * nested VwoMeta metadata.
 */
package analytics;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkInitEvent extends AbstractEvent {

    public final String sdkName;
    public final String sdkVersion;
    public final boolean isCustomEvent;
    public final VwoMeta vwoMeta;

    public SdkInitEvent(String sdkName, String sdkVersion, boolean isCustomEvent, VwoMeta vwoMeta){
        this.sdkName = sdkName;
        this.sdkVersion = sdkVersion;
        this.isCustomEvent = isCustomEvent;
        this.vwoMeta = vwoMeta;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // vwoMeta is serialized inline, so it must be non-null when toJson runs or a
        // NullPointerException results.
        JSONObject obj = new JSONObject()
                .put("sdkName", this.sdkName)
                .put("sdkVersion", this.sdkVersion)
                .put("isCustomEvent", this.isCustomEvent)
                .put("vwoMeta", vwoMeta.toJson());
        return obj;
    }
}
