/*
 * Shares one set of untyped fields between three roles, which are selected by kind and by the
 * constructor used. inflate looks up each child view of a chat list item and stores them as a kind
 * 1 binding, and getRoot casts the first field back to a view. In the kind 5 role,
 * updateSubscription compares an incoming channel and device token with the stored ones. It then
 * tears down or rebuilds the PubNub client and its subscription, drops or creates the push
 * subscription, stores the new values and reports what happened to analytics. In the builder role,
 * addMetadata fills a map that must already sit in currentChannel, and build checks the required
 * fields before creating an i_2.
 */
package channels

import N6.i_2
import N6.l_2
import Ub.TaggedLogger
import analytics.Analytics
import analytics.AnalyticsHolder
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.messaging.MessagingIdProvider
import co.zenrivel.zenrivel.network.services.ServiceSettings
import co.zenrivel.zenrivel.network.services.UserData
import co.zenrivel.zenrivel.settings.subscription.kmp.SubscriptionActionLambda
import co.zenrivel.zenrivel.utils.SystemUtils
import co.zenrivel.zenrivel.videochat.PubNubEventHandler
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.gms.internal.mlkit_vision_common.N2_2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.messaging.FirebaseMessaging
import com.pubnub.api.enums.PNStatusCategory
import kotlin.jvm.internal.Ref
import pubnub.MessagingIdDefaults
import app.chat.pubnub.PubNubClient
import pubnub.PubNubClientDefaults
import pubnub.PubNubListener
import pubnub.PubNubSubscriber
import pubnub.PushSubscriptionAction
import push.TokenDeletedListener

/**
 * Plays one of several roles, chosen by [kind], that share the same fields: a chat list item's
 * view binding (kinds 1 to 3), the PubNub channel subscription state (kind 5), or an event builder.
 */
class ChannelSubscriptionController : androidx.viewbinding.ViewBinding {
    /**
     * getRoot branches on kinds 1 to 3, and only kind 5 gets extra setup in the constructor, so
     * any other value leaves the fields for the caller to fill.
     */
    val kind: Int
    /**
     * Depending on the role, this holds the root view, the transport name, or the last device
     * token handed to updateSubscription. Every other field is reused in the same way, so each
     * read casts it to the type its role expects.
     */
    var deviceToken: Any? = null
    var clientProvider: Any? = null
    var messagingIdProvider: Any? = null
    var systemUtils: Any? = null
    var analytics: Any? = null
    var pubNubClient: Any? = null
    var scopedDependency: Any? = null
    var currentChannel: Any? = null
    var subscriber: Any? = null
    var errorCategories: Any? = null

    /**
     * The views are stored positionally, from root in deviceToken through channelIcon in
     * errorCategories, and getRoot relies on root landing in deviceToken.
     */
    constructor(
        root: ViewGroup,
        titleText: View,
        avatarImage: View,
        subtitleText: View,
        timeText: View,
        unreadInfo: View,
        unreadMarks: View,
        typingIndicator: View,
        rootLayout: View,
        channelIcon: View,
        kind: Int
    ) {
        this.kind = kind
        deviceToken = root
        clientProvider = titleText
        messagingIdProvider = avatarImage
        systemUtils = subtitleText
        analytics = timeText
        pubNubClient = unreadInfo
        scopedDependency = unreadMarks
        currentChannel = typingIndicator
        subscriber = rootLayout
        errorCategories = channelIcon
    }

    /**
     * Any kind other than 5 starts with every field null, which is the state that build expects to
     * be filled before it is called.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                val provider = PubNubClientDefaults.clientProvider
                val idProvider = MessagingIdDefaults.messagingIdProvider
                val processLifecycleOwner = androidx.lifecycle.ProcessLifecycleOwner.get()
                val utils = SystemUtils()
                val tracker = AnalyticsHolder.analytics
                clientProvider = provider
                messagingIdProvider = idProvider
                systemUtils = utils
                analytics = tracker
                scopedDependency = lazy(org.koin.androidx.scope.b_2(this, 2))
                val lifecycleAction = SubscriptionActionLambda(7, processLifecycleOwner, this)
                // The action has to run on the main thread
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    // Off the main thread the action is posted and runs later, so it may execute
                    // only after this constructor has already returned.
                    Handler(Looper.getMainLooper()).post(androidx.lifecycle.X_2(lifecycleAction, 27))
                } else {
                    lifecycleAction.invoke()
                }
                errorCategories = listOf(
                    PNStatusCategory.PNUnexpectedDisconnectCategory,
                    PNStatusCategory.PNHeartbeatFailed,
                    PNStatusCategory.PNConnectionError
                )
            }
            else -> {
            }
        }
    }

    /**
     * currentChannel must already hold a HashMap or this throws; a repeated key overwrites the
     * earlier value.
     */
    fun addMetadata(key: String, value: String) {
        @Suppress("UNCHECKED_CAST")
        val metadata = currentChannel as HashMap<String, String>?
            ?: throw IllegalStateException("Property \"autoMetadata\" has not been set")
        metadata[key] = value
    }

    /**
     * Every missing required field is appended to one message. For example, a null deviceToken and
     * pubNubClient give "Missing required properties: transportName eventMillis".
     * messagingIdProvider, systemUtils, clientProvider, subscriber and errorCategories may stay
     * null.
     */
    fun build(): i_2 {
        var missing = if (deviceToken as String? == null) {
            " transportName"
        } else {
            ""
        }
        if (analytics as l_2? == null) {
            missing = missing + " encodedPayload"
        }
        if (pubNubClient as Long? == null) {
            missing = missing + " eventMillis"
        }
        if (scopedDependency as Long? == null) {
            missing = missing + " uptimeMillis"
        }
        if (currentChannel as HashMap<*, *>? == null) {
            missing = missing + " autoMetadata"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return i_2(
            deviceToken as String?,
            messagingIdProvider as Int?,
            analytics as l_2?,
            pubNubClient as Long?,
            scopedDependency as Long?,
            currentChannel as HashMap<*, *>?,
            systemUtils as Int?,
            clientProvider as String?,
            subscriber as ByteArray?,
            errorCategories as ByteArray?
        )
    }

    fun updateSubscription(channelData: UserData?, token: String?) {
        // A channel whose channel field is null is treated the same as having no channel at all.
        val newChannel = if (channelData?.channel == null) null else channelData
        val channelUnchanged = newChannel == (currentChannel as UserData?)
        val channelChanged = !channelUnchanged
        // Any change of channel also counts as a token change. For example, the same token with a
        // new channel gives channelUnchanged false, which makes tokenChanged true, so the push
        // subscription is redone for the new channel.
        val tokenChanged = !(token == (deviceToken as String?) && channelUnchanged)
        var removedPubNubSub = false
        val createdPushSub = Ref.BooleanRef()
        // This runs before the fields are overwritten, so the push subscription that gets removed
        // is the one for the previously stored token, channel and client.
        var removedPushSub = if (tokenChanged) removePushSubscription(token) else false

        if (!channelUnchanged) {
            // Because of the short circuit, removal is not attempted a second time when it already
            // happened above.
            removedPushSub = removedPushSub || removePushSubscription(token)
            val oldChannel = currentChannel as UserData?
            val oldClient = pubNubClient as PubNubClient?
            if (oldChannel != null && oldClient != null) {
                val log = TaggedLogger.shared
                log.tag("PubNubService")
                log.i("Removing PubNubSubscriber for %s", oldChannel)
                val channels = N2_2.d(oldChannel.channel!!)
                val pubNub = oldClient.pubNub
                pubNub.unsubscribe(channels)
                subscriber = null
                removedPubNubSub = true
                pubNub.destroy()
                pubNubClient = null
            }
        }

        var createdPubNubSub = false
        if (!channelUnchanged && newChannel != null) {
            val log = TaggedLogger.shared
            log.tag("PubNubService")
            log.i("Creating PubNubSubscriber for %s", newChannel)
            subscriber = PubNubSubscriber(this, newChannel)
            (pubNubClient as PubNubClient?)?.pubNub?.destroy()
            clientProvider as io.ktor.util.m_2
            // The client is keyed by the channel's userId, and ServiceSettings.pubNubConfig must
            // be non-null here or the call throws.
            val client = PubNubClient(newChannel.userId.toString(), ServiceSettings.pubNubConfig!!)
            val eventHandler = PubNubEventHandler(this, 16)
            val oldListener = client.listener
            val pubNub = client.pubNub
            // Any listener already attached to the client is removed first, so only the new one
            // stays registered.
            if (oldListener != null) {
                pubNub.removeListener(oldListener)
            }
            val listener = PubNubListener(eventHandler)
            pubNub.addListener(listener)
            client.listener = listener
            val channels = N2_2.d(newChannel.channel!!)
            client.pubNub.subscribe(channels)
            pubNubClient = client
            createdPubNubSub = true
        }

        if (tokenChanged) {
            val client = pubNubClient as PubNubClient?
            val createPush = PushSubscriptionAction(0, this, createdPushSub)
            // A push subscription is created only when the token, the channel and the new or
            // surviving client are all present; the action receives createdPushSub, whose element
            // is later reported.
            if (token != null && newChannel != null && client != null) {
                createPush.invoke(token, newChannel, client)
            }
        }

        // The new values are stored only after all the work is done, so the next call compares
        // against them.
        deviceToken = token
        currentChannel = newChannel
        val properties = mapOf(
            Pair("has_channel", newChannel != null),
            Pair("channel_changed", channelChanged),
            Pair("has_device_token", token != null),
            Pair("device_token_changed", tokenChanged),
            Pair("removed_pub_nub_sub", removedPubNubSub),
            Pair("created_pub_nub_sub", createdPubNubSub),
            Pair("removed_push_sub", removedPushSub),
            Pair("created_push_sub", createdPushSub.element)
        )
        (analytics as Analytics).trackEventWithProperties("PubNubDataChanged", HashMap<String?, Any?>(properties))
    }

    /**
     * Removal always uses the stored token, channel and client, not the argument. The argument
     * only decides whether the Firebase token is deleted, which happens when it is null while a
     * token is still stored. The result is whatever the action leaves in removed.
     */
    fun removePushSubscription(token: String?): Boolean {
        val removed = Ref.BooleanRef()
        val currentToken = deviceToken as String?
        val channel = currentChannel as UserData?
        val client = pubNubClient as PubNubClient?
        val removePush = PushSubscriptionAction(1, this, removed)
        if (currentToken != null && channel != null && client != null) {
            removePush.invoke(currentToken, channel, client)
        }
        if (token == null && deviceToken as String? != null) {
            val idProvider = messagingIdProvider as MessagingIdProvider
            val currentTimeMillis = System.currentTimeMillis()
            // The deletion completes asynchronously, and the listener receives the provider and
            // the time at which the request was made.
            FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(TokenDeletedListener(idProvider, currentTimeMillis))
        }
        return removed.element
    }

    override fun getRoot(): View = when (kind) {
        1 -> deviceToken as ConstraintLayout
        2 -> deviceToken as MaterialCardView
        3 -> deviceToken as FrameLayout
        else -> deviceToken as ConstraintLayout
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, group: ViewGroup?): ChannelSubscriptionController {
            val listItem = inflater.inflate(R.layout.smiley_face_icon, group, false)
            var missingId = R.id.titleText
            val title = J2_2.a(R.id.titleText, listItem) as TextView?
            if (title != null) {
                missingId = R.id.imageIcon
                val avatar = J2_2.a(R.id.imageIcon, listItem) as ShapeableImageView?
                if (avatar != null) {
                    missingId = R.id.subtitleText
                    val subtitle = J2_2.a(R.id.subtitleText, listItem) as TextView?
                    if (subtitle != null) {
                        missingId = R.id.timeText
                        val time = J2_2.a(R.id.timeText, listItem) as TextView?
                        if (time != null) {
                            missingId = R.id.chatUnreadInfo
                            val unread = J2_2.a(R.id.chatUnreadInfo, listItem) as TextView?
                            if (unread != null) {
                                missingId = R.id.unreadAdditionalMarks
                                val marks = J2_2.a(R.id.unreadAdditionalMarks, listItem) as ImageView?
                                if (marks != null) {
                                    missingId = R.id.typingIndicator
                                    val typing = J2_2.a(R.id.typingIndicator, listItem) as TextView?
                                    if (typing != null) {
                                        val layout = listItem as ConstraintLayout
                                        missingId = R.id.channelIcon
                                        val channelIcon = J2_2.a(R.id.channelIcon, listItem) as ImageView?
                                        if (channelIcon != null) {
                                            return ChannelSubscriptionController(
                                                layout, title, avatar, subtitle, time, unread, marks, typing,
                                                layout, channelIcon, 1
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = listItem.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
