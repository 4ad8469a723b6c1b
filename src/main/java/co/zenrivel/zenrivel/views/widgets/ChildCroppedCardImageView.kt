/*
 * An image view that forces itself square, taking its side from the height it is offered.
 */
package co.zenrivel.zenrivel.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ChildCroppedCardImageView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Width copies height, so a 120px height spec gives 120x120; the width then goes to the
        // parent measure as an EXACTLY spec so it is kept.
        val width = height

        setMeasuredDimension(width, height)

        layoutParams.width = width

        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec)
    }
}
