// Part of the Usabilla SDK stand-in (see Usabilla.kt): the answer to loadFeedbackForm.
package com.usabilla.sdk.ubform

import com.usabilla.sdk.ubform.sdk.form.FormClient

interface UsabillaFormCallback {
    fun formLoadSuccess(form: FormClient)
    fun formLoadFail()
}
