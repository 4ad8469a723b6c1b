/*
 * Inflates a resource card list into a FrameLayout and exposes its RecyclerView to callers. During
 * construction the card's four text views are filled, and a global layout listener is registered.
 * On every layout pass that listener reads the RecyclerView's adapter and sets the card's
 * visibility from its item count.
 */
package co.zenrivel.zenrivel.explore.foryou

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.c_2
import androidx.work.impl.model.v_2
import com.google.android.material.card.MaterialCardView
import databinding.ResourceCardListBinding

class HorizontalResourceCardListView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val binding = v_2.q(
        LayoutInflater.from(context), this
    ).also {
        // "A string" is 8 characters, so each text view receives 320 characters.
        val fakeTxt = "A string".repeat(40)

        with((it.d as c_2).d as ResourceCardListBinding) {
            (contentTitle as TextView).text = fakeTxt
            (contentMeta as TextView).text = fakeTxt
            (saveButton as TextView).text = fakeTxt
            (verb as TextView).text = fakeTxt
        }

        // After layout: the card is gone while the list is empty, invisible once it has items
        this.viewTreeObserver.addOnGlobalLayoutListener {
            // No adapter attached yet means the card's visibility is left unchanged.
            val adapter = (it.e as RecyclerView).adapter
            if (adapter != null) {
                val card = (it.d as c_2).c as MaterialCardView
                // Each branch first compares the current visibility, so it writes only when the
                // state would change.
                if (adapter.itemCount == 0 && card.visibility != View.GONE) {
                    card.visibility = View.GONE
                    return@addOnGlobalLayoutListener
                }
                if (adapter.itemCount != 0 && card.visibility != View.INVISIBLE) {
                    card.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Declared after binding because Kotlin runs property initializers in order, and this one
     * reads binding.
     */
    val recyclerView: RecyclerView = binding.e as RecyclerView
}
