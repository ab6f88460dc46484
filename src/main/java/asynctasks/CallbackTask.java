/*
 * AsyncTask base that reports completion to at most one listener. TaskQueue uses this to run tasks
 * one after another.
 */
package asynctasks;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class CallbackTask extends AsyncTask {

    public interface ResultCallback {
        void onComplete(CallbackTask task);
    }

    public final DataProvider dataProvider;
    public ResultCallback listener;

    /**
     * Holds the last stored state shared across tasks. TrackTask reads and writes it, and SyncTask
     * clears it.
     */
    public interface DataProvider {
        JSONObject getData();

        void setData(JSONObject data);
    }

    public CallbackTask(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * The listener receives the task itself. The result string is not passed on here.
     */
    public void notifyListener(String result) {
        if (listener != null) {
            listener.onComplete(this);
        }
    }

    /**
     * Runs on the given executor rather than AsyncTask's default one.
     */
    public void runOn(ThreadPoolExecutor executor) {
        executeOnExecutor(executor);
    }

    @Override
    public void onPostExecute(Object _result) {
        // AsyncTask calls onPostExecute on the main thread after doInBackground, so the listener
        // runs there.
        notifyListener( (String) _result );
    }

}
