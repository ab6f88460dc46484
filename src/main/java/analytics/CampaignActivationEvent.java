/*
 * Event props recording that a visitor entered a campaign variation. toJson writes each field
 * under a key with the same name.
 */
package analytics;

import org.json.JSONException;
import org.json.JSONObject;

public class CampaignActivationEvent extends AbstractEvent {
    public final String sdkName;
    public final String sdkVersion;
    public final long id;
    public final long variation;
    /**
     * isFirst is 1 for every instance, and toJson emits it as a number, not a boolean.
     */
    public final long isFirst = 1;

    public CampaignActivationEvent(String sdkName, String sdkVersion, long id, long variation) {
        this.sdkName = sdkName;
        this.sdkVersion = sdkVersion;
        this.id = id;
        this.variation = variation;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Each put returns the same JSONObject, so the calls chain. A null sdkName or sdkVersion
        // removes that key instead of storing null.
        JSONObject obj = new JSONObject()
                .put("sdkName", this.sdkName)
                .put("sdkVersion", this.sdkVersion)
                .put("id", this.id)
                .put("variation", this.variation)
                .put("isFirst", this.isFirst);
        return obj;
    }
}
