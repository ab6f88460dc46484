package snackbar

/**
 * Sealed at every level, so a `when` over these types can be exhaustive without an else branch.
 * Every leaf is an object, so each type has one instance and compares by identity.
 */
sealed class SnackbarMessageType {

    /**
     * A simple message with no user action possible.
     */
    object Plain : SnackbarMessageType()

    /**
     * A snackbar message with an action, which can be either undoable or persistent.
     */
    sealed class Actionable : SnackbarMessageType() {
        /**
         * An undoable message type with retry or dismiss options.
         */
        sealed class Undoable : Actionable() {
            /**
             * Undoable and Persistent both offer retry and dismiss leaves. Only the parent class
             * tells UndoRetry from PersistentRetry.
             */
            object UndoRetry : Undoable()    // Undoable with retry
            object UndoDismiss : Undoable()  // Undoable with dismiss
        }

        /**
         * A persistent message type with retry or dismiss options.
         */
        sealed class Persistent : Actionable() {
            object PersistentRetry : Persistent()    // Persistent with retry
            object PersistentDismiss : Persistent()  // Persistent with dismiss
        }
    }

    /**
     * Status messages that convey success, warnings, info or error.
     */
    sealed class Status2 : SnackbarMessageType() {
        /**
         * A `when` that checks only Status2 covers all four of these leaves at once.
         */
        object StatusSuccess : Status2()
        object StatusWarning : Status2()
        object StatusInfo    : Status2()
        object StatusError   : Status2()
    }

    /**
     * Custom actionable snackbars.
     */
    sealed class Custom : SnackbarMessageType() {

        /**
         * Snackbars that provide a custom action button.
         */
        sealed class CustomWithAction : Custom() {
            object CustomActionPrimary   : CustomWithAction()
            object CustomActionSecondary : CustomWithAction()
        }
    }

    /**
     * My list's messages.
     */
    sealed class ReadLater : SnackbarMessageType() {
        object ArticleRemoved : ReadLater()
    }
}
