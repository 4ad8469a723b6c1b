/*
 * Inflates the interstitial layout into itself through ScreenBinding and exposes that binding,
 * adding no behaviour of its own beyond the inflation.
 */
package co.zenrivel.zenrivel.assessments.single.questions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.settings.ScreenBinding

class SpInterstitialQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = ScreenBinding.inflateInterstitial(LayoutInflater.from(context), this)
}
