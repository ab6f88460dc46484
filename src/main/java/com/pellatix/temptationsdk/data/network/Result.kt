package com.pellatix.temptationsdk.data.network

/**
 * The outcome of a call to the paywall API: Success with its data, or Failure with the error.
 */
internal sealed class Result<out T : Any>

internal data class Failure(val exception: HttpException) : Result<Nothing>()
