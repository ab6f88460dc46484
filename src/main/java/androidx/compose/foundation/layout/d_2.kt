package androidx.compose.foundation.layout

/** Compose foundation's Arrangement under the name that the code imports (a: the Arrangement object). */
object d_2 {
    val a: Arrangements = Arrangements

    object Arrangements {
        /** Arrangement.Start. */
        fun f(): Arrangement.Horizontal = Arrangement.Start
    }
}
