/*
 * Connects the Coil loader to Markwon rendering on a CustomTextView. Method f installs the loader
 * on the builder, h registers N9.a_2(10) for TaskListItem nodes, and d passes the view to e_2.e.
 * Method b attaches a callback to each drawable span whenever the view's text changes.
 */
package app.markdown.coil

import W9.e_2
import android.text.SpannableStringBuilder
import app.task.TaskListItem
import coil.ImageLoader
import coil.request.Disposable
import dev.jeziellago.compose.markdowntext.CustomTextView
import io.noties.markwon.image.AsyncDrawable
import java.util.HashMap
import telemetry.util.PermissionCallback

class MarkwonCoilPlugin(
    imageLoader: ImageLoader,
    config: PermissionCallback
) : L9.a_2() {
    val loader: CoilDrawableLoader = CoilDrawableLoader(imageLoader, config)

    override fun f(builder: L9.d_2) {
        // provide our loader
        builder.b = loader
    }

    override fun h(dispatcher: w8.c_2) {
        dispatcher.j(TaskListItem::class.java, N9.a_2(10))
    }

    override fun d(customTextView: CustomTextView, markdown: SpannableStringBuilder) {
        e_2.e(customTextView)
    }

    override fun b(customTextView: CustomTextView) {
        // The tag holds the hash of the last text handled, or null if the view has never been
        // processed.
        val lastTextChangeHashCode = customTextView.getTag(R.id.view_markwon_attachment_state_tag) as Int?
        val currentTextChangeHashCode = customTextView.text.hashCode()

        // drawable callbacks are attached once per distinct text
        if (lastTextChangeHashCode == null || lastTextChangeHashCode != currentTextChangeHashCode) {
            // Example: setting the same text again gives the same hash, so the spans keep their
            // callbacks; new text stores its hash and attaches callbacks again.
            customTextView.setTag(R.id.view_markwon_attachment_state_tag, currentTextChangeHashCode)

            val spans = e_2.b(customTextView)

            if (spans != null && spans.isNotEmpty()) {
                registerListenerOnce(customTextView)
                val invalidator = A0.j_2(customTextView, 6)
                for (span in spans) {
                    val drawable = span.c
                    // Each span's drawable gets a new callback built from the view, the shared
                    // invalidator and the drawable's current bounds.
                    drawable.c(W9.c_2(customTextView, invalidator, drawable.bounds))
                }
            }
        }
    }

    /**
     * The listener tag marks the view, so repeated calls to b add only one attach-state listener.
     */
    private fun registerListenerOnce(customTextView: CustomTextView) {
        if (customTextView.getTag(R.id.view_markwon_attachment_listener_tag) == null) {
            val listenerTag = Q9.i_2(customTextView, 1)
            customTextView.addOnAttachStateChangeListener(listenerTag)
            customTextView.setTag(R.id.view_markwon_attachment_listener_tag, listenerTag)
        }
    }

    companion object {
        /**
         * As a companion field this map is shared by every plugin and loader instance, so requests
         * are keyed by drawable across all views.
         */
        val requests = HashMap<AsyncDrawable, Disposable>(2)
    }
}
