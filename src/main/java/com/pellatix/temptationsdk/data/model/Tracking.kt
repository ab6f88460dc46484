/*
 * Tracking data that Moshi reads and writes under snake_case JSON names and that can be passed
 * between Android components as a Parcelable. Only id is required. When absent, meteringCount
 * defaults to the string "0" and every other field to null.
 */
package com.pellatix.temptationsdk.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Tracking(
    val id: String,
    @Json(name = "metering_count")
    val meteringCount: String? = "0",
    @Json(name = "rule_reference")
    val ruleReference: String? = null,
    @Json(name = "content_access_category")
    val contentAccessCategory: String? = null,
    @Json(name = "content_access_category_rule")
    val contentAccessCategoryRule: String? = null,
    @Json(name = "user_access_category")
    val userAccessCategory: String? = null,
    @Json(name = "user_access_category_rule")
    val userAccessCategoryRule: String? = null,
) : Parcelable
