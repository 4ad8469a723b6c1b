/*
 * Drives the whole-person insights screen through one function object whose integer kind picks
 * what each call does. Kinds 0, 1, 2, 7, 8, and 9 or any unlisted kind, only write an event into
 * the view model's events value. Kind 6 takes events of those same types and turns them into
 * navigation. Kinds 3, 4 and 5 redraw the fragment's binding from activity lists, loading signals
 * and screen states, and kinds 3 and 5 create handlers of other kinds as listeners. Every branch
 * reads the fragment's model, binding or adapter when it runs, so those must be set before the
 * handler fires.
 */
package co.zenrivel.zenrivel.insights

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.material3.UiHelpers
import androidx.core.os.bundleOf
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.insights.views.InsightsTopTraitsView
import co.zenrivel.zenrivel.insights.views.TraitTypeSubsection
import co.zenrivel.zenrivel.models.MemberInsight
import co.zenrivel.zenrivel.GeneralUtils
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.LocaleUtils
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.webview.WebFragment
import com.google.android.gms.internal.mlkit_vision_common.e3_2
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph
import com.google.android.gms.internal.mlkit_vision_face_bundled.ResourceCards
import bindings.WholePersonInsightsBinding
import app.insights.model.GrowthAreas
import app.insights.model.Strengths
import views.ViewUtils2

/**
 * Click and observer callbacks of [WholePersonInsightsFragment]; [kind] selects which one runs.
 */
class InsightsClickHandler(
    val fragment: WholePersonInsightsFragment,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Each branch casts value for itself, so a value of the wrong type throws ClassCastException;
     * kinds 0, 7, 8 and the default ignore value entirely.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            // Attached to the take-assessment prompt button; kind 6 answers InfoClickEvent by
            // opening whole_person_profile_launch.
            0 -> {
                (fragment.model as WholePersonInsightsViewModel).events.value = InfoClickEvent
            }
            1 -> {
                // Strengths trait click: the tapped details are wrapped in SubDimensionResource,
                // which kind 6 sends to subDimensionResourceFragment.
                val traitTypeSubsectionDetails = value as InsightsTopTraitsView.TraitTypeSubsectionDetails
                (fragment.model as WholePersonInsightsViewModel).events.value = SubDimensionResource(traitTypeSubsectionDetails)
            }
            2 -> {
                // Same event as kind 1, attached to the growth-areas view.
                val traitTypeSubsectionDetails = value as InsightsTopTraitsView.TraitTypeSubsectionDetails
                (fragment.model as WholePersonInsightsViewModel).events.value = SubDimensionResource(traitTypeSubsectionDetails)
            }
            3 -> {
                // The list elements are untyped and are passed unchanged to ResourceCards.of.
                val activities = value as List<*>
                val binding = fragment.binding as WholePersonInsightsBinding
                // A non-empty list shows the cards, and an empty list shows the assessment prompt
                // instead.
                if (activities.isNotEmpty()) {
                    binding.activitiesSection.container.visibility = View.VISIBLE
                    fragment.adapter.submitList(ResourceCards.of(activities))
                } else {
                    binding.takeAssessmentPrompt.container.visibility = View.VISIBLE
                    // The insights_take_wpa_desc format is filled with the default locale's
                    // language name, for example English for an English locale.
                    binding.takeAssessmentPrompt.message.text = fragment.getString(
                        R.string.insights_take_wpa_desc, LocaleUtils.getDefaultLocale().displayLanguage
                    )
                    // A new kind-0 handler is attached on every empty emission.
                    ViewUtils2.setClickListener(binding.takeAssessmentPrompt.button, false, InsightsClickHandler(fragment, 0))
                }
            }
            4 -> {
                value as Boolean?
                val binding = fragment.binding as WholePersonInsightsBinding
                // The activities spinner is hidden on every emission, whatever the Boolean is.
                binding.activitiesProgress.visibility = View.GONE
            }
            5 -> {
                value as InsightsAction?
                val binding = fragment.binding as WholePersonInsightsBinding
                // CoachingStateHolder is the loading state: only the progress bar is left visible.
                if (value == CoachingStateHolder) {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.contentContainer.visibility = View.GONE
                    binding.wpaIncompleteSection.wpaIncompleteCard.visibility = View.GONE
                    binding.insightsContainer.visibility = View.GONE
                } else {
                    // A null non-loading state throws NullPointerException here; after this line
                    // value is smart-cast to non-null.
                    value!!
                    binding.progressBar.visibility = View.GONE
                    binding.contentContainer.visibility = View.VISIBLE
                    // Only the complete state shows the insights container; other states leave its
                    // visibility as it was.
                    if (value is InsightCompleteState) {
                        binding.wpaIncompleteSection.wpaIncompleteCard.visibility = View.GONE
                        binding.insightsContainer.visibility = View.VISIBLE
                        val me = value.insight
                        val cluster = me.cluster
                        // A missing cluster hides the cluster view instead of binding it.
                        if (cluster != null) {
                            binding.clusterView.setData(cluster)
                            binding.clusterView.visibility = View.VISIBLE
                        } else {
                            binding.clusterView.visibility = View.GONE
                        }

                        // Strength scores become trait rows in list order, and an empty strengths
                        // list gives an empty subsection.
                        val strengths = Strengths(TraitTypeSubsection(traitTypeSubsectionDetails = ArrayList(me.strengths.mapToTraitTypeSubsection())))

                        (binding.strengthsSection.traitsView as InsightsTopTraitsView).bindData(
                            value.enableDeepNavigation,
                            strengths,
                            InsightsClickHandler(fragment, 1)
                        )

                        // Development areas use the same mapping, with kind-2 click handlers.
                        val growth = GrowthAreas(TraitTypeSubsection(traitTypeSubsectionDetails = ArrayList(me.devAreas.mapToTraitTypeSubsection())))
                        (binding.devAreasSection.traitsView as InsightsTopTraitsView).bindData(
                            value.enableDeepNavigation,
                            growth,
                            InsightsClickHandler(fragment, 2)
                        )
                        // With deep navigation on, the report button posts the report link and the
                        // full-screen button posts FullScreenEvent. With it off, the report button
                        // is disabled and the full-screen button gets no listener here.
                        if(value.enableDeepNavigation) {
                            ViewUtils2.setClickListener(binding.wpmReportButton, false, InsightsClickHandler(fragment, 8))
                            ViewUtils2.setClickListener(binding.fullScreenButton, false, InsightsClickHandler(fragment, 9))
                        }else{
                            binding.wpmReportButton.isEnabled = false
                        }
                    } else if (value == GroupCoachingSessionSerializer) {
                        // Progress and content visibility were already switched above; this state
                        // only adds the incomplete-assessment card.
                        binding.wpaIncompleteSection.wpaIncompleteCard.visibility = View.VISIBLE
                    }
                }
            }
            // Turns a navigation event into a screen change. Every navigate call builds its
            // options through UiHelpers.applyNavAnimations.
            6 -> {
                // A null event matches none of the checks below, so it is logged as "Unexpected
                // navigation null".
                value as InsightsEvent?
                if (value == WpaEvent) {
                    // The assessment bundle is tagged with source me_insights and carries a new
                    // MeInsightsRefreshTask.
                    val bundle = WebFragment.createAssessmentBundle(
                        "WholePersonAssessment",
                        GeneralUtils.singletonPairMap("source", "me_insights") as Map<String, String>,
                        MeInsightsRefreshTask()
                    )
                    fragment.findNavController()
                        .navigate(R.id.default_launch, bundle, navOptions { UiHelpers.applyNavAnimations(this) })
                } else if (value == RetryEvent) {
                    fragment.findNavController()
                        .navigate(R.id.me_insights_retry, bundleOf(), navOptions { UiHelpers.applyNavAnimations(this) })
                } else if (value is WpmReport) {
                    // The report URL goes under LINK_KEY, and TITLE_KEY is stored with a null
                    // value.
                    fragment.findNavController().navigate(
                        R.id.insights_wpm_report,
                        bundleOf(
                            "LINK_KEY" to value.url,
                            "TITLE_KEY" to null
                        ),
                        navOptions { UiHelpers.applyNavAnimations(this) }
                    )
                } else if (value is NavigateToResource) {
                    // requireActivity throws IllegalStateException when the fragment is not
                    // attached.
                    val activity = fragment.requireActivity()
                    // Inside MainNavGraphActivity the path goes to its nav-graph view model, and
                    // then AppExtensions.popToHomeOrFinish runs on that activity.
                    if (activity is MainNavGraphActivity) {
                        MainNavGraph.viewModel(activity).navigateTo(value.navPath)
                        AppExtensions.popToHomeOrFinish(e3_2.a(activity), activity)
                    } else {
                        // Any other activity passes the path as the NAVIGATION_PATH_KEY extra.
                        // With CLEAR_TOP plus SINGLE_TOP, an existing MainNavGraphActivity in the
                        // task is reused and the activities above it are cleared, instead of a new
                        // one being stacked.
                        val intent = Intent(activity, MainNavGraphActivity::class.java)
                        intent.putExtra("NAVIGATION_PATH_KEY", value.navPath)
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activity.startActivity(intent)
                    }

                } else if (value is SubDimensionResource) {
                    // The tapped details object is passed whole under sub_dimension_scores.
                    fragment.findNavController()
                        .navigate(
                            R.id.subDimensionResourceFragment,
                            bundleOf(
                                "sub_dimension_scores" to value.traitTypeSubsectionDetails
                            ), navOptions { UiHelpers.applyNavAnimations(this) }
                        )
                } else if (value == FullScreenEvent) {
                    // The full-screen destination receives FULL_SCREEN_KEY set to true.
                    fragment.findNavController()
                        .navigate(
                            R.id.insights_full_screen,
                            Bundle().apply { putBoolean("FULL_SCREEN_KEY", true) },
                            navOptions { UiHelpers.applyNavAnimations(this) }
                        )
                } else if (value == InfoClickEvent) {
                    fragment.findNavController()
                        .navigate(R.id.whole_person_profile_launch, bundleOf(), navOptions { UiHelpers.applyNavAnimations(this) })
                } else {
                    // Unknown events are only reported under the InsightsV2Fragment tag, and no
                    // navigation happens.
                    ErrorLogger().report(
                        "InsightsV2Fragment",
                        "Unexpected navigation $value",
                        false
                    )
                }
            }
            // Kind 6 sends RetryEvent to me_insights_retry with an empty bundle.
            7 -> {
                (fragment.model as WholePersonInsightsViewModel).events.value = RetryEvent
            }
            8 -> {
                // Throws NullPointerException if memberInsight is still null. In this code, kind 8
                // is attached only when the complete state enables deep navigation.
                val model = fragment.model as WholePersonInsightsViewModel
                model.events.value = WpmReport(
                    model.memberInsight!!.links.wpmReport.href
                )
            }
            else -> {
                (fragment.model as WholePersonInsightsViewModel).events.value = FullScreenEvent
            }
        }
    }
}

/**
 * Maps each score, in order, to a row holding its label and score, and keeps the source score in
 * DimensionType.SubDimension so a click can pass it on.
 */
private fun List<MemberInsight.SubdimensionScore>.mapToTraitTypeSubsection(): List<InsightsTopTraitsView.TraitTypeSubsectionDetails> {
    return this.map {
        InsightsTopTraitsView.TraitTypeSubsectionDetails(
            it.label,
            it.score,
            InsightsTopTraitsView.DimensionType.SubDimension(it)
        )
    }
}
