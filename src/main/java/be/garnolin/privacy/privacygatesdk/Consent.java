package be.garnolin.privacy.privacygatesdk;

import java.util.Map;

/**
 * The consent state that the privacy gate has stored: the app reads it through
 * PrivacySdkWrapper (Kotlin callers as properties, e.g. consent.tcString).
 */
public interface Consent {
    String getConsentId();

    String getDpgAdvertisingConsentString();

    String getDpgConsentString();

    String getTcString();

    Map<String, Boolean> getTrackingConsents();

    boolean hasCustomPermission(String permission);

    boolean isCustomPurposeAllowed(String purpose);
}
