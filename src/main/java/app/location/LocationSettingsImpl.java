/*
 * Pending-result call that sends a LocationSettingsRequest to zzD on the connected client's bound
 * service. It passes a SettingsResultCallback built on this call and null as the third argument.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.location.zzcz;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.internal.location.zzv;
import com.google.android.gms.location.LocationSettingsRequest;

public final class LocationSettingsImpl extends NoOpContinuationBase {
   public final LocationSettingsRequest settingsRequest;

   public LocationSettingsImpl(zzcz callType, GoogleApiClient client, LocationSettingsRequest settingsRequest, String tag) {
      super(client);
      this.settingsRequest = settingsRequest;
   }

   @Override
   public final void doExecute(Api.AnyClient client) throws RemoteException {
      LocationSettingsRequest request = this.settingsRequest;
      boolean hasRequest;
      if (request != null) {
         hasRequest = true;
      } else {
         hasRequest = false;
      }

      BaseGmsClient typedClient = (zzdz)client;
      // checkArgument throws IllegalArgumentException when hasRequest is false. A null request
      // therefore fails before getService or zzD is reached.
      Preconditions.checkArgument(hasRequest, "locationSettingsRequest can't be null");
      zzv service = (zzv)typedClient.getService();
      // The SettingsResultCallback holds this call, so the service's reply completes this pending
      // result.
      service.zzD(request, new SettingsResultCallback(this), null);
   }
}
