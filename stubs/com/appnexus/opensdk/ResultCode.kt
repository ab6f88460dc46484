// Stand-in for the Xandr (AppNexus) mobile SDK's ResultCode (not served by the registry): why an ad
// request failed. See AdView.kt.
package com.appnexus.opensdk

class ResultCode private constructor(val code: Int, val message: String) {
    companion object {
        const val SUCCESS = 0
        const val INVALID_REQUEST = 1
        const val UNABLE_TO_FILL = 2
        const val INTERNAL_ERROR = 4
        const val NETWORK_ERROR = 6

        @JvmStatic
        fun getNewInstance(code: Int, message: String = ""): ResultCode = ResultCode(code, message)
    }
}
