/*
 * Supplies a RecyclerView with MembersTitle items, using each item's type as its view type and
 * creating one of two holders from it. Coach status types inflate a layout whose root is a single
 * TextView. Any other type inflates the conversation row, looks up its five child views by id and
 * builds a ConversationViewHolder that reports taps to the listener. Binding is delegated to the
 * holder's bind, so every holder created here must be a BaseAsyncViewHolder.
 */
package co.zenrivel.zenrivel.ixvetor

import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.camera2.internal.a0_2
import androidx.compose.material3.UiHelpers
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DualTextBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.IxveTorCoachViewState
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import de.hdodenhof.circleimageview.CircleImageView
import diff.SimpleItemCallback
import app.serializers.MembersTitle

class ConversationListAdapter(
    private val listener: CoachFragmentAction
) : ListAdapter<MembersTitle, RecyclerView.ViewHolder>(SimpleItemCallback(17)) {

    /**
     * This value is what onCreateViewHolder receives, so status items must use the same numbers as
     * IxveTorCoachViewState.Type ordinals to be recognised as status rows.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseAsyncViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Coach view-state types get the single-text status row, everything else is a conversation
        if (viewType != IxveTorCoachViewState.Type.NEW.ordinal
            && viewType != IxveTorCoachViewState.Type.ACTIVE.ordinal
            && viewType != IxveTorCoachViewState.Type.INACTIVE.ordinal
        ) {
            val view = UiHelpers.inflate(parent, R.layout.async_coaching_conversation_fragment, parent, false)
            // missingId always holds the id being looked up, so when a lookup returns null the
            // exception names the first missing view; the lookups after it are skipped.
            var missingId = 2131363221
            val avatarView = J2_2.a(2131363221, view) as CircleImageView?
            if (avatarView != null) {
                missingId = 2131363222
                val statusDateView = J2_2.a(2131363222, view) as TextView?
                if (statusDateView != null) {
                    missingId = 2131363224
                    val nameView = J2_2.a(2131363224, view) as TextView?
                    if (nameView != null) {
                        missingId = 2131364103
                        val dateView = J2_2.a(2131364103, view) as TextView?
                        if (dateView != null) {
                            missingId = 2131364228
                            val unreadCountView = J2_2.a(2131364228, view) as TextView?
                            if (unreadCountView != null) {
                                // The conversation layout's root must be a ConstraintLayout, or
                                // this cast fails with ClassCastException.
                                val layout = view as ConstraintLayout
                                val binding = a0_2(
                                    layout, avatarView, statusDateView, nameView,
                                    dateView, unreadCountView, 13
                                )
                                return ConversationViewHolder(binding, listener)
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val view = UiHelpers.inflate(parent, 2131558814, parent, false)
            ?: throw NullPointerException("rootView")
        // The status layout's root must itself be the TextView, and it is passed as both views of
        // the DualTextBinding.
        val textView = view as TextView
        return StatusViewHolder(DualTextBinding(textView, textView, 1))
    }
}
