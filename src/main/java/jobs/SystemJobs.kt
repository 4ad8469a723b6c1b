package jobs

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.util.Log

/** The work jobs registered with the platform job scheduler. */
object SystemJobs {
    private const val WORK_JOB_SERVICE = "androidx.work.impl.background.systemjob.SystemJobService"

    /** The pending jobs of the app's work job service, or null when the scheduler fails. */
    @JvmStatic
    fun getPendingJobs(context: Context, jobScheduler: JobScheduler): List<JobInfo>? {
        val jobs = try {
            jobScheduler.allPendingJobs
        } catch (e: Throwable) {
            Log.e("SystemJobs", "getAllPendingJobs() is not reliable on this device.", e)
            return null
        }
        val service = ComponentName(context, WORK_JOB_SERVICE)
        return jobs.filter { it.service == service }
    }

    @JvmStatic
    fun cancelJob(jobScheduler: JobScheduler, id: Int) {
        try {
            jobScheduler.cancel(id)
        } catch (e: Throwable) {
            Log.e("SystemJobs", "Exception while trying to cancel job ($id)", e)
        }
    }
}
