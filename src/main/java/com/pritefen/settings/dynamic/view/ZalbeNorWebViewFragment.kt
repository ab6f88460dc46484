/*
 * Loads the deep-link URL and ignores the default link; a null deep link throws.
 */
package com.pritefen.settings.dynamic.view

import com.pritefen.webview.WebviewFragment

class ZalbeNorWebViewFragment : WebviewFragment() {

    override fun getCorrectWebViewLink(deepLinkUrl: String?, defaultLink: String) = deepLinkUrl!!
}
