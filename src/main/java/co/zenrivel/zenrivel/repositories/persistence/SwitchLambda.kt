/*
 * Bundles many small callbacks into one Function1 implementation, where the integer kind chosen at
 * construction picks which branch of invoke runs. Each branch casts owner, captured and the invoke
 * argument to the types that branch expects, so a kind must always be paired with matching objects
 * or a ClassCastException follows. Branches cover Room queries and inserts on a passed
 * SQLiteConnection, click forwarding, sign-up error mapping, web view loading, bookmark analytics,
 * byte channel transfers and deep link matching. Most branches return Unit for their side effect;
 * the query, predicate, delegating and deep link branches return a value.
 */
package co.zenrivel.zenrivel.repositories.persistence

import android.view.View
import android.webkit.WebView
import android.widget.ImageView

import androidx.compose.runtime.MutableState
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import co.zenrivel.zenrivel.analytics.events.ResourceSaved
import co.zenrivel.zenrivel.analytics.events.ResourceUnsaved
import co.zenrivel.zenrivel.components.exceptions.NoNetworkConnectionException
import co.zenrivel.zenrivel.fragments.ScheduleCalendarFragment
import co.zenrivel.zenrivel.home.bookmarks.BookmarksViewModel2
import co.zenrivel.zenrivel.home.bookmarks.ResourceBookmarksFragment
import co.zenrivel.zenrivel.insights.views.InsightsTopTraitsView
import co.zenrivel.zenrivel.models.Assessment
import co.zenrivel.zenrivel.models.ChatMessage
import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.models.ScheduleDetails
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.network.data.responses.ResourcesErrorResponse
import co.zenrivel.zenrivel.settings.SettingsViewHolder
import co.zenrivel.zenrivel.settings.SettingsViewModel
import co.zenrivel.zenrivel.settings.focusareas.FocusAreaItem
import co.zenrivel.zenrivel.settings.focusareas.FocusAreaViewHolder
import co.zenrivel.zenrivel.settings.subscription.ManageSubscriptionViewHolder
import co.zenrivel.zenrivel.sessions.schedule.ScheduleSuccessViewModel
import co.zenrivel.zenrivel.shared.viewmodels.SubscriptionKmpViewModel
import co.zenrivel.zenrivel.signup.EmailConfirmationErrorLogger
import co.zenrivel.zenrivel.signup.ErrorState
import co.zenrivel.zenrivel.signup.SignUpEmailConfirmationViewModel
import co.zenrivel.zenrivel.signup.SignUpEmailConfirmationViewModel.SignUpEmailConfirmationError
import co.zenrivel.zenrivel.signup.SignUpStep
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.videochat.webview.VideoWebView
import co.zenrivel.zenrivel.views.widgets.BetterWebView
import co.zenrivel.zenrivel.views.widgets.MultiWebChromeClient
import co.zenrivel.zenrivel.views.widgets.ResourceCardView
import co.zenrivel.zenrivel.views.widgets.items.MessageItemView

import com.google.android.gms.internal.mlkit_vision_common.r2_2
import com.google.android.gms.internal.mlkit_vision_face.H_2
import com.opentok.android.BookmarkUpdateTask
import com.pubnub.api.models.consumer.files.PNPublishFileMessageResult
import com.pubnub.api.models.consumer.pubsub.PNEvent
import com.pubnub.api.v2.callbacks.Result
import com.pubnub.internal.endpoints.files.SendFileEndpoint
import com.pubnub.internal.v2.entities.ChannelImpl

import io.ktor.http.Cookie
import io.ktor.http.Url

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.nio.channels.WritableByteChannel
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer

import javax.net.ssl.SSLException

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Deferred

import retrofit2.HttpException

import analytics.Analytics
import analytics.AnalyticsExtensions
import app.entity.CoachAssignmentList
import app.navigation.deeplink.DeepLinkPathResolver
import app.entity.ExploreResourceEntity
import app.entity.TrackAssignmentsEntity
import app.entity.UserEntity
import app.functions2.Function1
import app.bridge.DispatchAdapter
import app.models.ConsumerPromotionKmp
import app.insights.popup.BalloonPresenter
import reports.AssessmentViewHolder

/** Shared function object; [kind] selects which lambda body runs on [owner] and [captured]. */
@Suppress("UNCHECKED_CAST")
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val captured: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds kind 21: the first argument is never stored, the counter becomes owner and the
     * channel becomes captured, so invoke later writes a ByteBuffer into that channel.
     */
    constructor(
        unused: io.ktor.network.util.b_2,
        written: Ref.IntRef,
        channel: WritableByteChannel
    ) : this(21, written, channel)

    /**
     * Builds kind 1 with the arguments swapped into place: the DAO goes to owner and the URL to
     * captured, matching the casts in that branch.
     */
    constructor(url: String, dao: TrackAssignmentDao) : this(1, dao, url)

    /**
     * Returns Unit for side-effect kinds; kind 1 returns an entity or null, kind 19 a Boolean,
     * kinds 27 and above a NavigationPath or null, and kinds 12, 13, 17, 24 and 25 pass back
     * whatever their delegate call returns.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // Inserts the captured entity through the DAO's adapter on the connection the caller
            // passes in, so the caller owns the connection and any transaction around it.
            0 -> {
                (owner as TrackAssignmentDao).insertAdapter.insert(
                    input as SQLiteConnection,
                    captured as TrackAssignmentsEntity
                )
                Unit
            }
            1 -> {
                val url = captured as String
                val dao = owner as TrackAssignmentDao
                val connection = input as SQLiteConnection
                // SQLite parameters are 1-based, which is why the URL is bound at index 1 below.
                val statement = connection.prepare("SELECT * FROM trackassignmentsentity WHERE url=?")
                try {
                    statement.bindText(1, url)
                    // Throws if the result set lacks a column named url or trackAssignments, so a
                    // schema change surfaces here rather than as bad data.
                    val urlIndex = getColumnIndexOrThrow(statement, "url")
                    val trackAssignmentsIndex = getColumnIndexOrThrow(statement, "trackAssignments")
                    // Only the first matching row is read; with no match step returns false and
                    // the branch yields null.
                    if (statement.step()) {
                        val entityUrl = statement.getText(urlIndex)
                        val json = statement.getText(trackAssignmentsIndex)
                        // The stored column is JSON text, turned back into track assignments by
                        // the DAO's helper.
                        TrackAssignmentsEntity(
                            entityUrl,
                            dao.helper.jsonToTrackAssignment(json)
                        )
                    } else {
                        null
                    }
                } finally {
                    // Runs on success, on no match and on any exception, so the prepared statement
                    // is always released.
                    statement.close()
                }
            }
            // Same insert pattern as kind 0, but for a user entity through the user DAO.
            2 -> {
                (owner as UserDao).insertAdapter.insert(
                    input as SQLiteConnection,
                    captured as UserEntity
                )
                Unit
            }
            3 -> {
                // Expects a pair of the user and an optional coach assignment list.
                val pair = input as Pair<*, *>
                val user = pair.component1() as User
                val coaching = pair.component2() as CoachAssignmentList?
                val isAlternateCoach = (owner as ScheduleSuccessViewModel).isAlternateCoach
                // Direct payers always count; otherwise the session's coach must not be the primary one.
                val value = if (!user.directPayer) {
                    // Example: a non-direct payer whose scheduled coachId matches an assignment
                    // with isPrimary true gets false; if no assignment matches, or the list is
                    // null, the value is true.
                    val primary = if (coaching != null) {
                        val assignment = coaching.coachAssignments.firstOrNull {
                            (captured as ScheduleDetails).coachId == (it as CoachAssignment).coach.id
                        } as CoachAssignment?
                        assignment?.isPrimary ?: false
                    } else {
                        false
                    }
                    !primary
                } else {
                    true
                }
                isAlternateCoach.value = value
                Unit
            }
            // Kinds 4, 5, 6, 11, 22 and 26 only forward the captured item to a listener held by
            // the owner.
            4 -> {
                (owner as SettingsViewHolder).clickListener.invoke(captured as SettingsViewModel.Settings)
                Unit
            }
            5 -> {
                (owner as FocusAreaViewHolder).focusAreaClickListener.invoke(captured as FocusAreaItem)
                Unit
            }
            6 -> {
                (owner as ManageSubscriptionViewHolder).onManageClick.invoke(captured as User)
                Unit
            }
            7 -> {
                // Confirms the chosen promotion first, then sets the captured state to null.
                val promotion = input as ConsumerPromotionKmp
                (owner as SubscriptionKmpViewModel).switchAvailableProductConfirmed(promotion)
                (captured as MutableState<Any?>).value = null
                Unit
            }
            8 -> {
                val throwable = input as Throwable
                val viewModel = owner as SignUpEmailConfirmationViewModel
                val errorState: ErrorState = if (throwable is HttpException) {
                    // A null parsed body falls through to UNKNOWN.
                    val response: ResourcesErrorResponse? = H_2.b(throwable.response())
                    if (response != null) {
                        // Only the first key of the errors map is checked; a body whose first key
                        // is something else maps to UNKNOWN even if email or confirmation_token
                        // appears later.
                        if (response.errors.keys.isNotEmpty() && response.errors.keys.first() == "email") {
                            ErrorState(SignUpEmailConfirmationError.INVALID_EMAIL)
                        } else if (response.errors.keys.isNotEmpty() &&
                            response.errors.keys.first() == "confirmation_token"
                        ) {
                            ErrorState(SignUpEmailConfirmationError.INVALID_TOKEN)
                        } else {
                            ErrorState(SignUpEmailConfirmationError.UNKNOWN)
                        }
                    } else {
                        ErrorState(SignUpEmailConfirmationError.UNKNOWN)
                    }
                } else if (throwable !is SSLException && throwable !is SocketException &&
                    throwable !is UnknownHostException &&
                    throwable !is NoNetworkConnectionException &&
                    throwable !is SocketTimeoutException
                ) {
                    ErrorState(SignUpEmailConfirmationError.UNKNOWN)
                } else {
                    ErrorState(SignUpEmailConfirmationError.NETWORK)
                }
                (captured as EmailConfirmationErrorLogger).invoke(throwable, errorState)
                val ordinal = errorState.error.ordinal
                // Ordinal 0 sends the flow back to the email entry step and leaves errorMessage
                // unchanged; ordinals 1 to 3 each set a different message resource, and any other
                // ordinal throws.
                when (ordinal) {
                    0 -> viewModel.step.value = SignUpStep.ENTER_EMAIL
                    else -> {
                        val errorMessage = viewModel.errorMessage
                        when (ordinal) {
                            2 -> errorMessage.value = DisplayTextResId(2132017450)
                            1 -> errorMessage.value = DisplayTextResId(2132017449)
                            3 -> errorMessage.value = DisplayTextResId(2132017645)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
                Unit
            }
            // Kinds 9 and 15 load the captured URL into the owner's web view.
            9 -> {
                (owner as BetterWebView).load(captured as String)
                Unit
            }
            10 -> {
                val url = input as String
                // The owner's layout must be a BetterWebView, or the cast fails before anything is
                // tracked.
                val webView = (owner as MultiWebChromeClient).layout as BetterWebView
                // Load inside the web view only when neither the view nor its URL handler takes the link.
                val loadInWebView = !webView.shouldIntercept(url) && !webView.webViewListener.canOpenExternal(url)
                // The event is tracked whether or not the URL is loaded. Example: if
                // shouldIntercept returns true, web_view_handled is false and the captured view
                // never loads the URL.
                webView.analytics.trackEventWithProperties(
                    "WebView:onCreateWindowLaunched",
                    mutableMapOf(
                        "url" to url,
                        "web_view_handled" to loadInWebView,
                        "initial_url" to webView.initialUrl,
                        "last_url_load" to webView.lastUrl
                    )
                )
                if (loadInWebView) {
                    (captured as WebView).loadUrl(url)
                }
                Unit
            }
            11 -> {
                (owner as View.OnClickListener).onClick(captured as ResourceCardView)
                Unit
            }
            // Kinds 12, 13, 17, 24 and 25 unpack their objects and delegate, returning the
            // delegate's result unchanged.
            12 -> {
                val reference = captured as AtomicReference<Any?>
                val result = input as PNPublishFileMessageResult
                (owner as SendFileEndpoint).b(reference, result)
            }
            13 -> {
                val result = captured as Result<Any?>
                PNFutures.g(owner as Consumer<Result<Any?>>, result, input)
            }
            14 -> {
                val saved = input as Boolean
                val listener = owner as DispatchAdapter
                val resource = captured as ExploreResourceEntity
                val viewModel = (listener.target as ResourceBookmarksFragment).model as BookmarksViewModel2
                // The bookmark list gives the analytics position and count. Example: with ids [a,
                // b, c], saving b reports index 1 and size 3; an id not in the list reports index
                // -1.
                val loadedResourceIds = viewModel.getBookmarkList()
                val bookmarkAnalytics = viewModel.analytics
                val resourceId = resource.resourceId
                val analytics = bookmarkAnalytics.delegate as Analytics
                if (saved) {
                    AnalyticsExtensions.track(
                        analytics,
                        ResourceSaved(
                            resourceId,
                            "bookmarks",
                            loadedResourceIds,
                            loadedResourceIds.indexOf(resourceId),
                            loadedResourceIds.size,
                            null
                        )
                    )
                } else {
                    // Unsaving records the same position and size fields as saving, so both events
                    // can be compared.
                    AnalyticsExtensions.track(
                        analytics,
                        ResourceUnsaved(
                            resourceId,
                            "bookmarks",
                            loadedResourceIds,
                            loadedResourceIds.indexOf(resourceId),
                            loadedResourceIds.size,
                            null
                        )
                    )
                }
                // Analytics are sent before the update is queued, so the events fire even if the
                // scheduled update later fails.
                val repository = viewModel.bookmarkRepository
                repository.scheduler.scheduleDirect(BookmarkUpdateTask(repository, 2, resource, saved))
                Unit
            }
            15 -> {
                (owner as VideoWebView).loadUrl(captured as String)
                Unit
            }
            16 -> {
                // Needs an attached fragment: requireContext throws when detached, and the binding
                // assertion throws once the view is gone.
                val fragment = owner as ScheduleCalendarFragment
                val context = fragment.requireContext()
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                val balloonPresenter = BalloonPresenter(context, viewLifecycleOwner)
                val binding = fragment.binding!!
                val anchor = binding.countryInfoIcon as ImageView
                val label = captured as String
                // Both the title and the message format the captured label into a string resource.
                val title = fragment.getString(2132018232, label)
                val message = fragment.getString(2132018231, label)
                balloonPresenter.showBalloon(anchor, title, message, null)
                Unit
            }
            // Casts the owner to a set of strings and passes it with the event to the channel.
            17 -> {
                val channel = captured as ChannelImpl
                val event = input as PNEvent
                channel.a(owner as Set<String>, event)
            }
            // Chains two callbacks on the same input: the optional owner runs first and is skipped
            // when null, then the captured one always runs.
            18 -> {
                val first = owner as Function1<Any?, Any?>?
                first?.invoke(input)
                (captured as Function1<Any?, Any?>).invoke(input)
                Unit
            }
            19 -> {
                val entry = input as io.ktor.client.plugins.cookies.b_2
                val cookie = entry.a
                // Matches only when the cookie names are equal and the second check against the
                // captured URL also passes.
                cookie.name == (owner as Cookie).name && r2_2.c(cookie, captured as Url)
            }
            20 -> {
                val buffer = input as ByteBuffer
                // Stores the raw read count in the shared counter; per ReadableByteChannel this is
                // -1 at end of stream and 0 when nothing was read.
                val read = (captured as ReadableByteChannel).read(buffer)
                (owner as Ref.IntRef).element = read
                Unit
            }
            21 -> {
                val buffer = input as ByteBuffer
                // Keep writing until the buffer is drained, retrying when a write makes no progress.
                while (buffer.hasRemaining()) {
                    // The counter keeps only the most recent write count, not a total. Example: a
                    // 10-byte buffer written as 6 then 4 leaves it at 4.
                    val written = owner as Ref.IntRef
                    do {
                        written.element = (captured as WritableByteChannel).write(buffer)
                    } while (buffer.hasRemaining() && written.element > 0)
                }
                Unit
            }
            22 -> {
                (owner as AssessmentViewHolder).clickListener.invoke(captured as Assessment)
                Unit
            }
            23 -> {
                val onAttachmentClick = (owner as MessageItemView).onAttachmentClick
                // If no attachment listener is set, the click is ignored. The listener takes the
                // message and reads its attachment itself.
                onAttachmentClick?.invoke(captured as ChatMessage)
                Unit
            }
            24 -> {
                // Passes the handler, the captured work and the throwable to the handler's
                // companion call.
                val work = captured as androidx.work.impl.utils.c_2
                val throwable = input as Throwable
                HandlerContext.g(owner as HandlerContext, work, throwable)
            }
            25 -> {
                // Passes the future, the captured Deferred and the throwable to the shared helper.
                val throwable = input as Throwable
                FutureKt.b(owner as CompletableFuture<Any?>, captured as Deferred<Any?>, throwable)
            }
            26 -> {
                (owner as Function1<Any?, Any?>).invoke(captured as InsightsTopTraitsView.TraitTypeSubsectionDetails)
                Unit
            }
            27 -> {
                // Regex.matches needs the whole path to match, not just a part of it; each pattern
                // is compiled again on every call.
                val uri = input as DeepLinkUri
                val match = (owner as List<String>).firstOrNull { Regex(it).matches(uri.path) }
                // Returns the fixed captured path on any match, or null so callers can try other
                // resolvers.
                if (match != null) captured as NavigationPath else null
            }
            else -> {
                // Like kind 27, but on a match the captured resolver builds the path from the full
                // URI instead of returning a fixed path.
                val uri = input as DeepLinkUri
                val match = (owner as List<String>).firstOrNull { Regex(it).matches(uri.path) }
                if (match != null) (captured as DeepLinkPathResolver).invoke(uri) as NavigationPath else null
            }
        }
    }
}
