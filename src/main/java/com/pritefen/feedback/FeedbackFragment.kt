package com.pritefen.feedback

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.dynamicconfig.DynamicConfigUtils
import dagger.hilt.android.internal.managers.FragmentComponentManager
import feedback.FeedbackResult
import feedback.FeedbackService
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The feedback screen of the menu and the settings: the app's feedback form, loaded through the
 * FeedbackService. A form that can't be loaded, or that the user closes, leaves the screen.
 */
class FeedbackFragment : Fragment(R.layout.fragment_feedback) {

    lateinit var feedbackService: FeedbackService
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as FeedbackInjector).injectFeedbackFragment(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedbackService.setSource("app")
        feedbackService.loadForm(DynamicConfigUtils.getStringOrDefault(arrayOf(FORM_ID_KEY), ""))
            .onEach { handleFeedbackResponse(it) }
            .catch { recordFeedbackError(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleFeedbackResponse(result: FeedbackResult) {
        when (result) {
            is FeedbackResult.Form -> childFragmentManager.beginTransaction()
                .replace(R.id.feedback_form_container, childFragmentManager.findFragmentByTag(FORM_TAG) ?: result.fragment, FORM_TAG)
                .commit()
            is FeedbackResult.Error -> recordFeedbackError(result.error)
            is FeedbackResult.Action -> if (result.action == FeedbackResult.ActionType.CLOSE_FORM) close()
        }
    }

    /** The error is logged and the screen closes, so it doesn't stay open without a form. */
    private fun recordFeedbackError(error: Throwable) {
        Log.w(FORM_TAG, "No feedback form", error)
        close()
    }

    private fun close() {
        if (isAdded) findNavController().popBackStack()
    }

    companion object {
        /** The dynamic configuration's key of the app's feedback form. */
        const val FORM_ID_KEY = "FEEDBACK_FORM_ID"
        private const val FORM_TAG = "FeedbackFormFragment"
    }
}
