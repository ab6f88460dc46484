/*
 * Builds the zzg client that this package's activity recognition calls cast their connected client
 * to.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.location.zzg;

public final class ActivityClientBuilder extends Api.AbstractClientBuilder {
  @Override
  public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
    // Each call returns a fresh instance made from the given context, looper, settings and
    // connection callbacks, and nothing is cached here.
    return new zzg(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
  }
}
