/*
 * Applies values delivered to it to the views of SpNativeAssessmentFragment, with the
 * constructor's branch choosing which kind of value one instance handles: 0 sets the toolbar
 * title, 1 builds and then refreshes the question views, 2 enables or disables the binding's
 * button, and any other branch treats the value as an ArtifactMessage and navigates. Values arrive
 * untyped and are cast per branch, so a value of the wrong type throws ClassCastException. Scale
 * and slider views get QuestionResponseCallback listeners that route user answers back into the
 * fragment's model. The fragment's binding must be non-null whenever invoke runs, since every view
 * branch dereferences it with !!.
 */
package app.assessment

import scale.ScaleButtonsConfig
import views.ViewUtils2
import app.functions2.k_2
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import databinding.SpNativeAssessmentBinding
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.assessments.share.ScaleButtons
import co.zenrivel.zenrivel.assessments.single.SpNativeAssessmentFragment
import co.zenrivel.zenrivel.assessments.single.questions.SpInterstitialQuestionView
import co.zenrivel.zenrivel.assessments.single.questions.SpScaleQuestionView
import co.zenrivel.zenrivel.assessments.single.questions.SpSliderQuestionView
import co.zenrivel.zenrivel.models.AssessmentItem
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.gms.internal.mlkit_vision_common.e3_2
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph

/**
 * The branch is fixed at construction, so each instance serves exactly one kind of update for its
 * whole life.
 */
class AssessmentFragmentCallback(
    private val fragment: SpNativeAssessmentFragment,
    private val branch: Int
) : k_2<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Any branch number other than 0, 1 or 2 falls to the message case, so 3 and 99 behave the
        // same.
        when (branch) {
            0 -> {
                val title: String = value as String
                val binding: SpNativeAssessmentBinding = fragment.binding!! as SpNativeAssessmentBinding
                (binding.toolbar.toolbar as BuToolbar).setTitleString(title)
            }

            // Builds the question views on the first non-empty call, then on every call pushes the
            // current scale answers into the views already in the container.
            1 -> {
                val questions: List<AssessmentQuestion> = value as List<AssessmentQuestion>
                val binding: SpNativeAssessmentBinding = fragment.binding!! as SpNativeAssessmentBinding
                // The empty-container check keeps a repeated delivery of the list from adding a
                // second copy of every view; later calls skip straight to the refresh loop below.
                if (binding.content.childCount == 0) {
                    for ((idx, sq: AssessmentQuestion) in questions.withIndex()) {
                        val item: AssessmentItem = sq.item
                        // Item types other than scale, interstitial and slider add no view here,
                        // but the spacer step below still runs for them.
                        when (item.itemType) {
                            "scale" -> {
                                val scaleQuestion: SpScaleQuestionView =
                                    SpScaleQuestionView(fragment.requireContext())
                                val scaleQuestionBinding =
                                    scaleQuestion.binding
                                ViewUtils2.setText(
                                    textView = scaleQuestionBinding.d as TextView, text = item.prompt
                                )
                                // The first and last options supply the end labels, so an empty
                                // option list throws NoSuchElementException here; labels and
                                // values stay index-aligned because both are mapped from the same
                                // list.
                                val scaleButtonsConfig: ScaleButtonsConfig = ScaleButtonsConfig(
                                    startLabel = DisplayTextString(item.responseSet.options.first().label),
                                    endLabel = DisplayTextString(item.responseSet.options.last().label),
                                    labels = item.responseSet.options.map { it.label },
                                    values = item.responseSet.options.map { it.value },
                                    useLabels = false
                                )
                                val scaleRadioGroup: ScaleButtons =
                                    scaleQuestionBinding.e as ScaleButtons
                                scaleRadioGroup.bindModel(scaleButtonsConfig)
                                // Restores the stored answer; sq.value is null for a question with
                                // no saved response.
                                scaleRadioGroup.setResponse(sq.value)
                                // Tag 0 marks scale responses; the callback saves each emitted
                                // string against this question.
                                scaleQuestion.setResponseChangeListener(QuestionResponseCallback(fragment,
                                    sq,
                                    0))
                                fragment.addContentView(scaleQuestion)
                            }

                            "interstitial" -> {
                                val interstitialQuestion: SpInterstitialQuestionView =
                                    SpInterstitialQuestionView(fragment.requireContext())
                                val interstitialQuestionBinding =
                                    interstitialQuestion.binding
                                val image: String? = item.image
                                // Without an image URL the image view is set to GONE so it takes
                                // no layout space.
                                if (image != null) {
                                    // The load carries a source string built from the item id, so
                                    // each question's image request has its own label.
                                    AppExtensions.loadImageWithSource(interstitialQuestionBinding.state as ImageView,
                                        image,
                                        "assessment-question-image-id:${item.id}",
                                        ActionDispatcher(14))
                                } else {
                                    (interstitialQuestionBinding.state as ImageView).visibility = View.GONE
                                }
                                ViewUtils2.setText(
                                    textView = interstitialQuestionBinding.pending as TextView, text = item.prompt
                                )
                                ViewUtils2.setText(
                                    textView = interstitialQuestionBinding.values as TextView, text = item.body
                                )
                                ViewUtils2.setText(
                                    textView = interstitialQuestionBinding.extra as TextView, text = item.footer
                                )
                                fragment.addContentView(interstitialQuestion)
                            }

                            "slider" -> {
                                val sliderQuestion: SpSliderQuestionView =
                                    SpSliderQuestionView(fragment.requireContext())
                                // The slider view binds the whole question itself, including its
                                // saved or defaulted value.
                                sliderQuestion.bindQuestion(sq)
                                sliderQuestion.setResponseChangeListener(QuestionResponseCallback(fragment,
                                    sq,
                                    1))
                                fragment.addContentView(sliderQuestion)
                            }
                        }
                        // A spacer follows every question but the last: three questions give
                        // question, spacer, question, spacer, question, five children in all, and
                        // attachToRoot true adds each spacer straight into content.
                        if (questions.size - 1 != idx) {
                            val inflater: LayoutInflater =
                                LayoutInflater.from(fragment.requireContext())
                            inflater.inflate(R.layout.element_assessment_spacing,
                                binding.content,
                                true)
                        }
                    }
                }
                // Question views alternate with spacer views in the container
                for ((idx, sq) in questions.withIndex()) {
                    if (sq.item.itemType == "scale") {
                        // Example: with spacers between questions, idx 2 sits at child 4 (q0, s,
                        // q1, s, q2); idx * 2 already gives 0 for idx 0.
                        val itemIdx: Int = if (idx == 0) 0 else idx * 2
                        val scaleQuestion: SpScaleQuestionView =
                            binding.content.getChildAt(itemIdx) as SpScaleQuestionView
                        // Only scale views are refreshed, so answers changed elsewhere show up
                        // without rebuilding the list.
                        scaleQuestion.setResponse(sq.value)
                    }
                }
            }

            2 -> {
                // Throws unless the value is a non-null Boolean.
                val enabled: Boolean = value as Boolean
                (fragment.binding!! as SpNativeAssessmentBinding).button.isEnabled = enabled
            }

            else -> when (val message = value as ArtifactMessage?) {
                // The InkSessionRepositoryImpl message carries no path, so the fragment leaves
                // through finishIfNotHandled with its nav controller and activity.
                InkSessionRepositoryImpl -> {
                    val nav = fragment.findNavController()
                    val activity: FragmentActivity = fragment.requireActivity()
                    AppExtensions.finishIfNotHandled(nav, activity)
                }

                is NavigateToPath -> {
                    val action: NavigationPath = message.navPath
                    val baseActivity =
                        AppExtensions.getBaseActivity(fragment)
                    // Inside MainNavGraphActivity the path is navigated in place and the back
                    // stack popped toward home; from any other activity a new MainNavGraphActivity
                    // is launched carrying the path as an extra.
                    if (baseActivity is MainNavGraphActivity) {
                        val destinationTab: Int = MainNavGraphActivity.DEFAULT_TAB_INDEX
                        val navController = MainNavGraph.viewModel(baseActivity)
                        navController.navigateTo(action)
                        val navHostController = e3_2.a(baseActivity)
                        AppExtensions.popToHomeOrFinish(navHostController, baseActivity)
                    } else {
                        val destinationTab: Int = MainNavGraphActivity.DEFAULT_TAB_INDEX
                        val intent: Intent = Intent(baseActivity, MainNavGraphActivity::class.java)
                        intent.putExtra("NAVIGATION_PATH_KEY", action)
                        // CLEAR_TOP with SINGLE_TOP reuses a MainNavGraphActivity already in the
                        // task and clears the activities above it, instead of stacking a new copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        baseActivity.startActivity(intent)
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
