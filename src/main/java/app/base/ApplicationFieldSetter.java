package app.base;

import app.mibevan.MibeVanProvider;
import app.mibevan.PushSubscriptionProvider;

import com.pritefen.MainApplication;

import feedback.FeedbackService;

import games.navigation.GameDeeplinkProvider;

/**
 * Each setter assigns one MainApplication field, and the names differ from the fields. For
 * example, setLogger stores pushSubscriptionProvider and setConfig stores mibeVanProvider, so
 * match calls by parameter type.
 */
public abstract class ApplicationFieldSetter {

    public static void setLogger(
            MainApplication instance,
            PushSubscriptionProvider pushSubscriptionProvider
    ) {
        instance.pushSubscriptionProvider = pushSubscriptionProvider;
    }

    public static void setRepository(
            MainApplication instance,
            GameDeeplinkProvider gameDeeplinkProvider
    ) {
        instance.gameDeeplinkProvider = gameDeeplinkProvider;
    }

    public static void setRouter(
            MainApplication instance,
            FeedbackService feedbackService
    ) {
        instance.feedbackService = feedbackService;
    }

    public static void setConfig(
            MainApplication instance,
            MibeVanProvider mibeVanProvider
    ) {
        instance.mibeVanProvider = mibeVanProvider;
    }
}
