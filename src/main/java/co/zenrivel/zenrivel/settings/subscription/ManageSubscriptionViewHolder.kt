package co.zenrivel.zenrivel.settings.subscription

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.ScreenBinding
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton

/**
 * The row of the current plan: the manage button hands the user to [onManageClick], the pause or
 * cancel button hands whether the plan is monthly to [onToggle].
 */
class ManageSubscriptionViewHolder(
    val binding: ScreenBinding,
    val onManageClick: (User) -> Unit,
    val onToggle: (Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val buttonContainer = binding.values as LinearLayout
    val manageButton = binding.extra as RoundedButton
    val pauseCancelButton = binding.state as RoundedButton
    val titleText = binding.pending as TextView
}
