package com.tordazo.messaging.utils

import androidx.work.WorkInfo
import androidx.work.WorkManager

object WorkManagerStateUtil {
    private const val WORK_NAME = "event_worker"

    /** True while the periodic "event_worker" is waiting or running. */
    fun isWorkScheduled(workManager: WorkManager): Boolean =
        workManager.getWorkInfosForUniqueWork(WORK_NAME).get().any {
            it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING
        }
}
