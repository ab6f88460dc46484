/*
 * Runs CallbackTasks strictly one at a time. enqueue adds a task to pending, and each task's
 * completion callback starts the next one.
 */
package asynctasks;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue implements CallbackTask.ResultCallback {

    public final BlockingQueue workQueue;
    /**
     * Tasks wait here until the running one completes. ArrayDeque rejects null elements.
     */
    public final ArrayDeque pending = new ArrayDeque<CallbackTask>();
    public final ThreadPoolExecutor executor;
    public CallbackTask current = null;

    public TaskQueue() {
        workQueue = new LinkedBlockingQueue<Runnable>();
        // Core and maximum pool size are both 1 and the queue is unbounded, so at most one
        // background thread runs tasks.
        executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, workQueue);
    }

    @Override
    public void onComplete(CallbackTask task) {
        // current is cleared before runNext, so the queue reads as idle when pending turns out to
        // be empty.
        current = null;
        runNext();
    }

    public final void runNext() {
        current = (CallbackTask) pending.poll();
        if (current != null) {
            current.runOn(executor);
        }
    }

    public void enqueue( CallbackTask task ) {
        task.setListener(this);
        pending.add( task );
        // A task starts at once only when the queue is idle. Otherwise the running task's
        // onComplete picks it up.
        if (current == null) {
            runNext();
        }
    }

}
