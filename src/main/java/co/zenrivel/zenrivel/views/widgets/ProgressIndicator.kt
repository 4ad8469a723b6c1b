/*
 * A LinearLayout whose only content is the view_progress_indicator layout, inflated and attached
 * as its children in the constructor, with no state or API of its own.
 */
package co.zenrivel.zenrivel.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import co.zenrivel.zenrivel.R

class ProgressIndicator(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_progress_indicator, this, true)
    }
}
