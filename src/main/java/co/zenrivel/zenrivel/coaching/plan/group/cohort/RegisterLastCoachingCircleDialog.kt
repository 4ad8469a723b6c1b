/*
 * Asks the user to confirm registering for a last coaching circle. onCreateView inflates a
 * two-button layout, checks each button by hand and keeps the views in binding. onViewCreated
 * wires the buttons, and the confirming one calls listener before the dialog closes.
 */
package co.zenrivel.zenrivel.coaching.plan.group.cohort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.dialogs.BaseDialog
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import io.ktor.client.plugins.api.c_2

class RegisterLastCoachingCircleDialog : BaseDialog() {
    var binding: c_2? = null
    var listener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558529, container, false)
        // missingId tracks the lookup in progress, so the exception names the first button not
        // found.
        var missingId = 2131363602
        val firstButton = J2_2.a(2131363602, view) as RoundedButton?
        if (firstButton != null) {
            missingId = 2131363603
            val secondButton = J2_2.a(2131363603, view) as RoundedButton?
            if (secondButton != null) {
                val root = view as LinearLayout
                binding = c_2(root, 8, firstButton, secondButton)
                return root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.e as RoundedButton).setOnClickListener { dismiss() }
        (binding!!.d as RoundedButton).setOnClickListener {
            // If no listener was set, for instance after a restore in which none was attached
            // again, the tap only dismisses the dialog.
            listener?.invoke()
            dismiss()
        }
    }
}
