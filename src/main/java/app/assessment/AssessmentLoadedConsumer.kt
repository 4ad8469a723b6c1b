/*
 * Takes a loaded Assessment and fills the view model from it: stores its id and redirect link,
 * publishes the title, splits items into supported and unsupported types, merges saved responses
 * into the answer map and publishes question models. Answers are seeded before items are published
 * so each question carries its value, updateSubmitEnabled runs after the items are set, and the
 * assessment itself is published last.
 */
package app.assessment

import ga.g_2
import co.zenrivel.zenrivel.models.Assessment
import co.zenrivel.zenrivel.models.AssessmentConfiguration
import co.zenrivel.zenrivel.models.AssessmentItem

class AssessmentLoadedConsumer(private val viewModel: NativeAssessmentViewModel) : g_2<Any?> {
    override fun accept(assessmentVal: Any?) {
        val assessment: Assessment = assessmentVal as Assessment
        // Throws if the assessment has no id; the configuration below is forced the same way.
        val assessmentId: Int = assessment.id!!
        viewModel.currentIndex = assessmentId
        viewModel.assessmentType = assessment.links.postAssessmentNavigation?.href
        val assessmentConfiguration: AssessmentConfiguration = assessment.configuration!!
        val assessmentTitle: String? = assessmentConfiguration.title
        if (assessmentTitle != null) {
            viewModel.title.value = assessmentTitle
        }
        val assessmentItems: List<AssessmentItem> = assessmentConfiguration.items
        val supportedItems: ArrayList<AssessmentItem> = ArrayList<AssessmentItem>()
        val unsupportedItems = ArrayList<AssessmentItem>()
        for (item: AssessmentItem in assessmentItems) {
            // Unsupported items are left out of the displayed questions but reported below.
            if (NativeAssessmentViewModel.SUPPORTED_TYPES.contains(item.itemType)) {
                supportedItems.add(item)
            } else {
                unsupportedItems.add(item)
            }
        }
        if (unsupportedItems.isNotEmpty()) {
            // Only the first unsupported type is named, however many items are unsupported.
            val message: String =
                "${assessment.name} is using unsupported question type ${unsupportedItems[0].itemType}"
            viewModel.logger.report("Unsupported Assessment Question Type",
                message,
                false)
        }
        val previousResponses: MutableMap<String, String> = viewModel.answers
        // Saved responses overwrite any answer already in the map under the same key.
        previousResponses.putAll(assessment.responses)
        // Checked against all items, unsupported ones included, not just the displayed ones.
        val unanswered: ArrayList<AssessmentItem> = ArrayList(assessmentConfiguration.items.filter {
            !previousResponses.containsKey(it.key)
        })
        // Unanswered sliders default to the value of their first option
        previousResponses.putAll(unanswered.filter { it.itemType == "slider" }.map { Pair(it.key, it.responseSet.options[0].value) })
        viewModel.items.value =
            supportedItems.map { AssessmentQuestion(it, previousResponses[it.key]) }
        viewModel.updateSubmitEnabled()
        viewModel.assessment.value = assessment
    }
}
