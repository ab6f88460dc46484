/*
 * Enumerates ad source kinds, each tied to a fixed integer code that getCode returns unchanged.
 */
package adapters;

public enum AdSourceType {

    FALLBACK(235),
    STANDALONE(295),
    IN_HOUSE(296),
    ADMOB_MEDIATION(298),
    GAM_APP_BIDDING(300),
    CUSTOM_APP_BIDDING(301);

    private final int code;

    AdSourceType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
