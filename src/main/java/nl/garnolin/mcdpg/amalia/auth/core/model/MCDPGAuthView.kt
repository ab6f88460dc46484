package nl.garnolin.mcdpg.amalia.auth.core.model

/**
 * A view that an MCDPGAuthViewFactory makes for an auth prompt.
 */
public interface MCDPGAuthView
