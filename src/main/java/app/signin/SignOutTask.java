/*
 * When run, it disconnects the object zabq.o returns for the holder's client, giving as reason
 * that object's class name plus a signed-out note.
 */
package app.signin;

import com.google.android.gms.common.api.internal.zabq;

public final class SignOutTask implements Runnable {
  public final SignInClientHolder holder;

  public SignOutTask(SignInClientHolder signInClientHolder) {
    this.holder = signInClientHolder;
  }

  @Override
  public final void run() {
    zabq client = holder.client;
    zabq.o(client).disconnect(zabq.o(client).getClass().getName().concat(" disconnecting because it was signed out."));
  }
}
