/*
 * A footer layout that inflates its own content, checks that four child views exist, wraps them in
 * a BindingHolder and attaches click handlers to two of them. All of this runs once in the
 * constructor, so a layout lacking any of those children fails at construction with a
 * NullPointerException naming the resource. The two handlers are built with the view itself and
 * differ only in their integer argument, and the public completeClickListener field is the state
 * the setter writes.
 */
package co.zenrivel.zenrivel.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import holders.BindingHolder
import listeners.OnCompleteClickListener
import views.ViewUtils2

class CompleteActivityFooterView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    var completeClickListener: OnCompleteClickListener? = null

    val binding: BindingHolder

    init {
        val inflater = LayoutInflater.from(getContext())
        // Inflated with attachToRoot false and then added by hand, so root is the inflated view
        // itself rather than this layout, which the ConstraintLayout cast below depends on.
        val root = inflater.inflate(R.layout.view_complete_footer, this, false)

        addView(root)

        // Each child view is required; the first missing one fails with its resource name
        val divider: View = J2_2.a(2131362403, root) as View?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(2131362403)
            )
        val progressBar: TestableProgressBar = J2_2.a(2131362404, root) as TestableProgressBar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(2131362404)
            )
        val continueLayout: LinearLayout = J2_2.a(2131362409, root) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(2131362409)
            )
        val completeInfoLayout: LinearLayout = J2_2.a(2131363047, root) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(2131363047)
            )

        binding = BindingHolder(root as ConstraintLayout, divider, progressBar, continueLayout, completeInfoLayout, 10)

        // The info and continue layouts each get their own handler instance, tagged 0 and 1, both
        // holding this view.
        ViewUtils2.setClickListener(completeInfoLayout, false, CompleteFooterClickHandler(this, 0))

        ViewUtils2.setClickListener(continueLayout, false, CompleteFooterClickHandler(this, 1))
    }

    /**
     * Same effect as assigning completeClickListener; the non-null parameter means this path can
     * only set a listener, and clearing it needs the property.
     */
    fun setOnCompleteClickListener(listener: OnCompleteClickListener) {
        completeClickListener = listener
    }
}
