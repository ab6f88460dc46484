/*
 * Shows a feedback form inside an activity. On creation it sets a source, loads a form by a fixed
 * id, and then reacts to each result the returned flow emits. A form result is placed in the
 * fragment container, while an error result or a thrown flow error is reported to Crashlytics and
 * closes the activity. A close action also finishes it. Collection runs in the lifecycle scope, so
 * it stops when the activity is destroyed.
 */
package com.pritefen.video

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import be.pellatix.android.news.mobile7sur7.R
import base.BaseActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import feedback.FeedbackResult
import feedback.FeedbackService
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VideoDestinationFeedbackActivity: BaseActivity() {

    @Inject
    lateinit var feedback: FeedbackService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        loadForm()
    }

    private fun loadForm() {
        // The source is set before the form request is started.
        feedback.setSource("video")
        feedback.loadForm("660fec0349cfcf03de7ebf06")
            .onEach {
                handleFeedbackResponse(it)
            }.catch {
                recordFeedbackError(it)
            }.launchIn(lifecycleScope)
    }

    /**
     * Both error paths share this: the exception is recorded and then the activity finishes.
     */
    private fun recordFeedbackError(it: Throwable) = with(FirebaseCrashlytics.getInstance()) {
        it.let(::recordException)
        this@VideoDestinationFeedbackActivity.finish()
    }

    private fun handleFeedbackResponse(it: FeedbackResult) {
        when (it) {
            is FeedbackResult.Form -> replaceFragment(supportFragmentManager, "VideoDestinationFeedbackFragment", R.id.fragmentContainer, it.fragment)
            is FeedbackResult.Error -> recordFeedbackError(it.error)
            is FeedbackResult.Action ->
                when (it.action) {
                    // Any other action type is ignored and leaves the form on screen.
                    FeedbackResult.ActionType.CLOSE_FORM -> finish()
                    else -> {}
                }
        }
    }

    private fun replaceFragment(fragmentManager: FragmentManager, fragmentTag: String, containerViewId: Int, fragment: Fragment) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        // reuse the fragment already registered under fragmentTag; if there is none, use the given fragment
        fragmentTransaction.replace(containerViewId, fragmentManager.findFragmentByTag(fragmentTag) ?: fragment, fragmentTag)
        fragmentTransaction.commit()
    }
}
