/*
 * Packs many small zero-argument actions into one callable. The integer given to the constructor
 * picks a branch of invoke, which casts the held object to the type that branch needs and acts on
 * it. Some branches return a built object, such as an open helper, a flow, an observable or a
 * Boolean. Others return Unit after a side effect. A wrong pairing of object and selector is not
 * caught when the object is built; it fails with a ClassCastException only when invoke runs.
 * Nothing is kept between calls except the held object.
 */
package androidx.sqlite.db.framework

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import android.os.Build
import androidx.lifecycle.H_2
import androidx.lifecycle.Lifecycle
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.l_2
import androidx.work.impl.q_2
import androidx.work.impl.model.D
import app.bridge.DispatchAdapter
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.ixvetor.model.SwitchCallback
import co.zenrivel.zenrivel.activities.rating.ActivityRatingFragment
import co.zenrivel.zenrivel.coaching.details.EngagedCoachingDetailsFragment
import co.zenrivel.zenrivel.coaching.plan.group.cohort.GroupCoachingCohortsViewModel
import co.zenrivel.zenrivel.coaching.rematch.RematchInfoViewModel
import co.zenrivel.zenrivel.discover.search.SearchResultsViewModel2
import co.zenrivel.zenrivel.discover.storycoaching.StoryCoachingFragment
import co.zenrivel.zenrivel.discover.storycoaching.StoryCoachingListFragment
import co.zenrivel.zenrivel.home.bookmarks.BookmarksHomeFragment
import co.zenrivel.zenrivel.home.bookmarks.CoachingBookmarksFragment
import co.zenrivel.zenrivel.home.bookmarks.ResourceBookmarksFragment
import co.zenrivel.zenrivel.insights.InsightsMboFragment
import co.zenrivel.zenrivel.insights.InsightsMboViewModel
import co.zenrivel.zenrivel.insights.SubDimensionResourceFragment
import co.zenrivel.zenrivel.insights.SubDimensionResourceViewModel
import co.zenrivel.zenrivel.insights.WholePersonInsightsFragment
import co.zenrivel.zenrivel.permissions.PermissionController
import co.zenrivel.zenrivel.repositories.AppointmentRepository
import co.zenrivel.zenrivel.repositories.CoachingRepository
import co.zenrivel.zenrivel.repositories.MessageRepository
import co.zenrivel.zenrivel.repositories.SessionOptionRepository
import co.zenrivel.zenrivel.repositories.SwitchingFlow
import co.zenrivel.zenrivel.response.ObsResponseSource
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.ModelState
import co.zenrivel.zenrivel.utils.data.PageableMarker
import co.zenrivel.zenrivel.utils.external.ExternalLauncher
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph
import io.reactivex.rxjava3.core.o_2
import java.io.File
import jobs.SystemJobs
import jobs.WorkJobSchedulers
import lifecycleowner.LifecycleObserverAdapter
import lifecycleowner.LifecycleOwnerHolder

/** Zero-argument callbacks; [b] selects which one runs on [c]. */
class c_2(@JvmField val c: Any?, @JvmField val b: Int) : () -> Any {

    /**
     * Selectors 0 to 28 have their own branches. Any other value, negatives included, falls to the
     * else branch, which wraps the held object as a LifecycleViewModel.
     */
    override fun invoke(): Any {
        val target = c
        return when (b) {
            0 -> {
                val config = target as g_2
                val helper: SupportSQLiteOpenHelper
                // The name c is placed under the context's no-backup directory as an absolute path
                // only when it is set and flag e is true. Otherwise c goes to f_2 unchanged, so a
                // null c reaches it as null.
                if (config.c != null && config.e) {
                    val context = config.b
                    val noBackupFilesDir = context.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, config.c).absolutePath
                    helper = f_2(config.b, absolutePath, DispatchAdapter(19), config.d, config.f)
                } else {
                    helper = f_2(config.b, config.c, DispatchAdapter(19), config.d, config.f)
                }
                // Write-ahead logging is set from flag h after the helper is built and before it
                // is returned.
                helper.setWriteAheadLoggingEnabled(config.h)
                helper
            }
            1 -> {
                androidx.work.impl.utils.e_2.a(target as l_2)
                Unit
            }
            2 -> {
                val workManager = target as q_2
                val context = workManager.a
                // Cancel every pending system job before clearing and rescheduling work.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // On API 34 and up, jobs known to WorkJobSchedulers are cancelled as well as
                    // those pending in the context's JobScheduler.
                    WorkJobSchedulers.get(context).cancelAll()
                }
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
                val jobs = SystemJobs.getPendingJobs(context, jobScheduler)
                // A null or empty list skips the loop; otherwise each pending job is cancelled by
                // its id.
                if (jobs != null && !jobs.isEmpty()) {
                    for (job in jobs) {
                        SystemJobs.cancelJob(jobScheduler, (job as JobInfo).id)
                    }
                }
                val workDatabase = workManager.c
                val workSpecDao = workDatabase.D()
                val database = workSpecDao.b as WorkDatabase_Impl
                // This runs before the statement is acquired, so if it throws there is nothing to
                // release.
                database.assertNotMainThread()
                val sharedStatement = workSpecDao.o as androidx.work.impl.model.h_2
                // acquire hands out a shared compiled statement that must go back through release,
                // which the outer finally does.
                val statement = sharedStatement.acquire()
                // The statement is released in every case, even if the update or ending the
                // transaction throws.
                try {
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        // Marked successful only when the update does not throw; the transaction
                        // always ends.
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    sharedStatement.release(statement)
                }
                // Rescheduling happens only after the transaction has ended. If the update throws,
                // the exception leaves invoke before this line and nothing is scheduled.
                androidx.work.impl.Schedulers.schedule(workManager.b, workDatabase, workManager.e)
                Unit
            }
            3 -> {
                val owner = target as LifecycleOwnerHolder
                // The adapter wraps the same owner and is registered as an observer of that
                // owner's own lifecycle.
                owner.lifecycle.addObserver(LifecycleObserverAdapter(owner))
                Unit
            }
            // target!! throws NullPointerException when no object was supplied; otherwise the
            // result of end is returned as it is.
            4 -> PresenceWaitEffects.end(target!!)
            5 -> MainNavGraph.viewModel(target as MainNavGraphActivity)
            6 -> {
                val fragment = target as ActivityRatingFragment
                // Navigation happens only when skipNavigateUp is false; either way the branch
                // returns Unit.
                if (!fragment.skipNavigateUp) {
                    fragment.findNavController().navigateUp()
                }
                Unit
            }
            7 -> {
                (EmojiMetadataReader.getInstance() as ExternalLauncher)
                    .openCustomTab(target as Context, "https://www.company.example/ai-privacy")
                Unit
            }
            8 -> {
                (target as EngagedCoachingDetailsFragment).findNavController().popBackStack()
                Unit
            }
            9 -> {
                (target as GroupCoachingCohortsViewModel).registerCohort()
                Unit
            }
            10 -> {
                (target as RematchInfoViewModel).coachRematchClicked()
                Unit
            }
            11 -> {
                (target as SearchResultsViewModel2).loading.value = false
                Unit
            }
            12 -> {
                (target as StoryCoachingFragment).findNavController().navigateUp()
                Unit
            }
            13 -> {
                (target as StoryCoachingListFragment).findNavController().navigateUp()
                Unit
            }
            14 -> {
                (target as BookmarksHomeFragment).findNavController().popBackStack()
                Unit
            }
            15 -> {
                (target as CoachingBookmarksFragment).findNavController().popBackStack()
                Unit
            }
            // Selector 16 returns the held object itself, once it has checked that the object is a
            // PageableMarker; the cast throws if it is not.
            16 -> target as PageableMarker
            17 -> {
                (target as ResourceBookmarksFragment).findNavController().popBackStack()
                Unit
            }
            18 -> {
                ((target as InsightsMboFragment).model as InsightsMboViewModel).state.value = ModelState()
                Unit
            }
            19 -> {
                ((target as SubDimensionResourceFragment).model as SubDimensionResourceViewModel).state.value = ModelState()
                Unit
            }
            20 -> {
                (target as WholePersonInsightsFragment).findNavController().navigateUp()
                Unit
            }
            21 -> {
                (target as PermissionController).invokePendingCallback()
                Unit
            }
            22 -> {
                val repository = target as AppointmentRepository
                val source = repository.sessionStore.userObservable
                val mapper = DispatchAdapter(repository, 26)
                // The mapper is DispatchAdapter with selector 26, applied to the repository.
                // RxJava functions may not return null, so !! turns a null mapped value into a
                // NullPointerException inside the stream.
                io.reactivex.rxjava3.internal.operators.single.d_2(source, io.reactivex.rxjava3.functions.Function<Any, Any> { mapper.apply(it)!! }, 0)
            }
            23 -> {
                val dao = (target as CoachingRepository).coachAssignmentsDao
                val tables = arrayOf("coachassignmentsentity")
                val query = SwitchCallback(dao, 14)
                // Selectors 23 to 25 share one shape: a Room flow that runs a SwitchCallback query
                // again whenever its one named table changes, not inside a transaction, wrapped in
                // SwitchingFlow. Only the integer pairs differ: 14 and 0 here, 15 and 2 for
                // conversations, 17 and 4 for session options.
                val flow = androidx.room.coroutines.createFlow(dao.database, false, tables, query)
                SwitchingFlow(flow, 0)
            }
            24 -> {
                val dao = (target as MessageRepository).conversationsDao
                val tables = arrayOf("conversationsentity")
                val query = SwitchCallback(dao, 15)
                val flow = androidx.room.coroutines.createFlow(dao.database, false, tables, query)
                SwitchingFlow(flow, 2)
            }
            25 -> {
                val dao = (target as SessionOptionRepository).dao
                val tables = arrayOf("sessionoptionentity")
                val query = SwitchCallback(dao, 17)
                val flow = androidx.room.coroutines.createFlow(dao.database, false, tables, query)
                SwitchingFlow(flow, 4)
            }
            26 -> {
                // The source loads once on its io scheduler, keeps the load's subscription with its
                // own, and hands results on through the subject it returns.
                (target as ObsResponseSource).getOrCreateSubject()
            }
            // The result is true only while the state is exactly RESUMED; STARTED or any other
            // state gives false.
            27 -> (target as androidx.lifecycle.LifecycleOwner).lifecycle.currentState == Lifecycle.State.RESUMED
            28 -> {
                val source = target as ObsResponseSource
                // The returned observable wraps source.data, not the subject that
                // getOrCreateSubject returns.
                val subject = source.data
                // Subscribing to the wrapped subject starts the source's load.
                val onSubscribe = io.reactivex.rxjava3.functions.Consumer<io.reactivex.rxjava3.disposables.Disposable> {
                    source.getOrCreateSubject()
                }
                // Disposal runs the library's no-op action, so nothing is cleaned up when a
                // subscriber leaves.
                val onDispose = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                io.reactivex.rxjava3.internal.operators.observable.l_2(subject, onSubscribe, onDispose)
            }
            else -> H_2(target as LifecycleViewModel)
        }
    }
}
