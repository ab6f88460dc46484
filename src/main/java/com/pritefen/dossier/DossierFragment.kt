/*
 * Shows a dossier as a section-style feed: the dossier id from the navigation arguments is the
 * section key, and the feed loads into the inherited teaser view model on creation and on every
 * refresh, while the base class's section loading does nothing. The list is drawn in a Compose
 * view, if the layout has one.
 */
package com.pritefen.dossier

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.section.SectionFragment
import dossierdata.ArticleDetailResult
import app.article.section.SectionViewModel

class DossierFragment @JvmOverloads constructor(
    @LayoutRes fragmentLayout: Int = R.layout.fragment_section,
) : SectionFragment(fragmentLayout) {
    override val argTitle: Nothing? = null

    override val argKey: String get() = dossierId

    private val args: ArticleDetailResult by navArgs()

    private val dossierId: String by lazy {
        args.dossierId
    }

    /** The section screens' feed view model, which the list shows, loads the dossier. */
    private val sectionViewModel: SectionViewModel get() = teaserViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loading here rather than in onViewCreated means the feed is not reloaded each time the
        // view is recreated.
        loadDossier()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ComposeView?>(R.id.compose_article_list)?.also {

            it.visibility = View.VISIBLE

            initComposeView(it, false)
        }
    }

    override fun onRefresh() {
        loadDossier()
    }

    override fun loadSection(key: String) {
        // Dossier content is loaded in onCreate and onRefresh instead
    }

    private fun loadDossier() {
        sectionViewModel.loadSectionFeed(dossierId)
    }
}
