/*
 * Routes one two-argument callback to many unrelated jobs, picked by the kind fixed at
 * construction: serializer lookups, session saving, pairing or mapping of user, conversation,
 * schedule, story-coaching and explore data, view fades, drawing single composables, and empty
 * PubNub listener callbacks. Each branch casts both arguments to the types it expects, so a caller
 * must pass them in the order its kind reads them, or a ClassCastException follows. No state is
 * kept between calls beyond kind. Branches that build data return it, while the others return
 * Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serialization

import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.serialization.AuthToken
import app.auth.AuthManager
import co.zenrivel.zenrivel.ixvetor.UserAppointment
import co.zenrivel.zenrivel.activities.interstitial.ActivityData
import co.zenrivel.zenrivel.coaching.ai.LoadingIndicator
import co.zenrivel.zenrivel.explore.foryou.ExploreResourceDto
import co.zenrivel.zenrivel.models.GoalAction
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.IxveTorConversation
import co.zenrivel.zenrivel.models.Coach
import co.zenrivel.zenrivel.models.ScheduleItem
import co.zenrivel.zenrivel.models.StoryCoachingDto
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.repositories.ScheduleItemComparator
import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingEpisode
import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingPlayback
import co.zenrivel.zenrivel.repositories.persistence.PlayState
import co.zenrivel.zenrivel.settings.subscription.kmp.DividerLine
import co.zenrivel.zenrivel.settings.subscription.kmp.EmptyPlanPlaceholder
import co.zenrivel.zenrivel.settings.subscription.kmp.LoadingIndicator as SubscriptionLoadingIndicator
import co.zenrivel.zenrivel.utils.ManageProfileHolder
import co.zenrivel.zenrivel.utils.ViewFader
import com.pubnub.api.PubNub
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.models.consumer.pubsub.objects.PNObjectEventResult
import java.util.Date
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters
import app.serializers.ConversationRow
import org.joda.time.DateTime
import app.entity.ExploreResourceEntity
import app.entity.OrderedResourceEntity
import app.entity.OrderedResourceWithResource
import session.SessionData

/* Two-argument callbacks, selected by [kind]. The first argument of the
 * two-argument constructor is ignored. */
class LambdaDispatcher(dummy: Int, private val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * With this constructor the ignored first value is 0, so both constructors behave the same for
     * an equal kind.
     */
    constructor(kind: Int) : this(0, kind)

    /**
     * Generic casts such as List<KType> check only the outer type at run time, so a wrong element
     * type fails later, where that element is used.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val clz = p1 as KClass<Any>
                val args = p2 as List<KType>
                // The !! throws NullPointerException if this lookup returns null. Kind 1 differs
                // only in making a non-null result nullable. A null serializer there returns null.
                val cached = EmptySerializersModule().serializersForParameters(args, true)!!
                // The lambda reads args[0], so an empty argument list throws
                // IndexOutOfBoundsException if that lambda is ever called.
                return clz.parametrizedSerializerOrNull(cached) { args[0].classifier }
            }
            1 -> {
                val clz = p1 as KClass<Any>
                val args = p2 as List<KType>
                val key = EmptySerializersModule().serializersForParameters(args, true)!!
                val serializer = clz.parametrizedSerializerOrNull(key) { args[0].classifier }
                return serializer?.nullable
            }
            2 -> {
                val authToken = p1 as AuthToken
                val clusterConfigAlias = p2 as String
                // The token is passed through withBadAccessToken before saving, and the save is
                // keyed by the alias given as the second argument.
                AuthManager.instance.saveSession(authToken.withBadAccessToken(), clusterConfigAlias)
                return Unit
            }
            3 -> {
                val coachConversations = p1 as List<IxveTorConversation>
                val currentUser = p2 as User
                // Each conversation becomes one row tagged with the current user's id, in the same
                // order; an empty list gives an empty list.
                return coachConversations.map { ConversationRow(it, currentUser.id) }
            }
            4 -> {
                val ixveTorConversation = p1 as IxveTorConversation
                val id = p2 as Int
                // True only when the conversation's member has exactly the given user id.
                return ixveTorConversation.member.userId == id
            }
            5 -> {
                val ixveTorConversation = p1 as IxveTorConversation
                val id = p2 as Int
                // Both conditions must hold; the coach id is compared only when rich media support
                // is true.
                return ixveTorConversation.supportsRichMedia && ixveTorConversation.coach.userId == id
            }
            6 -> {
                val ac = p1 as IxveTorConversation
                val user = p2 as User
                // The pair puts the user first, although the conversation is the first argument.
                return Pair(user, ac)
            }
            7 -> {
                val user = p1 as User
                val appointmentsAndTasks = p2 as List<Appointment>
                // This takes the first appointment in list order whose start is later than now,
                // not necessarily the soonest: for starts of yesterday, in two days and in one
                // hour, it picks the one in two days. If no appointment lies ahead, the result
                // holds null.
                val upcoming = appointmentsAndTasks
                    .firstOrNull { it.startsAt.after(Date()) }
                return UserAppointment(user, upcoming)
            }
            8 -> {
                val user = p1 as User
                val activity = p2 as Activity
                return ActivityData(user, activity)
            }
            9 -> {
                // The first argument must be a FrameLayout and the second a ConstraintLayout;
                // passing them the other way round fails at a cast before any fade starts.
                val from = p1 as FrameLayout
                val to = p2 as ConstraintLayout
                ViewFader.fadeOutInvisibleSlow(from)
                ViewFader.fadeInVisibleSlow(to)
                return Unit
            }
            10 -> {
                val composer = p1 as Composer
                // The incoming Int is only type-checked and not passed on; the call below gets its
                // second value from b_2.w instead.
                p2 as Int
                // The composable is called through its compiled form, which takes the composer
                // and the changed flags.
                val content: @Composable () -> Unit = { LoadingIndicator() }
                (content as (Composer, Int) -> Unit)(composer, b_2.w(1))
                return Unit
            }
            11 -> {
                (p1 as Boolean)
                // Both arguments are only cast, so this kind does nothing but throw when their
                // types are wrong.
                p2 as GoalAction
                return Unit
            }
            12 -> {
                // The nullable casts let either argument be null, and that slot of the pair is
                // then null; a non-null value of another type still throws.
                val holder = p1 as ManageProfileHolder?
                val user = p2 as User?
                return Pair(holder, user)
            }
            13 -> {
                // As with kind 12, nulls pass through, and the list cast checks no element types.
                val alphabet = p1 as List<String>?
                val user = p2 as User?
                return Pair(alphabet, user)
            }
            14 -> {
                val sessionData = p1 as SessionData
                val it = p2 as Coach
                return Pair(sessionData, it)
            }
            15 -> {
                // The first argument is ignored. Items whose end has already passed are dropped,
                // and the rest are sorted with ScheduleItemComparator(0). The current time is read
                // once for each item. An empty list gives an empty list.
                val list = p2 as List<ScheduleItem>
                val filtered = list.filterNot {
                    Appointment.hasEnded(
                        DateTime.now().toDate(),
                        it.endsAt,
                    )
                }
                return filtered.sortedWith(ScheduleItemComparator(0))
            }
            16 -> {
                val list = p1 as List<StoryCoachingDto>
                val playback = p2 as List<StoryCoachingPlayback>
                // Each story uses the first playback record with the same id; a story with no
                // record gets a fresh one at location 0 in the INACTIVE state. For stories 1 and 2
                // with a record only for 2, story 1 gets the fresh record. Output order follows
                // the story list, and each story scans the whole playback list.
                return list.map { body ->
                    var b = playback.firstOrNull { it.storyCoachingId == body.id }
                    if (b == null) {
                        b = StoryCoachingPlayback(
                            storyCoachingId = body.id,
                            lastPlayedLocation = 0,
                            playState = PlayState.INACTIVE,
                        )
                    }
                    StoryCoachingEpisode(body, b)
                }
            }
            17 -> {
                // Only the outer List type is checked, so elements of any type pass.
                return Pair(p1 as List<*>, p2 as User)
            }
            18 -> {
                val composer = p1 as Composer
                p2 as Int
                // Same calling pattern as kind 10, drawing the indicator imported as
                // SubscriptionLoadingIndicator.
                val content: @Composable () -> Unit = { SubscriptionLoadingIndicator() }
                (content as (Composer, Int) -> Unit)(composer, b_2.w(1))
                return Unit
            }
            19 -> {
                val composer = p1 as Composer
                p2 as Int
                // Same pattern again, drawing EmptyPlanPlaceholder.
                val content: @Composable () -> Unit = { EmptyPlanPlaceholder() }
                (content as (Composer, Int) -> Unit)(composer, b_2.w(1))
                return Unit
            }
            20 -> {
                val composer = p1 as Composer
                p2 as Int
                val content: @Composable () -> Unit = { DividerLine() }
                (content as (Composer, Int) -> Unit)(composer, b_2.w(1))
                return Unit
            }
            21 -> {
                // Kinds 21 to 27 are a PubNub listener's default callbacks: each takes a PubNub
                // instance and one event type and does nothing.
                p1 as PubNub; p2 as PNStatus; return Unit
            }
            22 -> {
                p1 as PubNub; p2 as PNMessageResult; return Unit
            }
            23 -> {
                p1 as PubNub; p2 as PNPresenceEventResult; return Unit
            }
            24 -> {
                p1 as PubNub; p2 as PNSignalResult; return Unit
            }
            25 -> {
                p1 as PubNub; p2 as PNMessageActionResult; return Unit
            }
            26 -> {
                p1 as PubNub; p2 as PNObjectEventResult; return Unit
            }
            27 -> {
                p1 as PubNub; p2 as PNFileEventResult; return Unit
            }
            28 -> {
                val resources = p1 as List<ExploreResourceDto>
                val offset = p2 as Int
                // Positions continue from the offset: with offset 20, three resources get
                // positions 20, 21 and 22. Each one becomes an ordered row in the
                // "saved_resources" list, joined with its entity.
                return resources.mapIndexed { position, resourceDto ->
                    val resourceId = resourceDto.resourceId
                    // When there is no saved or rated data, those fields are null; the boolean
                    // flags start false and the other nullable fields start null.
                    val entity = ExploreResourceEntity(
                        resourceId,
                        resourceDto.resourceTitle,
                        resourceDto.description,
                        resourceDto.source,
                        resourceDto.getVerb(),
                        resourceDto.duration,
                        resourceDto.resourceLinks.resourceLinkSelf.href,
                        resourceDto.imageUrl,
                        false,
                        resourceDto.savedResource?.id,
                        null,
                        false,
                        null,
                        resourceDto.ratedResource?.rating,
                        null,
                    )
                    OrderedResourceWithResource(
                        OrderedResourceEntity(0, "saved_resources", resourceId, position + offset),
                        entity,
                    )
                }
            }
            else -> {
                // Any kind not matched above, including negatives, treats the first argument as a
                // one-string action and calls it with the second.
                val action = p1 as (String) -> Unit
                val it = p2 as String
                action.invoke(it)
                return Unit
            }
        }
    }
}
