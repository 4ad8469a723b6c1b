package co.zenrivel.zenrivel.insights

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.c_2
import co.zenrivel.zenrivel.discover.HorizontalCardListView
import co.zenrivel.zenrivel.discover.ResourceAdapter
import co.zenrivel.zenrivel.discover.StatefulViewHolder

import com.google.android.gms.internal.mlkit_vision_face_bundled.ResourceCards

/**
 * Holder for a series of recommended resources from the assessment.  Bound with an
 * AssessmentResources item.
 */
class AssessmentResourcesItemHolder(
    val binding: c_2,
    resourceClicked: (Any?) -> Unit,
) : StatefulViewHolder(binding.c as LinearLayout) {

    /**
     * One adapter per holder, reused across binds. Variant 0 passes a clicked card's navigation
     * path to resourceClicked.
     */
    private val adapter = ResourceAdapter(resourceClickListener = CardNavigationFunction(resourceClicked, 0))

    override val recyclerView: RecyclerView
        get() = (binding.d as HorizontalCardListView).recyclerView

    override fun bindContent(data: Any?) {
        // Throws unless data is an AssessmentResources item with non-null resources; any other type
        // fails the same way.
        val resources = (data as? AssessmentResources?)?.resources
            ?: throw IllegalArgumentException("AssessmentResourcesItemHolder: resources is null")
        (binding.d as HorizontalCardListView).recyclerView.adapter = adapter
        adapter.submitList(ResourceCards.of(resources))
    }
}
