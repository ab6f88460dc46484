/*
 * Carries an SDK error type and the raw response; the message is response.toString(), which is
 * "null" for a null response.
 */
package com.pellatix.temptationsdk.data.network

import com.pellatix.temptationsdk.data.model.SdkErrorType

class HttpException(val sdkErrorType: SdkErrorType, val response: Any?) : Exception(response.toString())
