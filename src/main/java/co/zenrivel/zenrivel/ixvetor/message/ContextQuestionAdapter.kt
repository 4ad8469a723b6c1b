/*
 * Shows a list of context-question strings in a RecyclerView, one row per string. Each holder it
 * creates carries the adapter's CTA flag and callback. Binding then sets the row text, shows or
 * hides the right-top button from that flag, and attaches a ClickDispatcher built from the holder
 * and that row's question.
 */
package co.zenrivel.zenrivel.ixvetor.message

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.ClickDispatcher
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2
import app.ui.binding.RoundedButtonBinding

class ContextQuestionAdapter(
    val contextQuestions: List<String>,
    val showCta: Boolean,
    val ctaClickListener: XrayQuestionCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return contextQuestions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = h6_2.b(parent)
        val binding = RoundedButtonBinding.bindAlternate(
            inflater.inflate(
                R.layout.xray_context_question_item,
                parent,
                false
            )
        )
        return ContextQuestionViewHolder(binding, showCta, ctaClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns ContextQuestionViewHolder, and
        // getItemViewType is not overridden, so there is a single view type.
        val viewHolder = (holder as ContextQuestionViewHolder)
        val contextQuestion = contextQuestions[position]
        bind(viewHolder, contextQuestion)
    }

    private fun bind(
        viewHolder: ContextQuestionViewHolder,
        contextQuestion: String
    ) {
        val binding = viewHolder.binding
        binding.textView2.text = contextQuestion
        // GONE rather than INVISIBLE, so a hidden button takes no layout space.
        binding.rightTopButton.visibility = if (viewHolder.showCta) View.VISIBLE else View.GONE
        binding.rightTopButton.setOnClickListener(
            ClickDispatcher(
                1,
                viewHolder,
                contextQuestion
            )
        )
    }
}
