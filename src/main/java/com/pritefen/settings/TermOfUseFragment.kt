/*
 * Shows the terms of use as HTML in a Compose view: the text is fetched once from the settings API
 * off the main thread and drawn when it arrives, and the no-internet message is shown instead on
 * any failure.
 */
package com.pritefen.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import be.pellatix.android.news.mobile7sur7.R
import common.HtmlText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di.network.ApiServiceProvider
import com.pritefen.compose.AppTheme

class TermOfUseFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the fragment's view lifecycle rather than the fragment's own, so
            // the composition is rebuilt with each new view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Stays null until the fetch returns, so nothing is drawn while loading.
                    var html by remember { mutableStateOf<String?>(null) }
                    // The constant Unit key runs the fetch once per composition, not on every
                    // recomposition.
                    LaunchedEffect(Unit) {
                        html = withContext(Dispatchers.IO) {
                            try {
                                val termOfUseInfo = ApiServiceProvider.createSettingsApi().getTermOfUse()
                                termOfUseInfo.html
                            } catch (e: Exception) {
                                e.printStackTrace()
                                getString(R.string.errorNoInternet)
                            }
                        }

                    }
                    html?.let { HtmlText(it) }
                }
            }
        }
    }
}
