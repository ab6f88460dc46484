/*
 * Drives in-app updates through the Play Core AppUpdateManager for its subclasses. observeUpdates
 * ties the view model's state events to checkForUpdate, which fetches update info asynchronously.
 * A forced check with IMMEDIATE allowed starts the blocking flow. Otherwise a flexible flow starts
 * once the installed version is stale enough, and a forced check whose info lookup fails shows a
 * dialog that opens the store listing. A listener registered in onResume and removed in onPause
 * completes a downloaded update, and onActivityResult ends the process when the forced immediate
 * update is not accepted.
 */
package com.pritefen

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.base.BaseActivity
import app.main.MainViewModel
import be.pellatix.android.news.mobile7sur7.R
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import kotlin.system.exitProcess

abstract class AppUpdateActivity : BaseActivity() {
    val viewModel by viewModels<MainViewModel>()
    /**
     * Built on first use, so no manager exists until an update check or lifecycle callback needs
     * one; lazy's default synchronized mode yields a single instance per activity.
     */
    private val updateManagerLazy = lazy { AppUpdateManagerFactory.create(this) }
    /**
     * Held in a field so the very same instance is passed to registerListener in onResume and
     * unregisterListener in onPause.
     */
    private val installStateListener = InstallStateUpdatedListener { installState -> onInstallStateChanged(installState) }

    private val updateManager: AppUpdateManager
        get() = updateManagerLazy.value

    private fun checkForUpdate(forceUpdate: Boolean) {
        updateManager.appUpdateInfo
            .addOnCompleteListener { task -> onUpdateInfoResult(forceUpdate, task) }
    }

    private fun onUpdateInfoResult(forceUpdate: Boolean, task: Task<AppUpdateInfo>) {
        if (task.isSuccessful) {
            handleUpdateInfo(task.result, forceUpdate)
        } else {
            // A failed lookup only matters in the forced case, because showForceUpdateDialog does
            // nothing when forceUpdate is false.
            showForceUpdateDialog(forceUpdate)
        }
    }

    private fun onInstallStateChanged(installState: InstallState) {
        // 11: the update has been downloaded
        if (installState.installStatus() == 11) {
            updateManager.completeUpdate()
        }
    }

    private fun handleUpdateInfo(appUpdateInfo: AppUpdateInfo, forceUpdate: Boolean) {
        // Worked cases: forced with IMMEDIATE allowed starts the immediate flow; forced without
        // IMMEDIATE but with FLEXIBLE and 20 stale days falls through to a flexible flow; 10 stale
        // days or a null staleness starts nothing.
        if (forceUpdate && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            startUpdate(REQUESTCODE_IMMEDIATE, appUpdateInfo, AppUpdateType.IMMEDIATE)
        } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) &&
            appUpdateInfo.clientVersionStalenessDays() != null
        ) {
            // Offer a flexible update once the installed version is at least 14 days stale
            if ((appUpdateInfo.clientVersionStalenessDays() ?: 0) >= 14) {
                startUpdate(REQUESTCODE_FLEXIBLE, appUpdateInfo, AppUpdateType.FLEXIBLE)
            }
        }
    }

    private fun openPlayStore() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        startActivity(intent)
    }

    /**
     * The request code comes back in onActivityResult, where only REQUESTCODE_IMMEDIATE is acted
     * on.
     */
    private fun startUpdate(requestCode: Int, appUpdateInfo: AppUpdateInfo, updateType: Int) {
        updateManager.startUpdateFlowForResult(appUpdateInfo, updateType, this, requestCode)
    }

    private fun showForceUpdateDialog(forceUpdate: Boolean) {
        if (forceUpdate) {
            val builder = AlertDialog.Builder(this)
            // Not cancellable, so back or an outside tap cannot dismiss it and OK is the only way
            // out.
            builder.setCancelable(false)
            builder.setTitle(R.string.force_update_needed)
            builder.setPositiveButton(android.R.string.ok) { dialog, which -> onForceUpdateConfirmed(dialog, which) }
            builder.create().show()
        }
    }

    private fun onForceUpdateConfirmed(dialog: DialogInterface, which: Int) {
        openPlayStore()
    }

    fun observeUpdates() {
        // Every emitted event triggers a fresh update check; a null value counts as not forced.
        viewModel.getStateEvents().observe(this) { showDialog: Boolean? ->
            checkForUpdate(showDialog ?: false)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK for the immediate flow, such as the user backing out,
        // closes the activity and ends the process with status 1, so the app cannot be used
        // without the update.
        if (requestCode == REQUESTCODE_IMMEDIATE) {
            if (resultCode != RESULT_OK) {
                finish()
                exitProcess(1)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        updateManager.unregisterListener(installStateListener)
    }

    override fun onResume() {
        super.onResume()
        updateManager.registerListener(installStateListener)

        // Re-checked on every resume so an update that finished downloading while paused, when no
        // listener was registered, still gets completed.
        val appUpdateInfoTask = updateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == 11) {
                updateManager.completeUpdate()
            }
        }
    }

    companion object {
        /**
         * Distinct codes let onActivityResult tell the two flows apart.
         */
        private const val REQUESTCODE_IMMEDIATE = 1001
        private const val REQUESTCODE_FLEXIBLE = 1002
    }
}
