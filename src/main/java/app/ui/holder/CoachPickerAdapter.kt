/*
 * Feeds a RecyclerView with one card per coach whose role is not ON_DEMAND, optionally followed by
 * a single see-all row. getItemViewType marks the position just past the last coach as type 3.
 * onCreateViewHolder builds a button row for that type and a coach card otherwise, and
 * onBindViewHolder fills only coach cards. Coach clicks go to coachClickListener, and the see-all
 * button goes to seeAllListener.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bindings.LiCoachPickerBinding
import co.zenrivel.zenrivel.models.ExtendedNetworkStatus
import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.sessions.schedule.SlimCoach
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.utils.loadImage
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import com.google.android.gms.internal.mlkit_vision_common.b
import com.google.android.gms.internal.mlkit_vision_common.o2_2
import com.google.android.material.card.MaterialCardView
import de.hdodenhof.circleimageview.CircleImageView
import listeners.CoachClickListener
import listeners.SeeAllCoachingOptionsListener
import logging.Logger
import views.ViewUtils2

class CoachPickerAdapter(
    coaches: MutableList<SlimCoach>,
    val networkStatus: ExtendedNetworkStatus,
    val includeSeeAll: Boolean,
    val coachClickListener: CoachClickListener,
    val seeAllListener: SeeAllCoachingOptionsListener,
    val user: User
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val logger: Logger = ErrorLogger()

    /**
     * The filtered copy is made once at construction, so later changes to the list passed in are
     * not seen.
     */
    val coaches: ArrayList<SlimCoach> = ArrayList(coaches.filter { it.role != Role.ON_DEMAND })

    override fun getItemCount(): Int {
        // One extra row is added when includeSeeAll is true or the status is ELIGIBLE. For
        // example, 3 kept coaches with includeSeeAll false and status ELIGIBLE give 4 rows, and
        // position 3 is the see-all row.
        val count = coaches.size + if (includeSeeAll || networkStatus.status == ExtendedNetworkStatus.Status.ELIGIBLE) 1 else 0
        // Zero happens only with no kept coaches and no extra row; it is logged as a warning but
        // still returned.
        if (count == 0) {
            logger.warn("CoachPickerDialogCount", "We do not expect zero items on coach picker", false)
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        // Only the index equal to coaches.size is the extra row; without an extra row, that
        // position is never requested.
        return if(coaches.size == position) 3 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The see-all row's click listener and text are set once here, since onBindViewHolder
        // returns early for it.
        if (viewType == 3) {
            val view = inflater.inflate(2131558821, parent, false)
            val seeAll = J2_2.a(2131362449, view) as RoundedButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362449))
            val layout = view as LinearLayout
            return ItemViewHolder(layout).apply {
                seeAll.setOnClickListener { seeAllListener.onSeeAllCoachingOptionsClicked() }
                seeAll.setText(2132018252)
            }
        }

        val view = inflater.inflate(2131558822, parent, false)
        // Each required child is looked up in turn; the id that failed is reported
        var missingId = 2131362242
        val coachAvatar = J2_2.a(2131362242, view) as CircleImageView?
        if (coachAvatar != null) {
            missingId = 2131362243
            val clickWrap = J2_2.a(2131362243, view) as LinearLayout?
            if (clickWrap != null) {
                missingId = 2131362245
                val coachName = J2_2.a(2131362245, view) as TextView?
                if (coachName != null) {
                    missingId = 2131362246
                    val coachInfo = J2_2.a(2131362246, view) as TextView?
                    if (coachInfo != null) {
                        // The binding is assembled by hand from the card root and the four
                        // children found above.
                        val binding = LiCoachPickerBinding(view as MaterialCardView, coachAvatar, clickWrap, coachName, coachInfo, 25)
                        return CoachViewHolder(binding, coachClickListener, user)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only coach cards are bound; the see-all holder fails the safe cast and is left as
        // created.
        val coachViewHolder = holder as? CoachViewHolder ?: return

        val coach = coaches[position]
        val binding = coachViewHolder.binding
        // The listener is set on every bind and captures this position's coach, so a recycled
        // holder reports the coach it now shows.
        ViewUtils2.setClickListener(binding.clickWrap, false) {
            coachViewHolder.coachClickListener.onClick(coach)
        }

        val displayText: DisplayText? = o2_2.b(coach.role, coach.specialty, coachViewHolder.user)
        val message = "Unexpected display string for coach role ${coach.role} ${coach.specialty}"
        // With no display text, the info line is cleared and the problem is reported instead of
        // thrown, so the row still shows name and avatar.
        binding.coachInfo.text = if (displayText == null) {
            // Report the missing text without this frame in the stack trace
            val error = UnexpectedNullObjectException(message)
            val stackTrace = error.stackTrace
            error.stackTrace = stackTrace.copyOfRange(1, error.stackTrace.size)
            l2_2.b(ErrorLogger(), message, error, 4)
            null
        } else {
            displayText.getText(ViewUtils2.contextOf(coachViewHolder))
        }
        // Name and avatar are set on every bind, overwriting whatever a recycled holder last
        // showed.
        binding.coachName.text = coach.name
        binding.coachAvatar.loadImage(coach.avatar)
    }
}
