package com.pellatix.temptationsdk.data.model;

import java.util.Map;

/**
 * An action that a paywall template asks the app to take (login, subscribe, open a URL, ...),
 * parsed from the template's JS messages by MessageParser.
 */
public final class Action {
    private ActionType type;
    private String url;
    private Map<String, String> info;

    public Action(ActionType type, String url, Map<String, String> info) {
        this.type = type;
        this.url = url;
        this.info = info;
    }

    public ActionType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getInfo() {
        return info;
    }
}
