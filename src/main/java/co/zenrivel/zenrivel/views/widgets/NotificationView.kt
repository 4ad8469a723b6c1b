/*
 * A badge that inflates a layout, checks that its title TextView exists and shows a count capped
 * at 99, hiding itself when the count is not positive.
 */
package co.zenrivel.zenrivel.views.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.work.impl.model.l_2
import com.google.android.gms.internal.mlkit_vision_common.J2_2

class NotificationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding: l_2

    init {
        LayoutInflater.from(getContext()).inflate(2131558884, this)
        val title: TextView = J2_2.a(2131362061, this) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(2131362061)
            )
        binding = l_2(27, this, title)
    }

    /**
     * The initializer writes the backing field directly and skips the setter, so the 10 used in
     * the layout editor does not reach the text or the visibility until count is assigned.
     */
    var count: Int = if (isInEditMode) 10 else 0
        @SuppressLint("SetTextI18n")
        set(value) {
            // Only the text is capped: 150 shows "99" while count keeps 150, and 0 or -3 make the
            // badge INVISIBLE, which still keeps its space.
            val upperBoundedValue = if (value > 99) 99 else value
            (binding.d as TextView).text = "$upperBoundedValue"
            visibility = if (value > 0) View.VISIBLE else View.INVISIBLE
            field = value
        }
}
