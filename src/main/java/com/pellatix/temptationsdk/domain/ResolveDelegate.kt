/*
 * Receives each resolve's outcome on the main thread: the rendered paywalls, or a typed error.
 */
package com.pellatix.temptationsdk.domain

import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType

interface ResolveDelegate {
    fun success(resolveResponse: ResolveResponse)

    fun error(sdkErrorType: SdkErrorType, error: Exception)
}
