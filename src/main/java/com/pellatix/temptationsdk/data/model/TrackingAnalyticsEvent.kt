/*
 * An analytics event carrying the same fields as Tracking, with the id under tm_tracking_id,
 * serialized by Moshi and Parcelable. Unlike Tracking, no field has a default, so all six nullable
 * fields must be passed explicitly when it is built in Kotlin.
 */
package com.pellatix.temptationsdk.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class TrackingAnalyticsEvent(
    @Json(name = "tm_tracking_id")
    val tmTrackingId: String,
    @Json(name = "metering_count")
    val meteringCount: String?,
    @Json(name = "rule_reference")
    val ruleReference: String?,
    @Json(name = "content_access_category")
    val contentAccessCategory: String?,
    @Json(name = "content_access_category_rule")
    val contentAccessCategoryRule: String?,
    @Json(name = "user_access_category")
    val userAccessCategory: String?,
    @Json(name = "user_access_category_rule")
    val userAccessCategoryRule: String?,
): Parcelable
