/*
 * Routes one callback type to twenty-nine numbered handlers plus a fallback. Each SwitchCallback
 * pairs a target with a fixed case index, and invoke casts the input and the target to whatever
 * that case expects before running it. Cases 0, 1 and 12 write lists to Room inside a blocking
 * transaction. Cases 13 to 18 read tables through a raw SQLiteConnection and decode JSON columns
 * with Gson. Most other cases turn sealed UI events into fragment transactions or navigation. Only
 * the two constructor values are kept, so a wrong pairing of index, target and input shows up as a
 * ClassCastException when invoke runs.
 */
package co.zenrivel.zenrivel.ixvetor.model

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.L0_2
import androidx.core.graphics.Insets
import androidx.lifecycle.X_2
import app.cache.AssessmentAdapter
import app.entity.ActivityEntity
import app.entity.ConversationListEntity
import app.entity.CoachAssignmentList
import app.entity.ExploreResourceEntity
import app.entity.OrderedResourceEntity
import app.entity.OrderedResourceWithResource
import app.entity.SessionOptionEntity
import app.entity.UserEntity
import app.media.session.SessionHelper
import app.navigation.deeplink.DeepLinkPathResolver
import session.SessionRepository
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.LaunchMainScreen
import co.zenrivel.zenrivel.ViewModelResetAction
import co.zenrivel.zenrivel.activities.ActivityRepository
import co.zenrivel.zenrivel.activities.CoachAssignedPageableLoader
import co.zenrivel.zenrivel.coaching.details.CoachingDetailsErrorState
import co.zenrivel.zenrivel.coaching.details.CoachingDetailsFragment
import co.zenrivel.zenrivel.coaching.details.DetailsEvent
import co.zenrivel.zenrivel.coaching.details.EngagedCoachingDetailsFragment
import co.zenrivel.zenrivel.coaching.details.NoCoachingAssignment
import co.zenrivel.zenrivel.coaching.details.SwitchingDataRepository
import co.zenrivel.zenrivel.coaching.details.WithCoachingAssignment
import co.zenrivel.zenrivel.coaching.plan.CoachingTypeFragment
import co.zenrivel.zenrivel.coaching.plan.group.cohort.CohortViewHolder
import co.zenrivel.zenrivel.coaching.plan.group.details.AbstractDetailsItem
import co.zenrivel.zenrivel.coaching.plan.group.details.CoachingCircleDetails
import co.zenrivel.zenrivel.coaching.plan.group.details.GroupCoachingDetailsFragment
import co.zenrivel.zenrivel.coaching.plan.group.details.WorkshopDetails
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.CoachingCircleDetailsFragment
import co.zenrivel.zenrivel.coaching.plan.group.details.workshop.WorkshopDetailsFragment
import co.zenrivel.zenrivel.coaching.schedule.ScheduleFragmentAction
import co.zenrivel.zenrivel.home.bookmarks.BookmarkAdapter
import co.zenrivel.zenrivel.home.bookmarks.NavigationLaunchContent
import co.zenrivel.zenrivel.home.bookmarks.ResourceBookmarksFragment
import co.zenrivel.zenrivel.home.reset.ResetOption
import co.zenrivel.zenrivel.home.reset.ResetOptionValue
import co.zenrivel.zenrivel.home.reset.ResetOptionsFragment
import co.zenrivel.zenrivel.home.reset.ResetScreen
import co.zenrivel.zenrivel.insights.WpaTraitsInsight
import co.zenrivel.zenrivel.insights.views.InsightsTopTraitsView
import co.zenrivel.zenrivel.manage.plans.plan.DaoCallbackTask
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.utils.data.PageableResponse
import io.reactivex.rxjava3.core.Single
import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.network.GsonProvider
import co.zenrivel.zenrivel.repositories.MessageRepository
import co.zenrivel.zenrivel.repositories.persistence.ActivityDao
import co.zenrivel.zenrivel.repositories.persistence.ActivityDatabaseWrapper
import co.zenrivel.zenrivel.repositories.persistence.ArtifactDaoImpl
import co.zenrivel.zenrivel.repositories.persistence.CoachAssignmentsDao
import co.zenrivel.zenrivel.repositories.persistence.ConversationDao
import co.zenrivel.zenrivel.repositories.persistence.ExploreResourceDao
import co.zenrivel.zenrivel.repositories.persistence.TimelineArtifactDaoImpl
import co.zenrivel.zenrivel.repositories.persistence.UserDao
import co.zenrivel.zenrivel.repositories.persistence.converters.`CoachAssignmentsConverter$jsonToCoachAssignment$listType$1` as CoachAssignmentListType
import co.zenrivel.zenrivel.repositories.persistence.converters.`ConversationConverter$jsonToConversations$listType$1` as ConversationListType
import co.zenrivel.zenrivel.resources.LaunchResource
import co.zenrivel.zenrivel.resources.ResourceHolder
import co.zenrivel.zenrivel.resources.ResourceNavigationClose
import co.zenrivel.zenrivel.resources.ResourceResolverFragment
import co.zenrivel.zenrivel.signup.CallbackDispatcher
import co.zenrivel.zenrivel.splash.LaunchLoginScreenWithUnsupportedProgram
import co.zenrivel.zenrivel.splash.ShowOnboardingWebView
import co.zenrivel.zenrivel.splash.SplashDeepLink
import co.zenrivel.zenrivel.splash.SplashFinish
import co.zenrivel.zenrivel.splash.SplashFragment
import co.zenrivel.zenrivel.splash.SplashNoNetwork
import co.zenrivel.zenrivel.splash.SplashRetry
import co.zenrivel.zenrivel.splash.SplashShowLoading
import co.zenrivel.zenrivel.splash.SplashSupport
import co.zenrivel.zenrivel.splash.SplashViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.ui.mvvm.MvvmFragment
import co.zenrivel.zenrivel.update.ForcedUpdateFragment
import co.zenrivel.zenrivel.utils.LogWrapper
import co.zenrivel.zenrivel.utils.data.PageableDataSource
import co.zenrivel.zenrivel.utils.data.PageableDataRepository
import co.zenrivel.zenrivel.utils.mapObservableValues
import co.zenrivel.zenrivel.utils.navigateSafely
import co.zenrivel.zenrivel.utils.popToHomeOrFinish
import co.zenrivel.zenrivel.videochat.MessagesOverlayView
import com.google.android.gms.internal.mlkit_vision_common.e3_2
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph
import com.google.android.gms.internal.mlkit_vision_face_bundled.j6_2
import io.ktor.client.plugins.logging.LogLevel
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

/**
 * Shared callback: [caseIndex] selects which handler runs, [target] is the object that handler works on.
 */
class SwitchCallback(val target: Any, val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Because caseIndex is set at construction, one instance always runs the same branch. The
     * result is Unit for the action cases. Cases 3, 13 to 18 and 27 and the fallback return a
     * built object, a list or null instead. The unchecked generic casts of the input are why the
     * warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Any index outside 0 to 28, including a negative one, falls into the final else branch
        // instead of failing here.
        return when (caseIndex) {
            0 -> {
                val list = input as List<*>
                val dao = target as ArtifactDaoImpl
                // The task wraps the DAO and the list. performBlocking runs it on the DAO's
                // database with isReadOnly false and inTransaction true, and returns only after
                // the write has finished.
                val task = DaoCallbackTask(10, dao, list)
                androidx.room.util.performBlocking(dao.database, false, true, task)
                Unit
            }
            1 -> {
                val list = input as List<*>
                // Same blocking transactional write as case 0, except the DAO comes from the
                // target's timelineArtifactDao property. It must be a TimelineArtifactDaoImpl, or
                // the cast throws.
                val dao = (target as TimelineArtifactPageable).timelineArtifactDao as TimelineArtifactDaoImpl
                val task = DaoCallbackTask(29, dao, list)
                androidx.room.util.performBlocking(dao.database, false, true, task)
                Unit
            }
            2 -> {
                // DetailsEvent is handled as a closed set. An assignment shows the engaged details
                // screen, no assignment shows the coaching type screen, and an error state leaves.
                // Any other subtype throws NoWhenBranchMatchedException.
                val event = input as DetailsEvent
                val isWithAssignment = event is WithCoachingAssignment
                val fragment = target as CoachingDetailsFragment
                if (isWithAssignment) {
                    val args = (event as WithCoachingAssignment).args
                    val childFragmentManager = fragment.childFragmentManager
                    val transaction = childFragmentManager.beginTransaction()
                    // The event's args travel to the child fragment in its arguments bundle under
                    // "ARGS_KEY", so they must be Serializable.
                    val content = EngagedCoachingDetailsFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("ARGS_KEY", args)
                    content.arguments = bundle
                    // Both assignment branches add into coaching_details_container under the same
                    // tag. A later lookup by "CoachingDetailsContent" therefore finds whichever
                    // variant was added.
                    transaction.add(R.id.coaching_details_container, content, "CoachingDetailsContent")
                    transaction.commit()
                } else if (event is NoCoachingAssignment) {
                    val args = event.args
                    val transaction = fragment.childFragmentManager.beginTransaction()
                    // Same transaction as the branch above; only the content class differs.
                    val content = CoachingTypeFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("ARGS_KEY", args)
                    content.arguments = bundle
                    transaction.add(R.id.coaching_details_container, content, "CoachingDetailsContent")
                    transaction.commit()
                } else {
                    if (event !is CoachingDetailsErrorState) throw NoWhenBranchMatchedException()
                    // The error state pops the navigation back stack instead of adding content, so
                    // the user returns to the previous destination.
                    fragment.findNavController().popBackStack()
                }
                Unit
            }
            3 -> {
                // On the first call only, builds a SwitchingDataRepository that joins an
                // incomplete and a completed paged source for the given integer, and caches it on
                // the holder. Later calls return that cached instance and ignore their integer.
                // For example, a first call with 5 followed by a call with 7 still yields the
                // repository built for 5.
                val integer = input as Int
                val intValue = integer
                val holder = target as androidx.work.impl.model.m_2
                var repository = holder.e as SwitchingDataRepository?
                if (repository == null) {
                    val activityRepository = holder.c as ActivityRepository
                    // listSubjects and filteredListSubjects are per-integer caches on the
                    // ActivityRepository, shared by every caller. Two holders asking for the same
                    // integer reuse the same paged repositories instead of building new loaders.
                    val listSubjects = activityRepository.listSubjects
                    var incompleteCached = listSubjects.get(integer)
                    val ioScheduler = activityRepository.ioScheduler
                    if (incompleteCached == null) {
                        // The incomplete loader is built with false and the "IncompleteActivities"
                        // label. The completed loader below differs only by true and
                        // "CompletedActivities". Each loader is cast to an Int-to-Single function,
                        // which is the form PageableDataRepository takes.
                        val loader = CoachAssignedPageableLoader(activityRepository, intValue, false, "IncompleteActivities")
                        incompleteCached = PageableDataRepository(loader as (Int) -> Single<PageableResponse<Activity>>, ioScheduler)
                        listSubjects.put(integer, incompleteCached)
                    }
                    val incomplete = incompleteCached as PageableDataSource
                    val filteredListSubjects = activityRepository.filteredListSubjects
                    var completeCached = filteredListSubjects.get(integer)
                    if (completeCached == null) {
                        val loader = CoachAssignedPageableLoader(activityRepository, intValue, true, "CompletedActivities")
                        completeCached = PageableDataRepository(loader as (Int) -> Single<PageableResponse<Activity>>, ioScheduler)
                        filteredListSubjects.put(integer, completeCached)
                    }
                    val completed = completeCached as PageableDataSource
                    // Both paged sources run on the repository's ioScheduler, while the switching
                    // repository gets the scheduler stored on the holder.
                    val scheduler = holder.d as io.reactivex.rxjava3.core.Scheduler
                    repository = SwitchingDataRepository(incomplete, completed, scheduler)
                    // Storing the result back on the holder is what makes every later call skip
                    // the build above.
                    holder.e = repository
                }
                repository
            }
            4 -> {
                // A null listener makes the info click do nothing.
                val action = (target as CohortViewHolder).workshopListener
                if (action != null) {
                    action.onInfoClicked()
                }
                Unit
            }
            5 -> {
                // Coaching circles and workshops are routed the same way. Each puts its seriesUrl
                // under "SERIES_URL_KEY" and asks the fragment to add a details screen; only the
                // fragment class differs. Any other item type throws NoWhenBranchMatchedException.
                val item = input as AbstractDetailsItem
                val isCircle = item is CoachingCircleDetails
                val fragment = target as GroupCoachingDetailsFragment
                if (isCircle) {
                    val circle = item as CoachingCircleDetails
                    val seriesUrl = circle.seriesUrl
                    val bundle = Bundle()
                    bundle.putString("SERIES_URL_KEY", seriesUrl)
                    fragment.addDetailsFragment(bundle, CoachingCircleDetailsFragment::class.java)
                } else {
                    if (item !is WorkshopDetails) throw NoWhenBranchMatchedException()
                    val workshop = item as WorkshopDetails
                    val seriesUrl = workshop.seriesUrl
                    val bundle = Bundle()
                    bundle.putString("SERIES_URL_KEY", seriesUrl)
                    fragment.addDetailsFragment(bundle, WorkshopDetailsFragment::class.java)
                }
                Unit
            }
            6 -> {
                (target as ScheduleFragmentAction).invoke()
                Unit
            }
            7 -> {
                val list = input as List<Nothing>
                (target as BookmarkAdapter).submitList(list)
                Unit
            }
            8 -> {
                val content = input as NavigationLaunchContent
                if (content !is NavigationLaunchContent) throw NoWhenBranchMatchedException()
                // Opens the bookmarked resource by passing its url to resourceFragment under
                // "RESOURCE_URL_KEY".
                val url = content.url
                val navController = (target as ResourceBookmarksFragment).findNavController()
                val bundle = Bundle()
                bundle.putString("RESOURCE_URL_KEY", url)
                // This options-building block appears once here, four times in case 9 and twice in
                // case 22. A change to these navigation options has to be made in every copy to
                // keep the screens consistent.
                val builder = T1.C_2()
                androidx.compose.material3.UiHelpers.applyNavAnimations(builder)
                val launchSingleTop = builder.b
                val options = builder.a
                options.a = launchSingleTop
                options.b = builder.c
                val popUpToId = builder.d
                val restoreState = builder.e
                options.c = popUpToId
                options.d = false
                options.e = restoreState
                navController.navigate(R.id.resourceFragment, bundle, options.a())
                Unit
            }
            9 -> {
                // ResetOption is compared by equality against the ResetOptionValue constants, not
                // matched by type. An option equal to none of them falls through and does nothing,
                // with no exception.
                val option = input as ResetOption
                val isPassword = option == ResetOptionValue.passwordOption
                val fragment = target as ResetOptionsFragment
                if (isPassword) {
                    // Password, unlock and confirmation all open resetScreenFragment. They differ
                    // only in the ResetScreen value stored under "RESET_SCREEN".
                    val screen = ResetScreen.Password
                    val bundle = Bundle()
                    bundle.putSerializable("RESET_SCREEN", screen)
                    val builder = T1.C_2()
                    androidx.compose.material3.UiHelpers.applyNavAnimations(builder)
                    val launchSingleTop = builder.b
                    val options = builder.a
                    options.a = launchSingleTop
                    options.b = builder.c
                    val popUpToId = builder.d
                    val restoreState = builder.e
                    options.c = popUpToId
                    options.d = false
                    options.e = restoreState
                    fragment.navigateSafely(R.id.resetScreenFragment, bundle, options.a())
                } else if (option == ResetOptionValue.unlockOption) {
                    val screen = ResetScreen.Unlock
                    val bundle = Bundle()
                    bundle.putSerializable("RESET_SCREEN", screen)
                    val builder = T1.C_2()
                    androidx.compose.material3.UiHelpers.applyNavAnimations(builder)
                    val launchSingleTop = builder.b
                    val options = builder.a
                    options.a = launchSingleTop
                    options.b = builder.c
                    val popUpToId = builder.d
                    val restoreState = builder.e
                    options.c = popUpToId
                    options.d = false
                    options.e = restoreState
                    fragment.navigateSafely(R.id.resetScreenFragment, bundle, options.a())
                } else if (option == ResetOptionValue.confirmationOption) {
                    val screen = ResetScreen.Confirmation
                    val bundle = Bundle()
                    bundle.putSerializable("RESET_SCREEN", screen)
                    val builder = T1.C_2()
                    androidx.compose.material3.UiHelpers.applyNavAnimations(builder)
                    val launchSingleTop = builder.b
                    val options = builder.a
                    options.a = launchSingleTop
                    options.b = builder.c
                    val popUpToId = builder.d
                    val restoreState = builder.e
                    options.c = popUpToId
                    options.d = false
                    options.e = restoreState
                    fragment.navigateSafely(R.id.resetScreenFragment, bundle, options.a())
                } else if (option == ResetOptionValue.signUpOption) {
                    // Sign-up opens a separate destination, resetSignupFragment, and passes no
                    // arguments.
                    val builder = T1.C_2()
                    androidx.compose.material3.UiHelpers.applyNavAnimations(builder)
                    val launchSingleTop = builder.b
                    val options = builder.a
                    options.a = launchSingleTop
                    options.b = builder.c
                    val popUpToId = builder.d
                    val restoreState = builder.e
                    options.c = popUpToId
                    options.d = false
                    options.e = restoreState
                    fragment.navigateSafely(R.id.resetSignupFragment, null, options.a())
                } else if (option == ResetOptionValue.loginOption) {
                    // Login opens no new screen; it pops back to the previous destination.
                    fragment.findNavController().popBackStack()
                }
                Unit
            }
            10 -> {
                val details = input as InsightsTopTraitsView.TraitTypeSubsectionDetails
                // The insight's onClick is cast to a one-argument function and called with the
                // tapped subsection details. Its return value is dropped.
                val onClick = (target as WpaTraitsInsight).onClick as (InsightsTopTraitsView.TraitTypeSubsectionDetails) -> Any?
                onClick.invoke(details)
                Unit
            }
            11 -> {
                // Turns pending link data into a Result. A present deep link is parsed with
                // Uri.parse and rendered back to a string inside DeepLinkUri. Missing link data or
                // a missing deep link gives a failure carrying IllegalStateException("No deep
                // link").
                val linkData = (input as f8.PendingDynamicLinkData).dynamicLinkData as g8.DynamicLinkData?
                val deepLink = linkData?.deepLink
                val uri = if (linkData != null && deepLink != null) Uri.parse(deepLink) else null
                val s = uri?.toString()
                val result = if (s != null) Result.success(DeepLinkUri(s)) else Result.failure<DeepLinkUri>(IllegalStateException("No deep link"))
                (target as io.reactivex.rxjava3.core.y_2<Any?>).onSuccess(result)
                Unit
            }
            12 -> {
                val list = input as List<*>
                val dao = (target as MessageRepository).conversationsDao
                // The whole list is stored as one ConversationListEntity with id 0. Case 15 reads
                // this row shape back as the first row of conversationsentity.
                val entity = ConversationListEntity(0, list)
                // Saved through the same blocking transactional write as case 0.
                val task = DaoCallbackTask(19, dao, entity)
                androidx.room.util.performBlocking(dao.database, false, true, task)
                Unit
            }
            13 -> {
                val dao = target as ActivityDao
                val connection = input as SQLiteConnection
                // Reads the favorited activities. Both flags are stored as integers, and any
                // non-zero value becomes true. The activity column holds JSON that Gson decodes
                // into Activity.
                val statement = connection.prepare("SELECT * FROM activityentity WHERE isFavorited=1")
                try {
                    // getColumnIndexOrThrow fails before any row is read if the table lacks one of
                    // these columns.
                    val urlIndex = androidx.room.util.getColumnIndexOrThrow(statement, "url")
                    val isCompletedIndex = androidx.room.util.getColumnIndexOrThrow(statement, "isCompleted")
                    val isFavoritedIndex = androidx.room.util.getColumnIndexOrThrow(statement, "isFavorited")
                    val activityIndex = androidx.room.util.getColumnIndexOrThrow(statement, "activity")
                    val list = ArrayList<ActivityEntity>()
                    // Each step moves to the next row. A query that matches nothing gives an empty
                    // list, not null.
                    while (statement.step()) {
                        val url = statement.getText(urlIndex)
                        val isCompleted = statement.getLong(isCompletedIndex).toInt() != 0
                        val isFavorited = statement.getLong(isFavoritedIndex).toInt() != 0
                        val json = statement.getText(activityIndex)
                        val activity = GsonProvider.gson().fromJson(json, Activity::class.java)
                        list.add(ActivityEntity(url, isCompleted, isFavorited, activity))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            14 -> {
                val dao = target as CoachAssignmentsDao
                val connection = input as SQLiteConnection
                // Only the first row of coachassignmentsentity is read. An empty table returns
                // null, and any further rows are ignored.
                val statement = connection.prepare("SELECT * FROM coachassignmentsentity")
                try {
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val coachAssignmentsIndex = androidx.room.util.getColumnIndexOrThrow(statement, "coachAssignments")
                    if (statement.step()) {
                        val id = statement.getLong(idIndex).toInt()
                        val json = statement.getText(coachAssignmentsIndex)
                        // The type object from CoachAssignmentListType gives Gson the generic list
                        // type. A plain List class would lose the element type.
                        val type = CoachAssignmentListType().type
                        val parsed: Any? = GsonProvider.gson().fromJson(json, type)
                        val list = parsed as List<*>
                        CoachAssignmentList(id, list)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            15 -> {
                val dao = target as ConversationDao
                val connection = input as SQLiteConnection
                // Mirrors case 14 for conversations. The first row, as written by case 12 with id
                // 0, is decoded into a ConversationListEntity, and an empty table returns null.
                val statement = connection.prepare("SELECT * FROM conversationsentity")
                try {
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val conversationsIndex = androidx.room.util.getColumnIndexOrThrow(statement, "conversations")
                    if (statement.step()) {
                        val id = statement.getLong(idIndex).toInt()
                        val json = statement.getText(conversationsIndex)
                        val type = ConversationListType().type
                        val parsed: Any? = GsonProvider.gson().fromJson(json, type)
                        val list = parsed as List<*>
                        ConversationListEntity(id, list)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            16 -> {
                val dao = target as ExploreResourceDao
                val connection = input as SQLiteConnection
                // The url parameter is bound to the literal "saved_resources", so only that list's
                // rows come back. There is no ORDER BY, so rows come in whatever order the query
                // yields them, not sorted by listOrder.
                val statement = connection.prepare("SELECT * FROM OrderedResourceEntity WHERE url=?")
                try {
                    statement.bindText(1, "saved_resources")
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val urlIndex = androidx.room.util.getColumnIndexOrThrow(statement, "url")
                    val resourceIdIndex = androidx.room.util.getColumnIndexOrThrow(statement, "resourceId")
                    val listOrderIndex = androidx.room.util.getColumnIndexOrThrow(statement, "listOrder")
                    // There are two passes over one statement. The first collects every resourceId
                    // as a key with a null value. loadResourcesByIds then fills those keys in one call.
                    // The second pass builds the results.
                    val relations = LongSparseArray<ExploreResourceEntity?>()
                    while (statement.step()) {
                        relations.put(statement.getLong(resourceIdIndex), null)
                    }
                    // The first loop consumed every row. reset rewinds the statement so the second
                    // loop starts again at the first row; the bound url stays in place.
                    statement.reset()
                    // Any key still null after this call is treated below as a broken relation.
                    dao.loadResourcesByIds(connection, relations)
                    val list = ArrayList<OrderedResourceWithResource>()
                    while (statement.step()) {
                        val id = statement.getLong(idIndex).toInt()
                        val url = statement.getText(urlIndex)
                        val resourceId = statement.getLong(resourceIdIndex).toInt()
                        val listOrder = statement.getLong(listOrderIndex).toInt()
                        val orderedResourceEntity = OrderedResourceEntity(id, url, resourceId, listOrder)
                        // The lookup uses the same resourceId column value that the first pass
                        // used as the key.
                        val resource = relations.get(statement.getLong(resourceIdIndex)) as ExploreResourceEntity?
                        if (resource == null) {
                            // One missing resource aborts the whole read rather than skipping that
                            // row. For example, a row whose resourceId is 42 with no loaded
                            // resource makes the call throw.
                            throw IllegalStateException("Relationship item 'resource' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'resourceId' and entityColumn named 'resourceId'.")
                        }
                        list.add(OrderedResourceWithResource(orderedResourceEntity, resource))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            17 -> {
                val dao = target as ActivityDatabaseWrapper
                val connection = input as SQLiteConnection
                // Returns every session option row. Unlike the other tables here, id is read as
                // text, and sessionOption is JSON decoded into SessionOption.
                val statement = connection.prepare("SELECT * FROM sessionoptionentity")
                try {
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val sessionOptionIndex = androidx.room.util.getColumnIndexOrThrow(statement, "sessionOption")
                    val list = ArrayList<SessionOptionEntity>()
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val json = statement.getText(sessionOptionIndex)
                        val option = GsonProvider.gson().fromJson(json, SessionOption::class.java)
                        list.add(SessionOptionEntity(id, option))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            18 -> {
                val dao = target as UserDao
                val connection = input as SQLiteConnection
                // Only the first user row is used. An empty table returns null, which signals that
                // no user is stored.
                val statement = connection.prepare("SELECT * FROM userentity")
                try {
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val userIndex = androidx.room.util.getColumnIndexOrThrow(statement, "user")
                    if (statement.step()) {
                        val id = statement.getLong(idIndex).toInt()
                        val json = statement.getText(userIndex)
                        val user = GsonProvider.gson().fromJson(json, User::class.java)
                        UserEntity(id, user)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            19 -> {
                val holder = input as ResourceHolder
                // When the host is already a MainNavGraphActivity, the path goes to its view model
                // and no new activity is started. Any other host starts MainNavGraphActivity with
                // the path under "NAVIGATION_PATH_KEY".
                val isLaunch = holder is LaunchResource
                val fragment = target as ResourceResolverFragment
                if (isLaunch) {
                    val path = (holder as LaunchResource).path
                    val activity = fragment.requireActivity()
                    if (activity is MainNavGraphActivity) {
                        MainNavGraph.viewModel(activity).navigateTo(path)
                        e3_2.a(activity).popToHomeOrFinish(activity)
                    } else {
                        val intent = Intent(activity, MainNavGraphActivity::class.java)
                        intent.putExtra("NAVIGATION_PATH_KEY", path)
                        // An existing MainNavGraphActivity is reused, and anything above it is cleared.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        activity.startActivity(intent)
                    }
                } else {
                    // ResourceNavigationClose leaves the resolver by popping the back stack. Any
                    // other holder type throws.
                    if (holder !is ResourceNavigationClose) throw NoWhenBranchMatchedException()
                    fragment.findNavController().popBackStack()
                }
                Unit
            }
            20 -> {
                val intValue = input as Int
                (target as L0_2).h(intValue)
                Unit
            }
            21 -> {
                val config = input as io.ktor.client.plugins.logging.LoggingConfig
                // Ktor client logging is routed through the LogWrapper target. LogLevel.INFO logs
                // request and response lines without headers or bodies.
                config.logger = SessionHelper(target as LogWrapper, 28)
                config.level = LogLevel.INFO
                Unit
            }
            22 -> {
                // Each splash event leads to exactly one outcome. An unknown subtype throws
                // NoWhenBranchMatchedException in the final else.
                val event = input as SplashSupport
                val isShowLoading = event is SplashShowLoading
                val fragment = target as SplashFragment
                if (isShowLoading) {
                    // Both the loading event and the unsupported-program event open alertFragment.
                    // Only the latter passes a message and the web login URL.
                    fragment.findNavController().navigate(R.id.alertFragment, null, null)
                } else if (event is LaunchLoginScreenWithUnsupportedProgram) {
                    val webLoginUrl = event.webLoginUrl
                    val navController = fragment.findNavController()
                    val string = fragment.getString(R.string.alert_web_login_program_not_supported_message)
                    val bundle = Bundle()
                    bundle.putString("ALERT_MESSAGE_KEY", string)
                    bundle.putString("ALERT_WEB_URL_KEY", webLoginUrl)
                    navController.navigate(R.id.alertFragment, bundle, null)
                } else if (event is ShowOnboardingWebView) {
                    val url = event.url
                    val navController = fragment.findNavController()
                    val bundle = Bundle()
                    bundle.putString("WEB_URL_KEY", url)
                    navController.navigate(R.id.onboardingFragment, bundle, null)
                } else if (event is SplashDeepLink) {
                    val activity = fragment.requireActivity()
                    val viewModel = MainNavGraph.viewModel(activity)
                    // Marks the deep link as handled, then consumes any pending intent. The intent
                    // is resolved and cleared, so a later SplashDeepLink sees null and launches
                    // the main screen instead of resolving it twice.
                    viewModel.resolved = true
                    val intent = viewModel.intent
                    if (intent != null) {
                        viewModel.resolveNavFromIntent(intent) { ViewModelResetAction(viewModel, 1).invoke() }
                        viewModel.intent = null
                    } else {
                        viewModel.bottomNavEvents.setValue(LaunchMainScreen.instance)
                    }
                } else if (event is SplashNoNetwork) {
                    val navController = fragment.findNavController()
                    // No network opens splashNoNetworkFragment with an empty bundle, and retry
                    // opens splashToAppNotificationsFragment with no bundle. Both use the shared
                    // options block.
                    val bundle = Bundle()
                    val builder = T1.C_2()
                    androidx.compose.material3.UiHelpers.applyNavAnimations(builder)
                    val launchSingleTop = builder.b
                    val options = builder.a
                    options.a = launchSingleTop
                    options.b = builder.c
                    val popUpToId = builder.d
                    val restoreState = builder.e
                    options.c = popUpToId
                    options.d = false
                    options.e = restoreState
                    navController.navigate(R.id.splashNoNetworkFragment, bundle, options.a())
                } else if (event is SplashRetry) {
                    val navController = fragment.findNavController()
                    val builder = T1.C_2()
                    androidx.compose.material3.UiHelpers.applyNavAnimations(builder)
                    val launchSingleTop = builder.b
                    val options = builder.a
                    options.a = launchSingleTop
                    options.b = builder.c
                    val popUpToId = builder.d
                    val restoreState = builder.e
                    options.c = popUpToId
                    options.d = false
                    options.e = restoreState
                    navController.navigate(R.id.splashToAppNotificationsFragment, null, options.a())
                } else {
                    if (event !is SplashFinish) throw NoWhenBranchMatchedException()
                    // SplashFinish closes the hosting activity outright.
                    fragment.requireActivity().finish()
                }
                Unit
            }
            23 -> {
                // Only a true input starts work; false returns Unit without touching the session.
                if (input as Boolean) {
                    val viewModel = target as SplashViewModel
                    val repository = viewModel.sessionRepositoryProvider.invoke() as SessionRepository
                    // The session store is refreshed, and its data stream is combined with that
                    // refresh into one Single. That Single is mapped and given the view model's io
                    // and ui schedulers.
                    val refresh = repository.sessionStore.refresh()
                    val data = repository.sessionStore.getData()
                    val filtered = io.reactivex.rxjava3.internal.operators.observable.j_2(data, 3).mapObservableValues(DeepLinkPathResolver(12))
                    val observable = io.reactivex.rxjava3.internal.operators.observable.F_2(filtered)
                    val single = io.reactivex.rxjava3.internal.operators.single.c_2(0, observable, refresh)
                    val mapper = SessionHelper(viewModel, 29)
                    val scheduled = io.reactivex.rxjava3.internal.operators.single.d_2(single, mapper, 0)
                        .h(viewModel.ioScheduler)
                        .d(viewModel.uiScheduler)
                    val onSuccess = AssessmentAdapter(viewModel, 28)
                    val onError = CallbackDispatcher(viewModel, 1)
                    // ConsumerSingleObserver passes the value to the success consumer or the
                    // failure to the error consumer. Adding it to disposables lets it be disposed
                    // along with the view model's other subscriptions.
                    val observer = ConsumerSingleObserver(onSuccess, onError)
                    scheduled.f(observer)
                    viewModel.disposables.add(observer)
                }
                Unit
            }
            24 -> {
                // Only true triggers completion. The page tracker, when present, is handled before
                // onLoadingFinished runs.
                if (input as Boolean) {
                    val fragment = target as LoadingFragment<*, *>
                    val pageTracker = fragment.pageTracker
                    if (pageTracker != null) {
                        pageTracker.finishOrDefer()
                    }
                    fragment.onLoadingFinished()
                }
                Unit
            }
            25 -> {
                val booleanValue = input as Boolean
                (target as MvvmFragment<*, *>).setContentVisible(booleanValue)
                Unit
            }
            26 -> {
                val fragment = target as ForcedUpdateFragment
                // The strings are resolved from the fragment before the activity finishes.
                // getString needs the fragment to still be attached.
                val title = fragment.getString(R.string.update_required_title)
                val message = fragment.getString(R.string.new_version_message)
                val buttonText = fragment.getString(R.string.update)
                val activity = fragment.requireActivity()
                j6_2.a(activity, message, "", title, buttonText)
                fragment.requireActivity().finish()
                Unit
            }
            27 -> {
                val newData = input as List<Nothing>
                val items = (target as PageableDataRepository<Any?>).currentItems()
                // The new page is appended to a copy of the current items, and that list is
                // returned. Callers receive all items loaded so far, not just this page. An empty
                // page returns the items unchanged.
                items.addAll(newData)
                items
            }
            28 -> {
                val view = input as View
                val overlay = target as MessagesOverlayView
                // The overlay slides right by half its width while fading to fully transparent,
                // and the end action runs only after the animation. For example, a 400-pixel-wide
                // overlay moves 200 pixels.
                overlay.animate().translationX(overlay.width.toFloat() / 2).alpha(0.0f).withEndAction(X_2(overlay, 8))
                Unit
            }
            else -> {
                val params = input as ViewGroup.MarginLayoutParams
                (target as Insets).top
            }
        }
    }
}
