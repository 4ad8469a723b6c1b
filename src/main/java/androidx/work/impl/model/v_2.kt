package androidx.work.impl.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.data.PageCallbacks
import databinding.ResourceCardListBinding
import functions.ItemConsumer
import io.reactivex.rxjava3.subjects.CompletableSubject
import viewbinding.ViewBinding

/**
 * Holds a root ([c]) and two parts ([d], [e]) for the role that [kind] names. As a view binding
 * (kinds 9, 12 to 18) the root is the layout and the parts are its views.
 */
class v_2(
    @JvmField val c: Any?,
    @JvmField val kind: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?
) : ViewBinding, ItemConsumer {
    /** A holder of [kind] whose part [e] is a flag observers wait on. */
    constructor(kind: Int) : this(null, kind, null, livedata.FlagLiveData())

    override fun getRoot(): View = c as View

    /** Kind 22: a page of the loader [c] arrived; the refresh [e] completes with it. */
    override fun accept(o: Any) {
        when (kind) {
            22 -> (c as PageCallbacks).onPageLoaded(o, d, e as CompletableSubject)
        }
    }

    companion object {
        /** Inflates a scale question into [parent] (c): its prompt is d, its scale buttons are e. */
        @JvmStatic
        fun p(inflater: LayoutInflater, parent: ViewGroup): v_2 {
            inflater.inflate(R.layout.view_scale_question, parent)
            return v_2(
                parent, 17,
                parent.findViewById(R.id.scale_question_prompt),
                parent.findViewById(R.id.scale_question_buttons)
            )
        }

        /**
         * Inflates a horizontal resource list into [parent] (c): d holds the placeholder card and its
         * content binding, e is the list.
         */
        @JvmStatic
        fun q(inflater: LayoutInflater, parent: ViewGroup): v_2 {
            inflater.inflate(R.layout.horizontal_resource_card_list, parent)
            val card = parent.findViewById<View>(R.id.horizontal_resource_card)
            val content = ResourceCardListBinding.bind(card.findViewById(R.id.horizontal_resource_card_content))
            return v_2(parent, 18, c_2(23, card, content), parent.findViewById(R.id.horizontal_resource_recycler))
        }
    }
}
