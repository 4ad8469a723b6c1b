/*
 * Supplies ViewPager2 with one page fragment per entry of items, in one of two modes fixed at
 * construction. Kind 0 starts with an empty list that its owning fragment fills later, and it
 * turns each AssessmentQuestion into a question fragment picked by the question's item type. Kind
 * 1 wraps each MessageNavArgs in a MessagePageDecoratorFragment. Each page receives its data
 * through a Bundle argument, and the page count is always the current list size.
 */
package app.assessment.models

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import co.zenrivel.zenrivel.ixvetor.message.MessageNavArgs
import co.zenrivel.zenrivel.ixvetor.message.MessagePageDecoratorFragment
import co.zenrivel.zenrivel.assessments.multiple.MpNativeAssessmentFragment
import co.zenrivel.zenrivel.assessments.multiple.questions.MpInterstitialQuestionFragment
import co.zenrivel.zenrivel.assessments.multiple.questions.MpRadioQuestionFragment
import co.zenrivel.zenrivel.assessments.multiple.questions.MpScaleQuestionFragment
import co.zenrivel.zenrivel.assessments.multiple.questions.MpYesNoQuestionFragment

import java.util.ArrayList

/**
 * The constructor is private, so kind and the element type of items can only be set in the two
 * pairings that the secondary constructors provide.
 */
class QuestionPagerAdapter private constructor (
    @JvmField val kind: Int,
    @JvmField val items: ArrayList<Any>,
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {

    constructor(items: ArrayList<Any>, fragment: Fragment) : this(1, items, fragment)

    constructor(fragment: MpNativeAssessmentFragment) : this(0, ArrayList(), fragment)

    /**
     * Called by the ViewPager2 to instantiate the fragments that will back it
     */
    override fun createFragment(position: Int): Fragment {
        return when (kind) {
            // An unknown type fails only when its page is requested. For example, a question whose
            // itemType is "slider" throws when the pager asks for that position, not when the list
            // is filled.
            0 -> (items[position] as AssessmentQuestion)
                .let { question ->
                    // The fragment corresponding to a question depends on its type
                    when (question.item.itemType) {
                        "yes_no" -> MpYesNoQuestionFragment()
                        "radio" -> MpRadioQuestionFragment()
                        "scale" -> MpScaleQuestionFragment()
                        "interstitial" -> MpInterstitialQuestionFragment()
                        else -> throw RuntimeException(
                            "Unexpected question type " + question.item.itemType,
                        )
                    }
                }
                .also { fragment ->
                    val args = Bundle()

                    // All fragments know the question number they refer to
                    args.putInt("QUESTION_NUMBER_KEY", position)
                    fragment.arguments = args
                }
            else -> MessagePageDecoratorFragment()
                .also { fragment ->
                    (items[position] as MessageNavArgs)
                        .let { page ->
                            Bundle().apply {
                                // Unlike kind 0, this stores the whole page object in the
                                // arguments rather than an index, which requires MessageNavArgs to
                                // be Parcelable.
                                putParcelable("MESSAGE_PAGE_KEY", page)
                            }
                                .also { fragment.arguments = it }
                        }
                }
        }
    }

    /**
     * Called by the ViewPager2 to get the total number of fragments supported
     */
    override fun getItemCount(): Int = items.size
}
