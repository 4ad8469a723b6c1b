package app.cache

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import assessments.AssessmentRepository
import co.zenrivel.zenrivel.network.data.requests.AssessmentPost
import co.zenrivel.zenrivel.network.data.requests.AssessmentPostRequest
import co.zenrivel.zenrivel.network.data.responses.GetAssessmentResponse
import com.google.android.material.button.MaterialButton
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * Shared callback object; [kind] picks the role. Kind 2 starts the assessment that the
 * repository's "new" request described; kind 29 hands each value to a function. Built from a
 * root and a button it is the tooltip's view binding.
 */
class AssessmentAdapter : Function<Any, Any>, Consumer<Any>, ViewBinding {
    val target: Any?
    val kind: Int
    private val rootView: LinearLayout?
    val tryNowButton: MaterialButton?

    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
        rootView = null
        tryNowButton = null
    }

    constructor(root: LinearLayout, tryNowButton: MaterialButton) {
        target = null
        kind = -1
        rootView = root
        this.tryNowButton = tryNowButton
    }

    override fun apply(value: Any): Any = when (kind) {
        2 -> {
            val assessment = (value as GetAssessmentResponse).assessment
            (target as AssessmentRepository).api.startAssessment(
                AssessmentPostRequest(AssessmentPost(assessment.name, assessment.type))
            )
        }
        else -> throw IllegalStateException("AssessmentAdapter kind $kind is no function")
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            29 -> (target as (Any?) -> Any?).invoke(value)
            else -> throw IllegalStateException("AssessmentAdapter kind $kind is no consumer")
        }
    }

    override fun getRoot(): View = rootView!!
}
