/*
 * Sets up ZalbeNorFragment with the CUSTOMER_SERVICE type and the "services_menu" menu key.
 */
package com.pritefen.settings.dynamic.view

import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType

class CustomerServiceFragment : ZalbeNorFragment() {

    override val settingsType: ZalbeNorType = ZalbeNorType.CUSTOMER_SERVICE
    override val menuKey: String = "services_menu"
}
