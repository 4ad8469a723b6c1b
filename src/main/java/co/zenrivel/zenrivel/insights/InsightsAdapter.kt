/*
 * Displays a list of insight items in a RecyclerView, with one holder class per item type.
 * getItemViewType turns each item's type into its enum ordinal. createItemViewHolder inflates the
 * matching layout, checks that its required child views are present, and wraps the result in a
 * holder. bindItem then picks a branch by the holder's class, re-reads the item at that position
 * and casts it to the subtype the holder expects. A holder and item that do not match throw
 * IllegalArgumentException, and a missing child view throws NullPointerException naming the view's
 * resource.
 */
package co.zenrivel.zenrivel.insights

import app.contact.LambdaDispatcher
import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.c_2
import androidx.work.impl.model.e_2
import androidx.work.impl.model.i_2
import androidx.work.impl.model.l_2
import app.ui.binding.RoundedButtonBinding
import app.ui.binding.TextOnlyBinding
import app.ui.binding.TextPairBinding
import callbacks.ActionHandler
import cards.PendingKey
import co.zenrivel.zenrivel.ixvetor.ClickDispatcher
import co.zenrivel.zenrivel.ixvetor.message.CoachingLookupFunction
import co.zenrivel.zenrivel.ixvetor.model.SwitchCallback
import co.zenrivel.zenrivel.activities.ActivityMapper
import co.zenrivel.zenrivel.discover.StatefulAdapter
import co.zenrivel.zenrivel.insights.views.InsightsTopTraitsView
import co.zenrivel.zenrivel.insights.views.PersonaView
import co.zenrivel.zenrivel.views.widgets.buttons.ActionChipButton
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar
import com.github.mikephil.charting.charts.LineChart
import com.google.android.gms.internal.mlkit_vision_common.G2_2
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.gms.internal.mlkit_vision_common.g3_2
import com.google.android.gms.internal.mlkit_vision_common.u3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.common.reflect.v_2
import java.time.LocalDate
import java.util.Date
import app.insights.model.GrowthAreas
import app.insights.model.Strengths
import utils.ViewExtensions
import j3.Who5Score

/**
 * onPrimaryAction is passed to most of the holders that take a handler, while onResourceClick goes
 * only to AssessmentResourcesItemHolder. Click wiring that needs no handler is set up in bindItem
 * instead.
 */
class InsightsAdapter(
    val onPrimaryAction: ActionHandler,
    val onResourceClick: ActionHandler
) : StatefulAdapter(ActivityMapper(23)) {
    /**
     * Binding relies on createItemViewHolder having built the holder from the same item type. Each
     * branch casts getItem(position) to one subtype, so a list that now holds a different type at
     * that position throws rather than showing wrong data.
     */
    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: Any,
        position: Int,
        stateProvider: (String) -> Parcelable?
    ) {
        // The cast fails with ClassCastException for anything that is not an InsightsItem. Only
        // the AssessmentResourcesItemHolder branch uses this value, for its uniqueId.
        val insightsItem = item as InsightsItem
        // This holder is created only for WPAEmptyState and needs a WpaEmptyStateItem, which the
        // click dispatcher receives together with the holder.
        if (holder is AssessmentCardViewHolder) {
            val current = this.getItem(position) as InsightsItem
            val emptyItem = current as? WpaEmptyStateItem
                ?: throw IllegalArgumentException("WholePersonEmptyItemHolder: incorrect insightsItem ${current.type.name}")

            (holder.binding.d as RoundedButton).setOnClickListener(ClickDispatcher(9, holder, emptyItem))
        } else if (holder is AssessmentViewHolder) {
            val current = this.getItem(position) as InsightsItem
            val binding = holder.binding
            val context: Context = binding.root.context
            val title: TextView = binding.dailyActivitiesTitle
            val subtitle: TextView = binding.dailyActivitiesSubtitle
            // Holders are recycled, and a WBHeader with the sub-header turned off sets the
            // subtitle to GONE. Resetting it to VISIBLE here stops that hidden state from carrying
            // over to the next header bound to this holder.
            subtitle.visibility = View.VISIBLE
            // Both header types share this holder. The WPA header is recognised by comparing with
            // its single shared instance, and any other item reaching this branch throws.
            if (current == WpaHeaderItem.instance) {
                title.text = context.getText(2132017703)
                subtitle.text = context.getText(2132017702)
            } else if (current is WBHeader) {
                h6_2.e(title, 2132018540)
                // With no WHO-5 date, a fallback subtitle is shown. When the sub-header is off,
                // the subtitle is set to View.GONE rather than cleared.
                if (current.showSubHeader) {
                    // If a WHO-5 date is present, it is turned into a LocalDate and passed as the
                    // argument of a format string. Otherwise the subtitle uses a plain string
                    // resource.
                    val who5Date: Date? = current.who5Date
                    val subtitleText: String
                    if (who5Date != null) {
                        val localDate: LocalDate = g3_2.g(who5Date)
                        subtitleText = context.getString(2132018474, g3_2.e(localDate))
                            ?: context.getString(2132018475)
                    } else {
                        subtitleText = context.getString(2132018475)
                    }

                    subtitle.text = subtitleText
                } else {
                    subtitle.visibility = View.GONE
                }
            } else {
                throw IllegalArgumentException("Unknown item type: $current for header")
            }
        } else if (holder is ResourceCardViewHolder) {
            val current = this.getItem(position) as InsightsItem
            val completed = current as? LoginSuccess
                ?: throw IllegalArgumentException("WHO5CompletedItemHolder: wellBeingInsightsData is null")

            val data = completed.wellBeingInsightsData
            val binding: PendingKey = holder.binding
            val who5Result = data.who5Result
            h6_2.g(binding.scoreText, who5Result.score.toString())
            binding.detailsButton.setOnClickListener(ClickDispatcher(7, holder, current))
            // The label depends on both the well-being type's label and alumniMode.
            val label = G2_2.b(who5Result.wellBeingType.label, data.alumniMode)
            // When no label is found, the call only logs through the holder's logger and does not
            // throw. The title, subtitle and icon keep whatever they showed before, which may come
            // from an earlier item on a recycled holder.
            if (label != null) {
                h6_2.e(binding.titleText, label.name)
                h6_2.e(binding.subtitleText, label.text)
                h6_2.a(label.imageId, binding.iconImage)
            } else {
                holder.logger.log(
                    "WHO5CompletedItemHolder",
                    "WellBeingTypeLabel." + who5Result.wellBeingType.label + " is not supported}",
                    false
                )
            }
        } else if (holder is MaterialCardViewHolder) {
            val current = this.getItem(position) as InsightsItem
            // The safe-call chain folds two failures into one exception: the item is not a
            // WpaCompletedInsight, or it has no memberInsight or cluster.
            val cluster = (current as? WpaCompletedInsight)?.memberInsight?.cluster
                ?: throw IllegalArgumentException("WholePersonCompletedItemHolder: wpaResult is null")

            (holder.binding.d as PersonaView).setData(cluster)
        } else if (holder is AssessmentResourcesItemHolder) {
            // Saved state is looked up under the item's uniqueId, and the same key is handed to
            // the holder. Binding and restoring state therefore use the same identity for the row.
            val current = this.getItem(position)
            holder.bindWithState(
                current,
                insightsItem.uniqueId,
                stateProvider.invoke(insightsItem.uniqueId) as Parcelable?
            )
        } else if (holder is InsightsItemViewHolder) {
            // No item data is bound for this row, only the button's click. The dispatcher here is
            // the one from the adapters package, not the imported ClickDispatcher, and it takes
            // its arguments in the other order.
            holder.binding.rightTopButton.setOnClickListener(adapters.ClickDispatcher(holder, 26))
        } else if (holder is InsightLayoutViewHolder) {
            (holder.binding.d as ActionChipButton).setOnClickListener(adapters.ClickDispatcher(holder, 25))
        } else if (holder is InsightCardViewHolder) {
            // This branch is for WBProgress rows. It sets a trend text, a click handler and the
            // line chart, all from the item's wellBeingInsightsData.
            val current = this.getItem(position) as InsightsItem
            val progress = current as? WBProgress
                ?: throw IllegalArgumentException("WellBeingProgressItemHolder: wellBeingInsightsData is null")

            val data = progress.wellBeingInsightsData
            val scores: List<Who5Score> = data.sortedWho5Scores
            // The first score minus the one before the last (or the last) picks the trend text.
            var difference = 0
            val firstScore = scores.firstOrNull()
            if (firstScore != null) {
                // Example: scores 60, 50, 40 give lastIndex 2, getOrNull(1) returns 50, and the
                // difference is 60 − 50 = 10. With a single score of 70, getOrNull(-1) is null, so
                // the last score 70 is used and the difference is 0. An empty list leaves the
                // difference at 0.
                val previous = scores.getOrNull(scores.lastIndex - 1)
                val previousScore = previous?.score ?: scores.last().score
                difference = firstScore.score - previousScore
            }

            // A positive, negative or zero difference selects one of three string resources. So 10
            // selects the first one, and 0, including the empty and single-score cases, selects
            // the third.
            val trendRes = if (difference > 0) {
                2132018528
            } else if (difference < 0) {
                2132018529
            } else {
                2132018530
            }

            val binding: i_2 = holder.binding
            h6_2.e(binding.f as TextView, trendRes)
            (binding.d as MaterialButton).setOnClickListener(ClickDispatcher(8, holder, current))
            u3_2.b(binding.e as LineChart, data)
        } else if (holder is InsightsTextViewHolder) {
            val current = this.getItem(position) as InsightsItem
            // This branch is for WBEmptyState rows.
            val emptyState = current as? WBEmptyState
                ?: throw IllegalArgumentException("WellBeingProgressItemHolder: wellBeingInsightsData is null")

            val coachName: String? = emptyState.coachName
            // When coachName is null the text is left as it was, either the layout's own text or
            // what an earlier bind set on this recycled holder.
            if (coachName != null) {
                holder.binding.textView3.text =
                    ViewExtensions.contextOf(holder).getString(2132018520, coachName)
            }
        } else if (holder is MaterialCardInsightsViewHolder) {
            val current = this.getItem(position) as InsightsItem
            val traitsItem = current as? WpaTraitsInsight
                ?: throw IllegalArgumentException("WholePersonTraitsItemHolder: traitType is null")

            val traitType = traitsItem.traitType
            // Only Strengths and GrowthAreas trait types are accepted. Any other type throws
            // before the traits view is bound.
            if (traitType !is Strengths && traitType !is GrowthAreas) {
                throw IllegalArgumentException(
                    "WholePersonTraitsItemHolder: Unsupported Trait Type: " + traitType.javaClass.simpleName
                )
            }

            (holder.binding.d as InsightsTopTraitsView)
                .bindData(true, traitType, SwitchCallback(current, 10))
        } else if (holder is InsightsItemViewHolder2) {
            val current = this.getItem(position) as InsightsItem
            val mboItem = current as? WpaMboItem
                ?: throw IllegalArgumentException("WholePersonMBOItemHolder: isCareOnly is null")

            val binding: i_2 = holder.binding
            // isCareOnly chooses between two pairs of string resources for the same two text
            // views.
            if (mboItem.isCareOnly) {
                h6_2.e(binding.e as TextView, 2132017956)
                h6_2.e(binding.d as TextView, 2132017951)
            } else {
                h6_2.e(binding.e as TextView, 2132017955)
                h6_2.e(binding.d as TextView, 2132017950)
            }

            val card = binding.c as MaterialCardView
            // The whole card is clickable, and the dispatcher receives the holder and the item.
            ViewExtensions.setClickAction(card, false, LambdaDispatcher(29, holder, current))
        }

    }

   /**
    * Each branch inflates with attachToRoot set to false, because RecyclerView adds the view to
    * the parent itself. Required children are looked up by ID, and a missing one throws
    * NullPointerException with that ID's resource name. The two header types are checked first
    * because they share one layout.
    */
   override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
       return if (viewType != InsightsItemType.WPAHeader.ordinal && viewType != InsightsItemType.WBHeader.ordinal) {
           if (viewType == InsightsItemType.WBEmptyState.ordinal) {
               val view = h6_2.b(parent).inflate(2131558695, parent, false)
               // missingId always holds the ID to report and moves on before each lookup. If the
               // first text view is missing, 2131362513 is reported. If the second is missing,
               // 2131362990 is reported. If only the image is missing, 2131363043 is reported.
               var missingId = 2131362990
               val textView = J2_2.a(2131362513, view) as TextView?
               if (textView != null) {
                   if (J2_2.a(2131362990, view) as TextView? != null) {
                       missingId = 2131363043
                       if (J2_2.a(2131363043, view) as ImageView? != null) {
                           // The image view is only checked for presence; the binding keeps just
                           // the root and the first text view.
                           val binding = TextOnlyBinding(view as ConstraintLayout, textView, 0)
                           return InsightsTextViewHolder(binding)
                       }
                   }
               } else {
                   missingId = 2131362513
               }
               throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            } else if (viewType == InsightsItemType.WPAEmptyState.ordinal) {
               val binding: v_2 = v_2.b(
                    h6_2.b(parent).inflate(2131558698, parent, false)
                )
               AssessmentCardViewHolder(binding, onPrimaryAction)
            } else if (viewType == InsightsItemType.WPACompleted.ordinal) {
               val view = h6_2.b(parent).inflate(2131558697, parent, false)
               // The inflated root must itself be a MaterialCardView, or this cast throws
               // ClassCastException.
               val card = view as MaterialCardView
               val personaView = J2_2.a(2131363504, view) as PersonaView?
               if (personaView == null) {
                   throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363504))
               }
               MaterialCardViewHolder(e_2(22, card, personaView))
            } else if (viewType == InsightsItemType.WBCompleted.ordinal) {
               val binding: PendingKey = PendingKey.bind(
                    h6_2.b(parent).inflate(2131558694, parent, false)
                )
               ResourceCardViewHolder(binding, onPrimaryAction)
            } else if (viewType == InsightsItemType.Loading.ordinal) {
               val view = h6_2.b(parent).inflate(2131558693, parent, false)
               if (view == null) {
                   throw NullPointerException("rootView")
               }
               InsightsPlaceholderViewHolder(view as ConstraintLayout)
            } else if (viewType == InsightsItemType.AssessmentsLoading.ordinal) {
               val view = h6_2.b(parent).inflate(2131558692, parent, false)
               // The progress bar is only checked for presence; the holder receives just the root
               // layout.
               if (J2_2.a(2131363566, view) as TestableProgressBar? == null) {
                   throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363566))
               }
               InsightsViewHolder(view as ConstraintLayout)
            } else if (viewType == InsightsItemType.AssessmentResources.ordinal) {
               val binding: c_2 = c_2.r(
                    h6_2.b(parent).inflate(2131558684, parent, false)
                )
               AssessmentResourcesItemHolder(binding, onResourceClick)
            } else if (viewType == InsightsItemType.AssessmentResourcesEmptyState.ordinal) {
               val binding: RoundedButtonBinding = RoundedButtonBinding.bind(
                    h6_2.b(parent).inflate(2131558683, parent, false)
                )
               InsightsItemViewHolder(binding, onPrimaryAction)
            } else if (viewType == InsightsItemType.AllReports.ordinal) {
               val view = h6_2.b(parent).inflate(2131558682, parent, false)
               val button = J2_2.a(2131362004, view) as ActionChipButton?
               if (button == null) {
                   throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362004))
               }
               val binding = l_2(21, view as ConstraintLayout, button)
               InsightLayoutViewHolder(binding, onPrimaryAction)
            } else if (viewType == InsightsItemType.WBProgress.ordinal) {
               val view = h6_2.b(parent).inflate(2131558696, parent, false)
               // The checked child is put into a binding of its own, which is then nested inside
               // the outer binding for the card.
               val content = J2_2.a(2131363568, view)
               if (content == null) {
                   throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363568))
               }
               val contentBinding: i_2 = i_2.B(content)
               val binding = c_2(23, view as MaterialCardView, contentBinding)
               InsightCardViewHolder(binding, onPrimaryAction)
            } else if (viewType == InsightsItemType.WPATraits.ordinal) {
               val binding: e_2 = e_2.o(
                    h6_2.b(parent).inflate(2131558687, parent, false)
                )
               // The WPATraits and WPAMBO branches read the same dimension and apply it to their
               // cards in the same way. They differ only in the codes passed to
               // CoachingLookupFunction: 16–18 here and 19–21 below.
               val dimensionPixelSize: Int = parent.context.resources
                  .getDimensionPixelSize(2131166104)
               ViewExtensions.applyInsets(
                  binding.c as MaterialCardView,
                  CoachingLookupFunction(dimensionPixelSize, 16),
                  CoachingLookupFunction(dimensionPixelSize, 17),
                  CoachingLookupFunction(dimensionPixelSize, 18)
               )
               MaterialCardInsightsViewHolder(binding)
            } else if (viewType != InsightsItemType.WPAMBO.ordinal) {
               throw IllegalArgumentException("Unknown view type: $viewType")
            } else {
               val binding: i_2 = i_2.A(
                    h6_2.b(parent).inflate(2131558686, parent, false)
                )
               val dimensionPixelSize: Int = parent.context.resources
                  .getDimensionPixelSize(2131166104)
               ViewExtensions.applyInsets(
                  binding.c as MaterialCardView,
                  CoachingLookupFunction(dimensionPixelSize, 19),
                  CoachingLookupFunction(dimensionPixelSize, 20),
                  CoachingLookupFunction(dimensionPixelSize, 21)
               )
               InsightsItemViewHolder2(binding, onPrimaryAction)
            }
        } else {
           // This layout serves both header types. The subtitle view is checked first, so when
           // both views are missing the reported ID is 2131362513.
           val view = h6_2.b(parent).inflate(2131558685, parent, false)
           var missingId = 2131362990
           val subtitle = J2_2.a(2131362513, view) as TextView?
           if (subtitle != null) {
               val title = J2_2.a(2131362990, view) as TextView?
               if (title != null) {
                   val binding = TextPairBinding(view as ConstraintLayout, subtitle, title, 0)
                   return AssessmentViewHolder(binding)
               }
           } else {
               missingId = 2131362513
           }
           throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
   }

   /**
    * View types are enum ordinals, so reordering InsightsItemType changes the numbers. The pairing
    * still holds, because createItemViewHolder compares against the same ordinals. Every item must
    * be an InsightsItem, or the cast throws.
    */
   override fun getItemViewType(position: Int): Int {
      return (this.getItem(position) as InsightsItem).type.ordinal
   }

}
