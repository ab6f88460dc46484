/*
 * Task that publishes its data to each registered campaign whose id it holds. It does not check or
 * change the provider's stored state.
 */
package asynctasks;

import registry.CampaignRegistry;
import sessions.AdSessionConfig;

import java.util.Collection;
import java.util.HashSet;

import org.json.JSONObject;

public class ReportTask extends BaseRequestTask {

    public ReportTask(DataProvider dataProvider, HashSet campaignIds, JSONObject data, long timestamp) {
        super(dataProvider, campaignIds, data, timestamp);
    }

    @Override
    public void notifyListener(String result) {
        // Campaigns are notified before the queue listener, so publishing finishes before the next
        // queued task is started.
        reportToCampaigns(result);
        super.notifyListener(result);
    }

    @Override
    public String doInBackground(Object... params) {
        // There is no comparison with stored state: the data string is always the result, so a
        // report is never skipped.
        return data.toString();
    }

    /**
     * Does nothing when no registry instance exists. Ids match through HashSet.contains, so they
     * must equal config.getId() in both type and value.
     */
    public final void reportToCampaigns(String result) {
        CampaignRegistry campaignRegistry = CampaignRegistry.getInstance();
        if (campaignRegistry != null) {
            for (AdSessionConfig config : (Collection<AdSessionConfig>) campaignRegistry.getConfigs()) {
                if (campaignIds.contains(config.getId())) {
                    // ReportTask calls publishState, whereas TrackTask calls publishStateUpdate.
                    config.getStatePublisher().publishState(result, timestamp);
                }
            }
        }
    }

    @Override
    public void onPostExecute(Object _result) {
        notifyListener( (String) _result );
    }
}
