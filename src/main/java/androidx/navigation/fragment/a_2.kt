package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/** NavHostFragment's companion under its obfuscated name: a is findNavController. */
object a_2 {
    fun a(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
