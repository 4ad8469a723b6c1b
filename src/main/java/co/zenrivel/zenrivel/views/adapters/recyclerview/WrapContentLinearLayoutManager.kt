package co.zenrivel.zenrivel.views.adapters.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The linear layout manager of the app's lists whose height follows their content.
 */
class WrapContentLinearLayoutManager @JvmOverloads constructor(
    context: Context?,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout)
