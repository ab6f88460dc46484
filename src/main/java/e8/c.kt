package e8

import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

/** NavigationUI of androidx.navigation.ui under its obfuscated name. */
object c {
    fun a(navController: NavController, configuration: AppBarConfiguration): Boolean =
        NavigationUI.navigateUp(navController, configuration)
}
