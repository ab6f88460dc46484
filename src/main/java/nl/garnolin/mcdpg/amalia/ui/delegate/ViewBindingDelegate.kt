package nl.garnolin.mcdpg.amalia.ui.delegate

import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * Lazily inflates a binding for this [android.view.View]; it is released when the
 * view tree's lifecycle owner is destroyed.
 */
internal fun <VB : ViewBinding> View.viewBinding(
    viewBindingProducer: (LayoutInflater) -> VB,
    onReleaseBinding: ((VB) -> Unit)? = null
): Lazy<VB> = ViewBindingLazy(
    { context },
    { findViewTreeLifecycleOwner() ?: throw IllegalStateException("Expecting the parent having a lifecycle owner") },
    viewBindingProducer,
    onReleaseBinding
)

/**
 * Lazily inflates a binding for this [androidx.fragment.app.Fragment]; it is released when the
 * fragment's view lifecycle owner is destroyed.
 */
internal fun <VB : ViewBinding> Fragment.viewBinding(
    viewBindingProducer: (LayoutInflater) -> VB,
    onReleaseBinding: ((VB) -> Unit)? = null
): Lazy<VB> = ViewBindingLazy(
    { requireContext() },
    { viewLifecycleOwner },
    viewBindingProducer,
    onReleaseBinding
)

/**
 * Lazily inflates a binding for this [androidx.appcompat.app.AppCompatActivity]; it is released when the
 * activity is destroyed.
 */
internal fun <VB : ViewBinding> AppCompatActivity.viewBinding(
    viewBindingProducer: (LayoutInflater) -> VB,
    onReleaseBinding: ((VB) -> Unit)? = null
): Lazy<VB> = ViewBindingLazy(
    { this },
    { this },
    viewBindingProducer,
    onReleaseBinding
)
