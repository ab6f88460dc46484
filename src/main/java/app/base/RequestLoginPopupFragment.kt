/*
 * Shows a login prompt dialog whose title, description, icon and button text come from resource
 * ids in the arguments, keeping the layout's defaults when an id is zero. The login button starts
 * the login activity and sets a flag. On the next resume the flag is consumed, the
 * onReturnedFromAction hook runs and the dialog dismisses itself. Subclasses may override the
 * click handlers and the hook.
 */
package app.base

import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.authentication.AuthenticationService
import app.databinding.RequestLoginPopupBinding
import app.util.viewBinding
import be.pellatix.android.news.mobile7sur7.R

abstract class RequestLoginPopupFragment : DialogFragment(R.layout.request_login_popup) {

    val binding: RequestLoginPopupBinding by viewBinding(RequestLoginPopupBinding::bind)

    /**
     * Only onActionClick sets this, and onResume consumes it, so a return from login triggers the
     * hook once per click.
     */
    private var actionClicked = false

    companion object {}

    override fun onStart() {
        super.onStart()
        // Tablets get a dialog at 60% of the screen width, phones use the full width.
        val dialogWidth = if (resources.getBoolean(nl.garnolin.mcdpg.amalia.sdk.R.bool.is_tablet)) {
            val size = Point()
            // If the activity is gone, size stays at 0,0 and the width becomes 0. For example, a
            // 1200-pixel-wide display gives 720.
            activity?.windowManager?.defaultDisplay?.getSize(size)
            (size.x * 0.6).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getInt returns 0 for a missing key, so these values are null only when there are
        // no arguments. Zero is treated as unset below.
        val titleResource: Int? = arguments?.getInt("title")
        val descriptionResource: Int? = arguments?.getInt("description")
        val imageResource: Int? = arguments?.getInt("icon")
        val actionResource: Int? = arguments?.getInt("action")

        if (imageResource == null || imageResource == 0) {
            binding.imageView.visibility = View.GONE
        } else {
            binding.imageView.visibility = View.VISIBLE
            binding.imageView.setImageResource(imageResource)
        }
        if (actionResource != null && actionResource != 0) {
            binding.doLoginButton.setText(actionResource)
        }
        if (descriptionResource != null && descriptionResource != 0) {
            binding.descriptionView.setText(descriptionResource)
        }
        if (titleResource != null && titleResource != 0) {
            binding.titleView.setText(titleResource)
        }

        binding.maybeLaterButton.setOnClickListener(::onCancelClick)
        binding.doLoginButton.setOnClickListener(::onActionClick)
    }

    @Suppress("unused_parameter")
    open fun onCancelClick(view: View) =
        dismiss()

    open fun onActionClick(view: View) {
        actionClicked = true
        AuthenticationService.startLoginActivity(requireContext())
    }

    open fun onReturnedFromAction() {
        // No action.
    }

    override fun onResume() {
        super.onResume()
        if (actionClicked) {
            // The flag is cleared before the hook runs, so a later resume does not repeat it.
            actionClicked = false
            onReturnedFromAction()
            dismiss()
        }
    }
}
