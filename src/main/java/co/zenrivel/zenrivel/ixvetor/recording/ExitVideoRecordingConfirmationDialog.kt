package co.zenrivel.zenrivel.ixvetor.recording

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.dialogs.BaseDialog
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.common.reflect.v_2

/**
 * Asks for confirmation before leaving video recording. Confirming runs the listener.
 */
class ExitVideoRecordingConfirmationDialog : BaseDialog() {

    var binding: v_2? = null
    /**
     * This must be assigned before either button is clicked.
     */
    lateinit var listener: ExitConfirmAction

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558521, container, false)
        // Binds both buttons by hand and reports the first one that is missing
        var missingId = 2131363602
        val exitButton = J2_2.a(2131363602, view) as RoundedButton?
        if (exitButton != null) {
            missingId = 2131363611
            val stayButton = J2_2.a(2131363611, view) as RoundedButton?
            if (stayButton != null) {
                val root = view as LinearLayout
                binding = v_2(root, 8, exitButton, stayButton)
                return root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Each button closes the dialog; only the exit button then runs the listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.e as RoundedButton).setOnClickListener { dialog?.dismiss() }
        (binding!!.d as RoundedButton).setOnClickListener { dialog?.dismiss(); listener.invoke() }
    }

    override fun onDestroyView() {
        // Releases view references once the view is gone. Any binding access after this throws.
        binding = null
        super.onDestroyView()
    }

}
