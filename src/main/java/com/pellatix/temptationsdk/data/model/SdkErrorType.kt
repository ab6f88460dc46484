/*
 * Resolve failures: network, non-2xx status, parsing, and native templates.
 */
package com.pellatix.temptationsdk.data.model

enum class SdkErrorType {
    NETWORK_ERROR,
    HTTP_ERROR,
    PARSE_ERROR,
    TEMPLATE_ERROR,
}
