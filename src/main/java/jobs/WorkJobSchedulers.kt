package jobs

import android.app.job.JobScheduler
import android.content.Context
import android.os.Build

/** The job scheduler work jobs use: from API 34 on, its own namespace. */
object WorkJobSchedulers {
    @JvmStatic
    fun get(context: Context): JobScheduler {
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) scheduler.forNamespace("androidx.work.systemjobscheduler") else scheduler
    }
}
