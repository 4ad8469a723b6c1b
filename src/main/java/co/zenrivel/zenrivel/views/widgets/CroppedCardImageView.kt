/*
 * A LinearLayout card that keeps a width of 0.95 times its height and shows one image in a
 * ChildCroppedCardImageView. The image can come from a drawable attribute at inflation, a resource
 * ID, a drawable, or a tracked URL loaded through loadImageRequest.
 */
package co.zenrivel.zenrivel.views.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.work.impl.model.l_2
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.loadImageRequest

class CroppedCardImageView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    // Declared before the init block, so the binding already exists when init calls setImage.
    private val binding = l_2.h(LayoutInflater.from(context), this)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CroppedCard)
        // Index 0 of the CroppedCard styleable; with no drawable the image is left as the layout
        // sets it.
        a.getDrawable(0)?.let { setImage(it) }
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // A 200px height gives (0.95 * 200).toInt() = 190px width; toInt truncates, so a 105px
        // height gives 99px, not 99.75.
        val width = (0.95 * height).toInt()

        setMeasuredDimension(width, height)

        layoutParams.width = width

        // Both dimensions go down as EXACTLY, so children are measured against the computed box.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    fun setImage(@DrawableRes resId: Int) {
        (binding.d as ChildCroppedCardImageView).setImageResource(resId)
    }

    fun setImage(drawable: Drawable) {
        (binding.d as ChildCroppedCardImageView).setImageDrawable(drawable)
    }

    fun setImage(trackableUrl: TrackableCoilUrl) {
        (binding.d as ChildCroppedCardImageView)
            .loadImageRequest(
                trackableUrl,
                ActionDispatcher(13)
            )
    }
}
