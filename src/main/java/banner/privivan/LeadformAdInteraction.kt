/*
 * Maps each lead form interaction to the string value sent in tracking events.
 */
package banner.privivan

enum class LeadformAdInteraction(val value: String) {
    SUBMIT("leadform-submit-click"),
    SUBMIT_FAILURE("leadform-submit-failure-click"),
    CLICKOUT("leadform-clickout-click"),
    CLOSE("leadform-close-click"),
    CANCEL("leadform-cancel-click")
}
