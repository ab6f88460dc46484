/*
 * Setup for Temptation.getInstance; only the first bundle takes effect.
 */
package com.pellatix.temptationsdk.data.model

import android.app.Application

data class TemptationInitBundle(
    val application: Application,
    val baseUrl: String,
)
