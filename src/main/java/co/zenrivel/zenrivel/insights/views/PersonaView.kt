/*
 * Shows a persona chip for a MemberInsight.Cluster: the cluster image with 25f rounded corners,
 * its singular name as subtitle and its description as title.
 */
package co.zenrivel.zenrivel.insights.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import co.zenrivel.zenrivel.models.MemberInsight
import co.zenrivel.zenrivel.utils.loadImageWithSource
import databinding.LayoutPersonaChipBinding
import coil3.request.transformations
import coil3.transform.RoundedCornersTransformation

class PersonaView : LinearLayout {
    private val binding = LayoutPersonaChipBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Each call overwrites the image and both texts, so rebinding with another cluster replaces
     * the previous one entirely.
     */
    fun setData(cluster: MemberInsight.Cluster) {

        binding.apply {
            binding.personaImage.loadImageWithSource(
                cluster.imageUrl,
                "insights-cluster:${cluster.singularName}",
            ) { transformations(RoundedCornersTransformation(25f)) }
            subtitle.text = cluster.singularName
            title.text = cluster.description
        }
    }
}
