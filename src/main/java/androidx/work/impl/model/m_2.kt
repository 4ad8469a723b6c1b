package androidx.work.impl.model

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.settings.ScreenBinding
import app.ui.binding.BetterWebViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.data.PageableDataRepository
import co.zenrivel.zenrivel.utils.data.PageableDataState
import functions.ItemConsumer
import io.reactivex.rxjava3.subjects.CompletableSubject

/**
 * Multi-purpose holder: b selects the role of the instance and how c, d and e are read. View
 * kinds hold a layout's root in c and its views in d and e.
 */
class m_2(
    @JvmField var c: Any?,
    @JvmField var d: Any?,
    @JvmField var e: Any?,
    @JvmField val b: Int,
    @JvmField val f: Boolean,
) : ItemConsumer {
    /** Kind 20: a page of the repository [c] failed; the error state is [d] and [e] completes. */
    override fun accept(o: Any) {
        (c as PageableDataRepository<*>).onPageFailed(o as Throwable, d as PageableDataState, e as CompletableSubject)
    }

    /** As the loudness controller (c: the codecs it tracks, e: the platform controller): forgets [codec]. */
    fun y(codec: android.media.MediaCodec) {
        if ((c as HashSet<*>).remove(codec)) {
            (e as android.media.LoudnessCodecController?)?.removeMediaCodec(codec)
        }
    }

    companion object {
        /** Inflates the web view layout into a video web view: c the parent, d the progress bar, e the web view. */
        @JvmStatic
        fun s(inflater: LayoutInflater, parent: ViewGroup): m_2 {
            val binding = BetterWebViewBinding.inflate(inflater, parent)
            return m_2(parent, binding.progressBar, binding.webView, 21, false)
        }

        /** Inflates the horizontal card list into its view: c the parent, d the placeholder card's binding, e the list. */
        @JvmStatic
        fun t(inflater: LayoutInflater, parent: ViewGroup): m_2 {
            inflater.inflate(R.layout.view_horizontal_card_list, parent)
            val placeholder = e_2.p(parent.findViewById(R.id.card_list_placeholder))
            return m_2(parent, placeholder, parent.findViewById(R.id.card_list_recycler_view), 23, false)
        }

        /** Inflates the read-only face rating into its view: c the parent, d the text, e the rating's radio options. */
        @JvmStatic
        fun u(inflater: LayoutInflater, parent: ViewGroup): m_2 {
            inflater.inflate(R.layout.read_only_face_rating_view, parent)
            val text = parent.findViewById<TextView>(R.id.read_only_face_rating_text)
            val options = ScreenBinding.bindRadioOptions(parent.findViewById(R.id.read_only_face_rating_options))
            return m_2(parent, text, options, 22, false)
        }
    }
}
