/*
 * Task that stores and publishes new state only when it differs from the state the data provider
 * already holds. Unchanged state yields a null result, and the queue still advances.
 */
package asynctasks;

import android.text.TextUtils;

import jsonutil.JsonUtil2;
import registry.CampaignRegistry;
import sessions.AdSessionConfig;

import java.util.Collection;
import java.util.HashSet;

import org.json.JSONObject;

public class TrackTask extends BaseRequestTask {

    public TrackTask(DataProvider dataProvider, HashSet campaignIds, JSONObject data, long timestamp) {
        super(dataProvider, campaignIds, data, timestamp);
    }

    private void reportToCampaigns(String result) {
        CampaignRegistry campaignRegistry = CampaignRegistry.getInstance();
        if (campaignRegistry != null) {
            for (AdSessionConfig config : (Collection<AdSessionConfig>) campaignRegistry.getConfigs()) {
                if (campaignIds.contains(config.getId())) {
                    // TrackTask calls publishStateUpdate, whereas ReportTask calls publishState.
                    config.getStatePublisher().publishStateUpdate(result, timestamp);
                }
            }
        }
    }


    @Override
    public void notifyListener(String result) {
        // An unchanged state returns null, which TextUtils.isEmpty treats as empty. Campaigns are
        // then not notified, but the listener still runs so the queue moves on.
        if (!TextUtils.isEmpty(result)) {
            reportToCampaigns(result);
        }
        super.notifyListener(result);
    }

    @Override
    public String doInBackground(Object... _void) {
        // Nothing to publish when the data matches the previously stored state
        if (JsonUtil2.isSameState(data, dataProvider.getData() ) ) {
            return null;
        } else {
            // The new state is stored on the background thread before the result returns, so the
            // next queued TrackTask compares against this data.
            dataProvider.setData(data);
            return data.toString();
        }
    }

    @Override
    public void onPostExecute(Object _result) {
        notifyListener( (String) _result );
    }

}
