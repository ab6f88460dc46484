/*
 * Opens the system picker for images when a page in the WebView asks for a file. The current
 * activity is looked up through the application, and the WebView's callback is stored on it as
 * fileChooserCallback before the picker starts. The result comes back to that activity under
 * REQUEST_SELECT_IMAGE_FROM_WEBVIEW; this class never calls the callback itself.
 */
package com.pritefen.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import com.pritefen.MainActivity
import com.pritefen.MainApplication

class FreemiumWebChromeClient(val context: Context) : WebChromeClient() {

    companion object {
        const val REQUEST_SELECT_IMAGE_FROM_WEBVIEW = 12103
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams
    ): Boolean {
        super.onShowFileChooser(webView, filePathCallback, fileChooserParams)

        // Null when the application has no current activity or it is not a MainActivity; then no
        // picker starts.
        val activity =
            (context.applicationContext as? MainApplication)?.currentActivity as? MainActivity
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        ).apply {
            type = "image/* video/*"
        }

        activity?.fileChooserCallback = filePathCallback
        activity?.let {
            ActivityCompat.startActivityForResult(it, intent, REQUEST_SELECT_IMAGE_FROM_WEBVIEW, Bundle.EMPTY)
        }

        // Returns true even when no activity was found.
        return true
    }

}
