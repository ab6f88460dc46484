// Part of the Usabilla SDK stand-in (see Usabilla.kt): the local broadcast that a form sends when
// the user closes it.
package com.usabilla.sdk.ubform

object UbConstants {
    const val INTENT_CLOSE_FORM = "com.usabilla.closeForm"
}
