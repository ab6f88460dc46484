/*
 * Sets up ZalbeNorFragment with the USER_ENVIRONMENT type and the "mijnomgeving_menu" menu key.
 */
package com.pritefen.settings.dynamic.view

import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType

class UserEnvironmentFragment : ZalbeNorFragment() {

    override val settingsType: ZalbeNorType = ZalbeNorType.USER_ENVIRONMENT
    override val menuKey: String = "mijnomgeving_menu"


}
