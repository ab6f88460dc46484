/*
 * Declares the consent endpoint for Retrofit: a suspending GET whose arguments become query
 * parameters and whose JSON reply Gson maps to FetchConsentResponse.
 */
package be.garnolin.privacy.privacygatesdk.client.consent

import retrofit2.http.GET
import retrofit2.http.Query

internal interface ConsentClientAdapter {
    @GET("/api/consent")
    suspend fun fetchConsent(
        @Query("authId") authId: String?,
        @Query("integratorId") integratorId: String,
        @Query("androidApiLevel") apiLevel: String,
        @Query("sdkVersion") sdkVersion: String,
        @Query("projection") projection: String
    ): FetchConsentResponse
}
