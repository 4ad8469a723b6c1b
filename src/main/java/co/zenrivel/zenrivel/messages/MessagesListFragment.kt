/*
 * Shows the message list inside MessagesFragment. onCreate builds the adapter with a
 * MessagesCallback that publishes attachments to the shared view model, and onCreateView binds the
 * required views. The parent later sets model and configures the RecyclerView through binding,
 * which exists only between onCreateView and onDestroyView.
 */
package co.zenrivel.zenrivel.messages

import adapters.MessagesAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.camera.camera2.internal.a0_2
import androidx.recyclerview.widget.RecyclerView

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.fragments.BaseFragment
import co.zenrivel.zenrivel.views.widgets.NoMessagesView
import co.zenrivel.zenrivel.views.widgets.ProgressView

import com.google.android.gms.internal.mlkit_vision_common.J2_2

class MessagesListFragment : BaseFragment() {
    /**
     * Null outside the view lifecycle; nothing may dereference it after onDestroyView.
     */
    var binding: a0_2? = null
    lateinit var adapter: MessagesAdapter
    /**
     * Set by MessagesFragment in its onViewCreated; any earlier read throws
     * UninitializedPropertyAccessException, including one from the adapter callback.
     */
    lateinit var model: MessagesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate, before any view exists, so the adapter is ready when the parent
        // attaches it in onViewCreated; method 1 selects the attachment branch of
        // MessagesCallback.
        adapter = MessagesAdapter(MessagesCallback(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflate = inflater.inflate(2131558612, container, false)
        // Tracks the view being looked up so a missing one can be reported
        var id = R.id.fragmentAnnouncementBanner
        // Lookups run in order and stop at the first null, and id then names that view in the
        // exception below; a missing msgRecycleView, for example, reports its resource name.
        val fragmentAnnouncementBanner = J2_2.a(id, inflate) as LinearLayout?
        if (fragmentAnnouncementBanner != null) {
            id = R.id.msgEmptyState
            val msgEmptyState = J2_2.a(id, inflate) as NoMessagesView?
            if (msgEmptyState != null) {
                id = R.id.msgFeedbackFrame
                val msgFeedbackFrame = J2_2.a(id, inflate) as LinearLayout?
                if (msgFeedbackFrame != null) {
                    id = R.id.msgRecycleView
                    val msgRecycleView = J2_2.a(id, inflate) as RecyclerView?
                    if (msgRecycleView != null) {
                        id = R.id.progressView
                        val progressView = J2_2.a(id, inflate) as ProgressView?
                        if (progressView != null) {
                            val root = inflate as RelativeLayout
                            val binding = a0_2(
                                root,
                                fragmentAnnouncementBanner,
                                msgEmptyState,
                                msgFeedbackFrame,
                                msgRecycleView,
                                progressView,
                                6
                            )
                            this.binding = binding
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding drops the view references once the view is destroyed, while the
        // fragment itself may live on.
        binding = null
    }
}
