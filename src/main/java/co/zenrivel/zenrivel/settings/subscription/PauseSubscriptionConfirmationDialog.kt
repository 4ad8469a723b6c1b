/*
 * Shows a pause confirmation built from two dates in the fragment arguments. onCreateView makes
 * five lookups in a fixed order against the inflated view. It then either builds the binding from
 * the results or throws, naming the first id whose result was null. onViewCreated needs that
 * binding: it puts both dates in the title and the end date in the body, styles the cancel text
 * and wires the buttons. The hosting fragment fills the listener slots, again after recreation.
 */
package co.zenrivel.zenrivel.settings.subscription

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.camera2.internal.a0_2
import androidx.compose.ui.text.platform.e_2
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.assessments.micro.BundleArgsExtractor
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.dialogs.BaseDialog
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Confirmation for a pause between two dates taken from the arguments. The listeners stay null
 * until a caller sets them, and each is invoked with ?., so an unset listener is skipped; confirming
 * and cancelling close the dialog.
 */
class PauseSubscriptionConfirmationDialog : BaseDialog() {

    var onConfirmListener: (() -> Unit)? = null
    var onCancelListener: (() -> Unit)? = null
    var onKeepListener: (() -> Unit)? = null

    /**
     * Non-null only after onCreateView has returned normally; onViewCreated dereferences it with
     * !!, so onCreateView must have run first.
     */
    private var binding: a0_2? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is inflated without being attached to the container; its root must be a
        // LinearLayout, because it is cast before being returned.
        val view = inflater.inflate(2131558526, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = 2131363604
        // Each lookup runs only if the previous result was non-null, and missingId is updated just
        // before it, so on failure it holds the id of the first lookup that returned null.
        val keepButton: RoundedButton? = J2_2.a(2131363604, view) as RoundedButton?
        if (keepButton != null) {
            missingId = 2131363607
            val confirmButton: RoundedButton? = J2_2.a(2131363607, view) as RoundedButton?
            if (confirmButton != null) {
                missingId = 2131364193
                val titleText: TextView? = J2_2.a(2131364193, view) as TextView?
                if (titleText != null) {
                    missingId = 2131364202
                    val cancelText: TextView? = J2_2.a(2131364202, view) as TextView?
                    if (cancelText != null) {
                        missingId = 2131364210
                        val bodyText: TextView? = J2_2.a(2131364210, view) as TextView?
                        if (bodyText != null) {
                            val root = view as LinearLayout
                            binding = a0_2(root, keepButton, confirmButton, titleText, cancelText, bodyText, 5)
                            return root
                        }
                    }
                }
            }
        }
        // For example, if the first two lookups succeed and the third returns null, missingId is
        // still 2131364193, and its resource name goes into the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both dates are required: as? turns a missing or non-Date value into null, and the
        // trailing !! then throws NullPointerException. On API 33 and later the value is read
        // through BundleArgsExtractor instead of the untyped getSerializable(String).
        val argsExtractor = getArgumentsOrEmpty()
        val pauseStartDate =
            (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    BundleArgsExtractor.getPauseStartDate(argsExtractor)
                else
                    argsExtractor.getSerializable("PAUSE_START_DATE_ARG") as? Date
            )!!

        val argsExtractorForEndDate = getArgumentsOrEmpty()
        val pauseEndDate =
            (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    BundleArgsExtractor.getPauseEndDate(argsExtractorForEndDate)
                else
                    argsExtractorForEndDate.getSerializable("PAUSE_END_DATE_ARG") as? Date
            )!!

        // The pattern writes the month name in the default locale and pads the day to two digits;
        // one formatter serves both the title and the body.
        val formatter = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
        // The title gets both dates in start, end order, while the body gets only the end date.
        binding!!.let { viewBinding ->
            (viewBinding.f as TextView).text =
                getString(
                    R.string.dialog_pause_confirmation_title,
                    formatter.format(pauseStartDate),
                    formatter.format(pauseEndDate),
                )

            (viewBinding.h as TextView).text =
                getString(R.string.dialog_pause_confirmation_body, formatter.format(pauseEndDate))

            val clickableText = getString(R.string.dialog_pause_confirmation_cancel_subscription)
            val spannableString = SpannableString(clickableText)

            // Clickable span for the link text
            val underLine = e_2(this, 2)
            // Both spans cover the whole text from 0 to its length, so the entire label is styled.
            spannableString.setSpan(underLine, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Set the color for the clickable text
            val colorSpan = ForegroundColorSpan(Color.BLACK)
            spannableString.setSpan(colorSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            (viewBinding.g as TextView).text = spannableString
            (viewBinding.g as TextView).movementMethod = LinkMovementMethod.getInstance()
            (viewBinding.g as TextView).highlightColor = Color.TRANSPARENT

            (viewBinding.e as RoundedButton).setOnClickListener(PauseConfirmationClickListener(this, 0))
            (viewBinding.d as RoundedButton).setOnClickListener { onKeepListener?.invoke() }
        }
    }
}
