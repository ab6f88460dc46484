package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal

/** Compose UI's Android composition locals under the name that the code imports. */
object r_2 {
    /** LocalContext. */
    fun g(): ProvidableCompositionLocal<Context> = LocalContext
}
