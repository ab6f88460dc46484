// Stand-in for the Piano (cxense) SDK's user identity model (io.piano.android.cxense.model), which
// the registry does not serve.
package io.piano.android.cxense.model

data class UserIdentity(
    val type: String,
    val id: String,
)
