/*
 * Static helper that writes a TagPushRepository directly into the service's tagPushRepository
 * field.
 */
package zensavia;

import app.push.tagpush2.TagPushRepository;
import com.pritefen.notifications.PushNotificationService;

public abstract class PushServiceHelperInjector {
	public static void injectHelper( PushNotificationService pushnotificationservice, TagPushRepository tagpushservice) {
		pushnotificationservice.tagPushRepository = tagpushservice;
	}
}
