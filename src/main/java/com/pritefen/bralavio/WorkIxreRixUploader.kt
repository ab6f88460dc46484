/*
 * Turns a report into WorkManager jobs and exposes their progress as a flow of ReportState. One
 * compression request is built per media URI and chained before a single upload request. The
 * returned flow follows only the upload request's WorkInfo, mapped through WorkInfoStateMapper.
 */
package com.pritefen.bralavio

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.flow.Flow
import app.ixrerix.IxreRix
import app.ixrerix.IxreRixSubmitter

class WorkIxreRixUploader(
    private val context: Context
) : IxreRixSubmitter {

    override fun submit(newReport: IxreRix): Flow<ReportState> {

        val uploads: List<OneTimeWorkRequest> = newReport.mediaUris
            ?.map { uri -> MediaCompressorWorker.buildWorkRequest(uri) }
            ?.toMutableList()
            ?: emptyList()

        val reportUpload: OneTimeWorkRequest = IxreRixUploaderWorker.buildWorkRequest(newReport)

        val requestId = reportUpload.id
        val successStateLiveData: LiveData<WorkInfo?> = WorkManager.getInstance(context)
            .getWorkInfoByIdLiveData(requestId)

        val reportUploadResultFlow = successStateLiveData
            .map(WorkInfoStateMapper)
            .asFlow()

        // With media, all compression requests must finish before the upload starts; if one fails,
        // WorkManager marks the dependent upload FAILED, which maps to Sent.
        if (uploads.isNotEmpty()) {
            WorkManager.getInstance(context)
                .beginWith(uploads)
                .then(reportUpload)
                .enqueue()
        } else {
            WorkManager.getInstance(context)
                .enqueue(reportUpload)
        }

        return reportUploadResultFlow
    }

    private object WorkInfoStateMapper : (WorkInfo?) -> ReportState {
        override fun invoke(workInfo: WorkInfo?): ReportState =
            when (workInfo?.state) {
                WorkInfo.State.SUCCEEDED -> ReportState.Ready
                WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> ReportState.Sent
                WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED -> ReportState.Failed
                // BLOCKED covers the upload waiting on compression; a null WorkInfo maps the same
                // way.
                WorkInfo.State.BLOCKED, null -> ReportState.Failed
            }
    }

}
