/*
 * A bottom sheet with two text actions. Each tap dismisses the sheet and then runs pauseListener
 * or cancelListener, whichever the caller set. onCreateView inflates the sheet, requires two
 * non-null TextViews, keeps them in binding and wires their clicks. The binding is held only
 * between onCreateView and onDestroyView.
 */
package co.zenrivel.zenrivel.settings.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.work.impl.model.l_2
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PauseCancelBottomSheet: BottomSheetDialogFragment() {

    var binding: l_2? = null

    var pauseListener: (() -> Unit)? = null

    var cancelListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558774, container, false)
        // Holds the ID of the TextView checked most recently, so the exception below names the
        // first required view that came back null.
        var missingViewId = 2131364194
        val firstText = J2_2.a(2131364194, view) as TextView?
        if (firstText != null) {
            missingViewId = 2131364209
            val secondText = J2_2.a(2131364209, view) as TextView?
            if (secondText != null) {
                val layout = view as LinearLayout
                binding = l_2(layout, firstText, secondText)

                // The sheet is dismissed before the listener runs, so a null listener still closes
                // it.
                secondText.setOnClickListener {
                    dismiss()
                    pauseListener?.invoke()
                }

                (binding!!.d as TextView).setOnClickListener {
                    dismiss()
                    cancelListener?.invoke()
                }

                return layout
            }
        }
        // Reached only when either TextView is null; the exception names the missing view's
        // resource.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the sheet from holding its views after they are destroyed.
        binding = null
    }
}
