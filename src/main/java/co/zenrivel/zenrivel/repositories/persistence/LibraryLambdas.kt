package co.zenrivel.zenrivel.repositories.persistence

import android.os.Handler
import com.pubnub.api.models.consumer.files.PNBaseFile
import com.pubnub.api.models.consumer.files.PNFileUploadResult
import com.pubnub.api.models.consumer.files.PNPublishFileMessageResult
import com.pubnub.api.models.consumer.pubsub.PNEvent
import com.pubnub.api.v2.PNConfiguration
import com.pubnub.api.v2.callbacks.Result
import com.pubnub.internal.endpoints.files.SendFileEndpoint
import com.pubnub.internal.models.server.files.FileUploadRequestDetails
import com.pubnub.internal.v2.entities.ChannelImpl
import com.pubnub.internal.v2.subscription.SubscriptionImpl
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import okhttp3.Interceptor

/** A dispatcher over [handler]; [g] drops a block it scheduled once the wait is cancelled. */
class HandlerContext(@JvmField val handler: Handler) {
    companion object {
        @JvmStatic
        fun g(context: HandlerContext, block: Runnable, cause: Throwable?) {
            context.handler.removeCallbacks(block)
        }
    }
}

/** Completes [future] from [deferred] once it finishes: with its value, or with [cause]. */
object FutureKt {
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun b(future: CompletableFuture<Any?>, deferred: Deferred<Any?>, cause: Throwable?) {
        if (cause == null) future.complete(deferred.getCompleted()) else future.completeExceptionally(cause)
    }
}

/** PubNub's future steps: [g] hands a ready result to its consumer; [n] and [q] pass lists on. */
object PNFutures {
    @JvmStatic
    fun g(consumer: Consumer<Result<Any?>>, result: Result<Any?>, input: Any?) {
        consumer.accept(result)
    }

    @JvmStatic
    fun n(results: List<Nothing>): List<Any?> = results

    @JvmStatic
    fun q(results: List<Nothing>): List<Any?> = results
}

/** PubNub's HTTP client keeps every interceptor the app adds. */
object RetrofitManager {
    @JvmStatic
    fun a(interceptor: Interceptor): Boolean = false
}

/** The upload's result: the publish time token with the uploaded file's id and name. */
fun SendFileEndpoint.b(details: AtomicReference<Any?>, published: PNPublishFileMessageResult): PNFileUploadResult {
    val upload = details.get() as FileUploadRequestDetails
    return PNFileUploadResult(published.timetoken, upload.status, PNBaseFile(upload.data.id, upload.data.name))
}

/** Whether [event] belongs to this channel or to one of the [names] subscribed with it. */
fun ChannelImpl.a(names: Set<String>, event: PNEvent): Boolean =
    event.channel == name || event.subscription in names

/** The events of this subscription are emitted by the subscription itself. */
fun SubscriptionImpl.b(): Any = this

/** The builder is kept as it is. */
fun PNConfiguration.Companion.a(builder: PNConfiguration.Builder) = Unit
