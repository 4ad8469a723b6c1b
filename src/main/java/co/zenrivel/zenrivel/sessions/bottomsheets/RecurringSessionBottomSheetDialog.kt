/*
 * Base bottom sheet that shows a recurring session's coach and start time, and passes button taps
 * to callbacks the caller sets. The binding exists only from onCreateView to onDestroyView.
 * Subclasses must call super.onViewCreated before they touch it.
 */
package co.zenrivel.zenrivel.sessions.bottomsheets

import app.ui.binding.RecurringSessionBinding
import extensions.setOnClick
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.date.DateHelper
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Date

abstract class RecurringSessionBottomSheetDialog : BottomSheetDialogFragment() {

  protected val dateFormatter = DateHelper.getHelper()

  /**
   * This is resolved on first read, which happens in onViewCreated, so the arguments must already
   * hold the start time by then.
   */
  private val startTimeLazy = lazy { getStartTime(arguments) }

  private val startTime: Date by startTimeLazy

  var cancelAction: Function0<Unit>? = null
  var rescheduleAction: Function0<Unit>? = null

  protected var binding: RecurringSessionBinding? = null

  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return RecurringSessionBinding.inflate(inflater, container, false).also {
      binding = it
    }.root
  }

  final override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val bind = binding!!

    // Throws if the arguments lack COACH_NAME_KEY.
    val coachName = getArgumentsOrEmpty().getString("COACH_NAME_KEY")!!
    val formattedDate = dateFormatter.formatRecurringSession(startTime).getText(requireContext())
    bind.messageText.text = getString(
        R.string.recurring_session_manage_message,
        coachName,
        formattedDate)

    // Each button dismisses the sheet first. Confirm then runs cancelAction, the cancel button
    // only dismisses, and primary runs rescheduleAction. A null callback means the tap just closes
    // the sheet.
    bind.confirmButton.setOnClickListener {
      dismiss()
      cancelAction?.invoke()
    }

    bind.cancelButton.setOnClickListener {
      dismiss()
    }

    bind.primaryButton.setOnClick(false) {
      dismiss()
      rescheduleAction?.invoke()
    }
  }
}
