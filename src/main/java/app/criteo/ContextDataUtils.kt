/*
 * Exposes a Criteo context object's key-value data through a static call that Java can use.
 */
package app.criteo

import com.criteo.publisher.context.AbstractContextData

object ContextDataUtils {

    @JvmStatic
    fun extractData(contextData: AbstractContextData): Map<String, Any> {
        return contextData.data
    }
}
