package androidx.compose.foundation.gestures

import android.os.IBinder
import app.entity.IxveTorArtifactEntity
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.models.IxveTorConversation
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.network.data.responses.IxveTorArtifactsResponse
import co.zenrivel.zenrivel.utils.data.PageableResponse
import com.datadog.android.rum.tracking.b_2
import config.ConfigProvider
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import reporting.ErrorReporter

/**
 * A holder of two parts ([c], [d]) for the role [kind] names. Kind 10 serves the deep-link
 * resolver: c unwraps tracking links and d is the current environment. Kind 8 maps one page of a
 * conversation's artifacts (c the conversation, d the current user), with its paging, to the entities stored for it.
 * Kind 13 logs a failure to c, an error reporter, under the tag d.
 */
class a0_2(@JvmField val c: Any?, @JvmField val d: Any?, @JvmField val kind: Int) : Function<Any, Any>, Consumer<Throwable> {

    /** Kind 13: the reporter and the tag its failures are logged under. */
    constructor(kind: Int, reporter: ErrorReporter, tag: String) : this(reporter, tag, kind)

    override fun accept(error: Throwable) {
        (c as ErrorReporter).logException(d as String, error, false)
    }

    /** Kind 8: the conversation and current user in place. */
    constructor(kind: Int, conversation: IxveTorConversation, user: User) : this(conversation, user, kind)

    override fun apply(response: Any): Any {
        val conversation = c as IxveTorConversation
        val page = response as IxveTorArtifactsResponse
        return PageableResponse(page.artifacts.map {
            val view = IxveTorViewData(it, conversation, d as User)
            IxveTorArtifactEntity("remoteId:" + it.id, it.createdAt, it.conversation.id.toLong(), view.read, view.contentType, null, view)
        }, page.meta)
    }

    constructor(kind: Int) : this(b_2(kind), ConfigProvider.getConfig(), kind)

    /** Kind 1: the binder of a bound service's messenger. */
    constructor(binder: IBinder) : this(binder, null, 1)
}
