/*
 * Queued task that clears the provider's stored state in the background and returns no result.
 */
package asynctasks;

public class SyncTask extends CallbackTask {

    public SyncTask(DataProvider dataProvider) {
        super(dataProvider);
    }

    @Override
    public String doInBackground(Object... _void) {
        dataProvider.setData(null);
        return null;
    }

}
