package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service

import android.content.Intent

/**
 * Holds the factory that creates the intent for a session activity.
 */
public class SessionActivityHolder {

    /**
     * Null until assigned, so readers must handle a missing factory.
     */
    public var createIntent: (() -> Intent)? = null
}
