/*
 * Bottom sheet that lists session lengths in minutes and reports the one picked. Its arguments
 * arrive as ScheduleDurationSelectionArgs. Each interval becomes a divider plus a tappable row,
 * and a tap passes the value to durationSelectionListener and closes the sheet.
 */
package co.zenrivel.zenrivel.sessions.schedule

import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import co.zenrivel.zenrivel.GeneralUtils
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.assessments.micro.BundleArgsExtractor
import co.zenrivel.zenrivel.utils.argumentsOrEmpty

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import extensions.debouncedSetOnClickListener

import java.io.Serializable

class SessionDurationSelectionBottomSheet : BottomSheetDialogFragment() {
    /**
     * This is a plain field, so it is not restored when the system recreates the sheet. It must be
     * set after creation, and while it is null a tap only dismisses.
     */
    var durationSelectionListener: ScheduleCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.choose_duration_bottom_sheet, container, false) as ViewGroup
        val argument: ScheduleDurationSelectionArgs? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleArgsExtractor.getScheduleDurationArgs(argumentsOrEmpty) as ScheduleDurationSelectionArgs?
        } else {
            @Suppress("DEPRECATION")
            argumentsOrEmpty.getSerializable("ARGS_KEY") as? ScheduleDurationSelectionArgs
        }
        // With no arguments, the sheet is just the inflated layout with no rows.
        argument?.let {
            it.availableIntervals?.forEach { timeInterval ->
                val divider = View(context)
                // The 1dp divider height is converted to pixels and cut down by toInt. Every row,
                // the first one included, gets a divider added before it, and the row is inflated
                // unattached so it can be added after that divider.
                val dividerParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    GeneralUtils.toPixels(1f, TypedValue.COMPLEX_UNIT_DIP).toInt(),
                )
                divider.setBackgroundColor(
                    ContextCompat.getColor(divider.context, R.color.dark_gray),
                )
                view.addView(divider, dividerParams)
                val textView =
                    inflater.inflate(R.layout.view_session_block_duration_item, view, false) as TextView
                // Only the current interval uses the selected string. With current 30 and
                // available 15, 30, 45, only the middle row uses value_with_minutes_selected.
                textView.text = getString(
                    if (timeInterval == it.currentTimeInterval) R.string.value_with_minutes_selected else R.string.value_with_minutes,
                    timeInterval,
                )
                textView.debouncedSetOnClickListener(
                    withUnderline = false,
                    onClick = {
                        durationSelectionListener?.invoke(timeInterval)
                        dismiss()
                    },
                )
                view.addView(textView)
            }
        }

        return view
    }

    /**
     * Serializable so it can be stored in the arguments under ARGS_KEY; currentTimeInterval is
     * compared by value with each entry of availableIntervals.
     */
    data class ScheduleDurationSelectionArgs(
        val currentTimeInterval: Int,
        val availableIntervals: List<Int>,
    ) : Serializable
}
