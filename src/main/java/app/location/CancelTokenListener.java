/*
 * Links a Tasks cancellation token to a remote ICancelToken, so that cancelling the task calls
 * cancel on the remote side.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.tasks.OnTokenCanceledListener;

public final class CancelTokenListener implements OnTokenCanceledListener {
   public final ICancelToken cancelToken;

   public CancelTokenListener(ICancelToken cancelToken) {
      this.cancelToken = cancelToken;
   }

   public final void onCanceled() {
      int v = zzdz.zze;
      ICancelToken ct = this.cancelToken;

      // A RemoteException from the remote cancel is caught and ignored, so onCanceled never
      // throws.
      try {
         ct.cancel();
      } catch (RemoteException e) {
      }
   }
}
