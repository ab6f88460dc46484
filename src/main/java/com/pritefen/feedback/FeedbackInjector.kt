package com.pritefen.feedback

/** The fragment component's injector for the feedback screen (injectFeedbackFragment of the generated component). */
interface FeedbackInjector {
    fun injectFeedbackFragment(feedbackFragment: FeedbackFragment)
}
