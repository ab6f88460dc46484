package nc

import android.content.Context
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.Options
import coil.request.SuccessResult
import coil.size.Size

/** Coil's ImageRequest under its obfuscated name: the request that the builder [a_2] makes. */
class h_2(val request: ImageRequest) {

    /** ImageRequest.Builder: a = allowHardware, t = size, e = data, j = listener, b = build. */
    class a_2(context: Context) {
        private val builder = ImageRequest.Builder(context)

        fun a(enable: Boolean) = apply { builder.allowHardware(enable) }

        fun t(size: Size) = apply { builder.size(size) }

        fun e(data: Any?) = apply { builder.data(data) }

        fun j(listener: b_2) = apply {
            builder.listener(
                onStart = { listener.a(h_2(it)) },
                onCancel = { listener.d(h_2(it)) },
                onError = { request, result -> listener.b(h_2(request), result) },
                onSuccess = { request, result -> listener.c(h_2(request), result) },
            )
        }

        fun b() = h_2(builder.build())
    }

    /** ImageRequest.Listener: a = started, b = failed, c = succeeded, d = cancelled. */
    interface b_2 {
        fun a(request: h_2)

        fun b(request: h_2, result: e_2)

        fun c(request: h_2, result: p_2)

        fun d(request: h_2)
    }
}

/** Coil's ErrorResult under its obfuscated name. */
typealias e_2 = ErrorResult

/** Coil's SuccessResult under its obfuscated name. */
typealias p_2 = SuccessResult

/** Coil's Options under its obfuscated name. */
typealias k_2 = Options
