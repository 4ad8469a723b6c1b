package androidx.work.impl.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import co.zenrivel.zenrivel.R
import kotlin.reflect.KClass

/**
 * Multi-purpose holder: a view binding whose kind b tells the layout (c is its root, d to f its
 * views), or a view model provider over a store, a factory and extras.
 */
class i_2 private constructor(
    @JvmField val b: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    private val provider: ViewModelProvider?,
) {
    constructor(c: Any?, d: Any?, e: Any?, f: Any?, kind: Int) : this(kind, c, d, e, f, null)

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) :
        this(-1, null, null, null, null, ViewModelProvider(store, factory, extras))

    /** The view model of [modelClass] stored under [key], made by the factory when missing. */
    fun <T : ViewModel> H(modelClass: KClass<T>, key: String): T = provider!![key, modelClass.java]

    companion object {
        /**
         * Inflates a discover section with a title (f), a hidden subtitle (e) and a horizontal
         * card list (d) under a vertical root (c).
         */
        @JvmStatic
        fun I(inflater: LayoutInflater, parent: ViewGroup?): i_2 {
            val view = inflater.inflate(R.layout.view_discover_card_list_section, parent, false)
            fun find(id: Int): View = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return i_2(view, find(R.id.section_card_list), find(R.id.section_subtitle), find(R.id.section_title), 0)
        }

        /** Inflates the progress row into [parent] (c): cancel text (d), progress bar (e), label (f). */
        @JvmStatic
        fun L(inflater: LayoutInflater, parent: ViewGroup): i_2 {
            inflater.inflate(R.layout.view_progressed, parent)
            return i_2(parent, parent.findViewById(R.id.progressed_cancel), parent.findViewById(R.id.progressed_bar),
                parent.findViewById(R.id.progressed_label), 1)
        }

        /** Binds the mindsets and outcomes card (c) with its body (d) and title (e). */
        @JvmStatic
        fun A(view: View): i_2 = i_2(view, find(view, R.id.insights_mbo_body), find(view, R.id.insights_mbo_title), null, 2)

        /** Binds the well-being progress content (c): its button (d), chart (e) and trend text (f). */
        @JvmStatic
        fun B(view: View): i_2 = i_2(view, find(view, R.id.wb_progress_button), find(view, R.id.wb_progress_chart),
            find(view, R.id.wb_progress_trend), 3)

        private fun find(view: View, id: Int): View = view.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
