/*
 * Routes back-key events of a DialogFragment's dialog to a callback whose Boolean result tells
 * whether the key was consumed. The key listener is attached on each resume and removed on pause,
 * so it acts only while the fragment is resumed.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

public fun DialogFragment.onBackPressed(onBackPressed: () -> Boolean) {
    val listener = DialogInterface.OnKeyListener { _, keyCode, event ->
        // Handle the back key unless this is its key-down event; a missing event is handled too.
        if (keyCode == KeyEvent.KEYCODE_BACK && (event == null || event.action != KeyEvent.ACTION_DOWN)) {
            onBackPressed.invoke()
        } else {
            false
        }
    }
    val observer: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            dialog?.setOnKeyListener(listener)
        }

        override fun onPause(owner: LifecycleOwner) {
            dialog?.setOnKeyListener(null)
        }
    }
    lifecycle.addObserver(observer)
}
