package n1

import androidx.compose.ui.Alignment

/** Compose UI's Alignment under the name that the code imports (a: Alignment's companion). */
object c_2 {
    val a: Alignments = Alignments

    object Alignments {
        /** Alignment.CenterVertically. */
        fun i(): Alignment.Vertical = Alignment.CenterVertically

        /** Alignment.Center. */
        fun o(): Alignment = Alignment.Center
    }
}
