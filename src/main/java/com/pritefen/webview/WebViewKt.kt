@file:JvmName("WebViewKt")

package com.pritefen.webview

import android.webkit.WebView
import app.theme.DarkModeManager

/**
 * This method can be used if you want to load html in the webview
 *
 * @param html the html you want to load in the webview
 * @param backgroundColor the background color, specified as string format: "#FF0000"
 */
fun WebView.loadHtml(html: String, backgroundColor: String? = if (DarkModeManager.isDarkModeActive()) "#000000" else "#FFFFFF", baseUrl: String?) {
    val template = """                
            <!DOCTYPE html>
            <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no" />
            <style type="text/css">
                :root {
                    background-color: ${backgroundColor ?: "#FFFFFF"};
                }
                body {
                    margin: 0;
                    height: 100%;
                    overflow: hidden
                }
                img, video {
                    max-width: 100%;
                    max-height: 100%;
                }
                iframe {
                    width: 100%;
                    max-width: 100% !important;
                    min-width: unset !important;
                }
                div, p, span, a {
                    max-width: 100%;
                    max-height: 100%;
                }
            </style>
             </head>
            <html>
                <body>
                    $html
                </body>
            </html>
            """
    loadDataWithBaseURL(baseUrl, template, null, null, null)
}
