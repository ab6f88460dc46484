/*
 * Builds a painter for an image URL from a request that carries the URL, a flag set from
 * isEspressoAvailable, and a RequestListener that turns one request callback into onSuccess(true).
 */
package privivan.view

import android.content.Context
import androidx.compose.runtime.Composable
import ec.b_2
import nc.e_2
import nc.h_2
import nc.p_2

internal class DefaultImagePainterProvider : ImagePainterProvider {

    @Composable
    override fun provide(context: Context, url: String?, onSuccess: (Boolean) -> Unit): b_2 {
        return ec.a(
            h_2.a_2(context)
                .a(!isEspressoAvailable) // false while running under Espresso
                .t(oc.h_2.d)
                .e(url)
                .j(RequestListener(onSuccess)).b()
        )
    }

    class RequestListener(private val onSuccess: (Boolean) -> Unit) : h_2.b_2 {

        override fun a(request: h_2) {
        }

        override fun b(request: h_2, result: e_2) {
        }

        /**
         * Only this callback reports. a, b and d are empty, so onSuccess never receives false and
         * a failed load reports nothing.
         */
        override fun c(request: h_2, result: p_2) {
            onSuccess(true)
        }

        override fun d(request: h_2) {
        }
    }

    companion object {
        /**
         * Evaluated once. Looking Espresso up throws when the class is absent, and any Throwable
         * maps to false.
         */
        private val isEspressoAvailable: Boolean by lazy {
            try {
                Class.forName("androidx.test.espresso.Espresso")
                true
            } catch (e: Throwable) {
                false
            }
        }
    }
}
