package sdkcontext

/** Whether this is the app's main process. */
data class ProcessDetails(val isMainProcess: Boolean)
