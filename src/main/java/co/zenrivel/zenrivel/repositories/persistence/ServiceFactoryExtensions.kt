package co.zenrivel.zenrivel.repositories.persistence

import android.os.Handler
import android.os.Looper
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.annotations.InternalBalloonApi
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okio.Path

/** The main-thread handler a balloon posts its dismissal to. */
@OptIn(InternalBalloonApi::class)
fun Balloon.Companion.h(): Handler = Handler(Looper.getMainLooper())

/** The channel that queues balloons shown one after another. */
@OptIn(InternalBalloonApi::class)
fun Balloon.Companion.n(): Any = channel

/** The scope balloons are shown in, on the main thread. */
@OptIn(InternalBalloonApi::class)
fun Balloon.Companion.j(): CoroutineScope = CoroutineScope(Dispatchers.Main)

/** The child [name] of this directory. */
fun Path.e(name: String): Path = this / name

/** This path as a file. */
fun Path.f(): File = toFile()

/** Runs [task] in one transaction of this database. */
fun AppDatabase.u(task: Runnable) = runInTransaction(task)
