// Part of the Usabilla SDK stand-in (see Usabilla.kt): a loaded form, shown as a fragment.
package com.usabilla.sdk.ubform.sdk.form

import androidx.fragment.app.Fragment

interface FormClient {
    val fragment: Fragment
}
