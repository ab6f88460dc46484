/*
 * Opens a full-screen Compose image gallery for a list of images. launch packs each image's URL,
 * caption and credit into a nested Bundle keyed by its list index; when a URL is given, it also
 * sends the index of the first image with that URL. onCreate unpacks these into Image objects,
 * hands them to ImageGallery with that start page and then hides the system bars.
 */
package com.pritefen.article.imagegallery

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import app.gallery.ImageGallery
import java.util.ArrayList

class ImageGalleryActivity : AppCompatActivity() {

    companion object {

        fun launch(context: Context, images: List<Image>, urlToOpen: String?) {
            val intent = Intent(context, ImageGalleryActivity::class.java).apply {
                // NEW_TASK lets launch be called with a non-Activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            val imagesExtra = Bundle()
            images.forEachIndexed { index, image ->
                val imageExtra = Bundle().apply {
                    putString("IMAGE_URL", image.url)
                    putString("IMAGE_CAPTION", image.caption)
                    putString("IMAGE_CREDIT", image.credit)
                }
                imagesExtra.putBundle(index.toString(), imageExtra)
            }

            if (urlToOpen != null) {
                // This is -1 when no image has the URL; when urlToOpen is null, no index is sent
                // and onCreate starts at page 0.
                val indexToOpen = images.indexOfFirst { it.url == urlToOpen }
                intent.putExtra("INDEX_TO_OPEN", indexToOpen)
            }

            intent.putExtra("EXTRA_IMAGES", imagesExtra)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val imagesExtra = intent.getBundleExtra("EXTRA_IMAGES")
        val indexToOpen = intent.getIntExtra("INDEX_TO_OPEN", 0)
        val images = ArrayList<Image>()
        // Images are rebuilt in the order the Bundle returns its keys, and keys without a nested
        // Bundle are skipped.
        imagesExtra?.keySet()?.forEach {
            imagesExtra.getBundle(it)?.let { imageExtra ->
                val url = imageExtra.getString("IMAGE_URL", "")
                val credit = imageExtra.getString("IMAGE_CREDIT", "")
                val caption = imageExtra.getString("IMAGE_CAPTION", "")
                images.add(Image(url = url, caption = caption, credit = credit))
            }
        }

        setContent {
            ImageGallery(images = images, initialPage = indexToOpen)
        }

        hideSystemUi()
    }

    private fun hideSystemUi() {
        actionBar?.hide()
        // Lets the gallery draw behind the system bars on every API level.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Before API 30 a window flag hides the status bar; from API 30 on, the insets controller
        // hides it and a swipe shows it briefly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            val controller = window.insetsController

            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }
}
