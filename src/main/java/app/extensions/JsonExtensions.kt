package app.extensions

import com.usabilla.sdk.ubform.sdk.form.model.FormModel
import feedback.FeedbackModel
import org.json.JSONException
import org.json.JSONObject
import serializers.FeedbackModelSerializer
import serializers.FormModelSerializer
import serializers.ModelSerializer
import kotlin.reflect.KClass

/**
 * Built on first access and reused afterwards; the model class selects its serializer.
 */
private val typeSerializers : Lazy<Map<KClass<out Any>, ModelSerializer<out Any>>> = lazy {
    mapOf(
        FormModel::class to FormModelSerializer,
        FeedbackModel::class to FeedbackModelSerializer
    )
}

/**
 * Returns the integer mapped by [name], or 0 if no such mapping exists.
 */
@Throws(JSONException::class)
internal fun JSONObject.getIntOrZero(name: String): Int {
    // A present value that is not numeric still throws JSONException.
    return if (has(name)) getInt(name) else 0
}

/**
 * Returns the nested jsonobject mapped by [name]. or null if no such mapping exists
 */
@Throws(JSONException::class)
internal fun JSONObject.getJsonObjectOrNull(name: String): JSONObject? {
    // A present value that is not an object still throws JSONException.
    return if (has(name)) getJSONObject(name) else null
}

/**
 * Returns the string mapped by [name], or null if no such mapping exists.
 */
@Throws(JSONException::class)
internal fun JSONObject.getStringOrNull(name: String): String? {
    return if (has(name)) getString(name) else null
}

/**
 * Return the json serializers
 */
internal fun serializers(): Map<KClass<out Any>, ModelSerializer<out Any>> = typeSerializers.value
