package unnamed

import androidx.work.CoroutineWorker

/** Runs either the worker's foreground info lookup or its work. */
class CoroutineWorkerBridge(
    private val variant: Int,
    private val worker: CoroutineWorker,
) {
    /**
     * Variant 0 returns the foreground info; any other value runs the work.
     */
    suspend fun run(): Any? = when (variant) {
        0 -> worker.getForegroundInfo()
        else -> worker.doWork()
    }
}
