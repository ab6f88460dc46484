/*
 * Wraps a non-null value of type T as a subtype of Result.
 */
package com.pellatix.temptationsdk.data.network

internal data class Success<T : Any>(val data: T) : Result<T>()
