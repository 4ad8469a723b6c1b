package service

import android.os.Binder
import apicall.TaskCompletion

/** The binder a remote service answers through; the answer completes [completion]. */
class ResultCallback(@JvmField val completion: TaskCompletion) : Binder()
