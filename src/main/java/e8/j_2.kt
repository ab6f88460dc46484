/*
 * Binds a Toolbar to a NavController, so that its title and up button follow navigation under the
 * given AppBarConfiguration.
 */
package e8

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

/** NavigationUI's toolbar setup under its obfuscated name. */
object j_2 {
    fun a(toolbar: Toolbar, navController: NavController, configuration: AppBarConfiguration) =
        NavigationUI.setupWithNavController(toolbar, navController, configuration)
}
