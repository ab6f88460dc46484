/*
 * Contract the component must implement for the injection cast in InjectedPushService to succeed.
 */
package zensavia;

import com.pritefen.notifications.PushNotificationService;

public interface PushServiceInjector {
	public void inject(PushNotificationService pushnotificationservice);
}
