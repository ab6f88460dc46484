/*
 * Stateless continuation that ignores its task and returns null. A task continued through it
 * always yields null, even when the source task failed.
 */
package app.location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class NoOpContinuation implements Continuation {
   /**
    * Holds no state, so one shared instance is reused.
    */
   public static final NoOpContinuation INSTANCE = new NoOpContinuation();

   public final Object then(Task task) {
      Api.ClientKey clientKey = zzbi.a;
      return null;
   }
}
