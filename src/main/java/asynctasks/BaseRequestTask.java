/*
 * Shared state for request tasks: the JSON data, the ids of the campaigns it concerns, and a
 * timestamp passed on when publishing.
 */
package asynctasks;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class BaseRequestTask extends CallbackTask {
    public final JSONObject data;
    public final HashSet campaignIds;
    public final long timestamp;

    public BaseRequestTask(DataProvider dataProvider, HashSet campaignIds, JSONObject data, long timestamp) {
        super(dataProvider);
        // The id set is copied, so later changes to the caller's set do not alter which campaigns
        // are notified. A null set throws NullPointerException.
        this.campaignIds = new HashSet(campaignIds);
        this.data = data;
        this.timestamp = timestamp;
    }

}
