/*
 * Shows a scale question through the ScaleButtons widget. onCreateView binds five child views and
 * fails fast on the first missing one. onViewCreated builds a ScaleButtonsConfig from the response
 * options, applies the stored answer, and shows or hides the text fields. The change listener is
 * attached later, in onViewStateRestored.
 */
package co.zenrivel.zenrivel.assessments.multiple.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.camera2.internal.a0_2
import androidx.core.widget.NestedScrollView
import scale.ScaleButtonsConfig
import app.factories.SwitchCallback
import co.zenrivel.zenrivel.assessments.share.ScaleButtons
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.gms.internal.mlkit_vision_common.w

class MpScaleQuestionFragment : AbstractMpQuestionFragment() {

    /**
     * Holds the views between onCreateView and onDestroyView.
     */
    var binding: a0_2? = null

    /**
     * Each lookup records its id first, so the exception names the first view that is missing.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(2131558615, group, false)
        var missingId = 2131363285
        val framing = J2_2.a(2131363285, view) as TextView?
        if (framing != null) {
            missingId = 2131363292
            val body = J2_2.a(2131363292, view) as TextView?
            if (body != null) {
                missingId = 2131363293
                val scaleButtons = J2_2.a(2131363293, view) as ScaleButtons?
                if (scaleButtons != null) {
                    missingId = 2131363294
                    val footer = J2_2.a(2131363294, view) as TextView?
                    if (footer != null) {
                        missingId = 2131363295
                        val prompt = J2_2.a(2131363295, view) as TextView?
                        if (prompt != null) {
                            val root = view as NestedScrollView
                            binding = a0_2(root, framing, body, scaleButtons, footer, prompt, 8)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the question list is unset or the index is out of range.
        val q = viewModel.questions.value!![pageIndexCompat]
        val item = q.item
        val itemFrame = w.a(item.framing)
        val itemTitle = w.a(item.prompt)
        val itemBody = w.a(item.body)
        // first() and last() throw NoSuchElementException when the option list is empty, so a
        // scale question needs at least one option.
        val scaleStart = w.a(item.responseSet.options.first().label)
        val scaleEnd = w.a(item.responseSet.options.last().label)
        // labels and scores are parallel lists in option order. For five options valued 1 to 5,
        // scores is [1, 2, 3, 4, 5], and scaleStart and scaleEnd come from the labels of 1 and 5.
        val labels = item.responseSet.options.map { it.label }
        val scores = item.responseSet.options.map { it.value }
        val itemCta = w.a(item.footer)

        // The model is bound before the stored response is applied, so the widget already knows
        // the options when that value is set.
        val config = ScaleButtonsConfig(scaleStart, scaleEnd, labels, scores, false)
        (binding!!.f as ScaleButtons).bindModel(config)

        (binding!!.f as ScaleButtons).setResponse(q.value)

        if (itemFrame != null) {
            (binding!!.d as TextView).visibility = View.VISIBLE
            (binding!!.d as TextView).text = formatText(itemFrame)
        } else {
            (binding!!.d as TextView).visibility = View.GONE
        }

        if (itemTitle != null) {
            (binding!!.h as TextView).visibility = View.VISIBLE
            (binding!!.h as TextView).text = formatText(itemTitle)
        } else {
            (binding!!.h as TextView).visibility = View.GONE
        }

        if (itemBody != null) {
            (binding!!.e as TextView).visibility = View.VISIBLE
            (binding!!.e as TextView).text = formatText(itemBody)
        } else {
            (binding!!.e as TextView).visibility = View.GONE
        }

        if (itemCta != null) {
            (binding!!.g as TextView).visibility = View.VISIBLE
            (binding!!.g as TextView).text = formatText(itemCta)
            return
        }
        (binding!!.g as TextView).visibility = View.GONE
    }

    /**
     * onViewStateRestored runs after onViewCreated, so setResponse there has already finished
     * before SwitchCallback is attached, and that initial value cannot reach the callback.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        (binding!!.f as ScaleButtons).setResponseChangeListener(SwitchCallback(this, 7))
    }
}
