/*
 * Renders the interstitial view model's state onto the fragment's binding, with one instance for
 * each kind of state. Each value arrives as Any? and is cast for its kind, so a value of the wrong
 * type throws ClassCastException. Most kinds set text, an image or a container's visibility. Kind
 * 7 turns one-shot InterstitialEvents into navigation, dialogs or a back-stack pop. Kind 8 writes
 * bookmark state into fragment.bookmarked, which InterstitialClickListener reads to pick bookmark
 * or unbookmark. Kind 19 offsets content for the status bar and cutout, and any other kind applies
 * an alpha.
 */
package co.zenrivel.zenrivel.activities.interstitial

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.activities.rating.FaceRatingDialog
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.activities.BaseActivity
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.getActionBarHeight
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.utils.loadImage
import co.zenrivel.zenrivel.utils.popToHomeOrFinish
import co.zenrivel.zenrivel.views.widgets.rating.FaceRating
import com.google.android.gms.internal.mlkit_vision_common.e3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph
import app.ui.binding.InterstitialFragmentBinding
import extensions.applyMargin
import kotlin.NoWhenBranchMatchedException

/**
 * Observer of the interstitial view model's state; [kind] selects which piece of state it renders.
 */
class InterstitialStateObserver(
    private val fragment: InterstitialFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // These are scratch variables that branches share, and each branch assigns them before
        // reading them.
        var visibility: Int
        var negotiated: FaceRating
        when (kind) {
            0 -> {
                // The non-null cast throws on a null title.
                val titleString = it as String
                val binding = fragment.binding as InterstitialFragmentBinding
                binding.toolbar.setTitleString(titleString)
            }
            1 -> {
                val coachNoteData = it as InterstitialViewModel.CoachNote
                // The coach's user name is the format argument of a string resource that becomes
                // the title.
                val title = fragment.getString(2132017188, coachNoteData.userName)
                val binding = fragment.binding as InterstitialFragmentBinding
                binding.title.text = title
                binding.coachNote.text = coachNoteData.coachNote
            }
            2 -> {
                val hasRating = it as Boolean
                val binding = fragment.binding as InterstitialFragmentBinding
                // GONE rather than INVISIBLE, so a hidden container takes no space in the layout;
                // the other visibility kinds use the same mapping.
                visibility = if (hasRating) View.VISIBLE else View.GONE
                binding.ratingContainer.visibility = visibility
            }
            3 -> {
                val completed = it as Boolean
                val binding = fragment.binding as InterstitialFragmentBinding
                visibility = if (completed) View.VISIBLE else View.GONE
                binding.completedBadge.visibility = visibility
            }
            4 -> {
                // The text and the face rating come from one RatingData, so they always change
                // together.
                val ratingData = it as InterstitialViewModel.RatingData
                val text = ratingData.ratingText
                negotiated = ratingData.rating
                val binding = fragment.binding as InterstitialFragmentBinding
                binding.faceRating.setText(text)
                binding.faceRating.setRating(negotiated)
            }
            5 -> {
                val hasActions = it as Boolean
                val binding = fragment.binding as InterstitialFragmentBinding
                visibility = if (hasActions) View.VISIBLE else View.GONE
                binding.actionsContainer.visibility = visibility
            }
            6 -> {
                val hasFooter = it as Boolean
                val binding = fragment.binding as InterstitialFragmentBinding
                visibility = if (hasFooter) View.VISIBLE else View.GONE
                binding.footer.visibility = visibility
            }
            7 -> {
                // A null value, or an event type not handled below, reaches the final else and
                // throws NoWhenBranchMatchedException.
                val event = it as InterstitialEvent?
                if (event is InterstitialActivityLoaded) {
                    // The controller first pops back to home, or finishes, and then navigates to
                    // the assessment, so the assessment does not sit on top of this screen.
                    fragment.findNavController().popToHomeOrFinish(fragment.getBaseActivity())
                    // The key goes under ACTIVITY_KEY_KEY and the activity under ACTIVITY_KEY, the
                    // same pairing the rating dialog receives below.
                    val args = bundleOf(
                        "ACTIVITY_KEY_KEY" to event.activityKey,
                        "ACTIVITY_KEY" to event.activity
                    )
                    // Both navigate calls in this branch build their options the same way through
                    // UiHelpers.applyNavAnimations.
                    navOptions {
                        androidx.compose.material3.UiHelpers.applyNavAnimations(this)
                    }.let {
                        fragment.findNavController().navigate(
                            R.id.action_interstitial_to_assessment, args, it
                        )
                    }
                } else if (event is ShowRatingEvent) {
                    val activityKey = event.activityKey
                    val activity = event.activity
                    val dialog = FaceRatingDialog()
                    dialog.arguments = Bundle().apply {
                        // putSerializable needs ActivityKey and Activity to be Serializable, or
                        // writing the bundle fails.
                        putSerializable("ACTIVITY_KEY_KEY", activityKey)
                        putSerializable("ACTIVITY_KEY", activity)
                    }
                    dialog.show(fragment.parentFragmentManager, "FaceRatingDialog")
                } else if (event is OpenActivityEvent) {
                    // Here the key alone goes under ACTIVITY_KEY.
                    val args = bundleOf("ACTIVITY_KEY" to event.activityKey)
                    navOptions {
                        androidx.compose.material3.UiHelpers.applyNavAnimations(this)
                    }.let {
                        fragment.findNavController().navigate(
                            R.id.action_open_activity, args, it
                        )
                    }
                } else if (event is InterstitialNavigation) {
                    val navigationPath = event.navPath
                    val activity: BaseActivity = fragment.getBaseActivity()
                    // Inside MainNavGraphActivity the path is followed in place; from any other
                    // host, a new intent carries the path under NAVIGATION_PATH_KEY.
                    if (activity is MainNavGraphActivity) {
                        MainNavGraph.viewModel(activity).navigateTo(navigationPath)
                        e3_2.a(activity).popToHomeOrFinish(activity)
                    } else {
                        val intent = Intent(activity, MainNavGraphActivity::class.java).apply {
                            this.putExtra(
                                "NAVIGATION_PATH_KEY", navigationPath
                            )
                            // With CLEAR_TOP and SINGLE_TOP, an existing MainNavGraphActivity in
                            // the task has the activities above it cleared and gets the intent
                            // through onNewIntent instead of being recreated.
                            this.addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            )
                        }
                        activity.startActivity(intent)
                    }
                } else if (event is ShowDeleteConfirmationMessage) {
                    val context = fragment.requireContext()
                    val confirmDialog = GenericDialog.createFromResources(
                        context, 2132017480, 2132017479, 2132017478, 2132017498, null, false, PageName.CONFIRM_DELETE_ITEM
                    )
                    confirmDialog.show(fragment.parentFragmentManager, "DELETE_CONFIRM_DIALOG_TAG")
                    // The callback is attached right after show, and it runs DeleteConfirmAction
                    // kind 0, which calls deleteConfirmationClicked on the view model.
                    confirmDialog.setCallbacks(DeleteConfirmAction(fragment, 0))
                } else if (event is AssessmentIncompleteEvent) {
                    val context = fragment.requireContext()
                    val confirmDialog = GenericDialog.createFromResources(
                        context, 2132017242, 2132017243, 2132017498, null, null, false, null
                    )
                    // No callbacks are set, so this dialog only informs the user.
                    confirmDialog.show(fragment.parentFragmentManager, "AssessmentIncompleteDialog")
                } else if (event is FinishEvent) {
                    // It pops one back-stack entry, returning to the previous destination.
                    fragment.findNavController().popBackStack()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            8 -> {
                // The flag is set before the toggle, so the next click sees the new state; with no
                // toggle view only the flag changes. The click listener sends animateChange true,
                // so taps animate.
                val state = it as InterstitialViewModel.BookmarkedState
                if (state.bookmarked) {
                    val animate = state.animateChange
                    fragment.bookmarked = true
                    fragment.bookmarkToggle?.setBookmarked(true, animate)
                } else {
                    val animate = state.animateChange
                    fragment.bookmarked = false
                    fragment.bookmarkToggle?.setBookmarked(false, animate)
                }
            }
            9 -> {
                // Every emission shows the same generic error dialog tagged BookmarkErrorMessage,
                // whatever the value holds.
                val navEvent = it as NavigateBackEvent?
                GenericDialog.createErrorDialog(fragment.requireContext()).show(fragment.parentFragmentManager, "BookmarkErrorMessage")
            }
            10 -> {
                val desc = it as DisplayText
                val binding = fragment.binding as InterstitialFragmentBinding
                // DisplayText is resolved against the context at render time.
                val msg = desc.getText(fragment.requireContext())
                binding.description.text = msg
            }
            11 -> {
                val headline = it as String
                val binding = fragment.binding as InterstitialFragmentBinding
                binding.headline.text = headline
            }
            12 -> {
                val adminAvatar = it as String?
                val binding = fragment.binding as InterstitialFragmentBinding
                // A null avatar string goes to loadImage unchanged.
                binding.avatar.loadImage(adminAvatar)
            }
            13 -> {
                val text = it as DisplayText
                val binding = fragment.binding as InterstitialFragmentBinding
                val detail = text.getText(fragment.requireContext())
                binding.detail.text = detail
            }
            14 -> {
                val showDivider = it as Boolean
                val binding = fragment.binding as InterstitialFragmentBinding
                visibility = if (showDivider) View.VISIBLE else View.GONE
                binding.divider.visibility = visibility
            }
            15 -> {
                val header = it as String
                val binding = fragment.binding as InterstitialFragmentBinding
                binding.header.text = header
            }
            16 -> {
                val hasSkills = it as Boolean
                val binding = fragment.binding as InterstitialFragmentBinding
                visibility = if (hasSkills) View.VISIBLE else View.GONE
                binding.skillsContainer.visibility = visibility
            }
            17 -> {
                // The list allows null items, but the cast at each chip throws on a null item.
                val skills = it as List<String?>
                val binding = fragment.binding as InterstitialFragmentBinding
                val layout = binding.aiSkillsList
                val inflater = fragment.layoutInflater
                // The list forces itself visible, separate from the skillsContainer flag of kind
                // 16.
                layout.visibility = View.VISIBLE
                // Old chips are cleared first, so a new emission replaces the list instead of
                // adding to it; three skills followed by two leave two chips.
                layout.removeAllViews()
                val iterator = skills.iterator()
                while (iterator.hasNext()) {
                    // Inflating with attachToRoot false gives the chip the parent's layout params
                    // without adding it, and addView then adds it once; the chip layout's root
                    // must be a TextView for the cast.
                    val inflate = inflater.inflate(R.layout.ai_skill_chip, layout, false)
                    val textView = inflate as TextView
                    textView.text = iterator.next() as String
                    layout.addView(inflate)
                }
            }
            18 -> {
                val hasNotes = it as Boolean
                val binding = fragment.binding as InterstitialFragmentBinding
                visibility = if (hasNotes) View.VISIBLE else View.GONE
                binding.notesContainer.visibility = visibility
            }
            19 -> {
                val insets = it as WindowInsetsCompat
                val mask = WindowInsetsCompat.Type.systemBars()
                // Because visibility is ignored, the inset counts even while the system bars are
                // hidden, which keeps the offset steady.
                val statusBarHeight = insets.getInsetsIgnoringVisibility(mask).top
                
                val extraSpacing: Int
                val displayCutout = insets.displayCutout
                val cutout = displayCutout?.safeInsetTop
                // With no cutout only the status bar counts. For example, a 24 px bar and an 80 px
                // safe cutout give 80.
                if (cutout != null) {
                    extraSpacing = maxOf(statusBarHeight, cutout)
                } else {
                    extraSpacing = statusBarHeight + 0
                }

                val binding = fragment.binding as InterstitialFragmentBinding
                // The same offset becomes the top margin of the content, the toolbar and the
                // footer container, so they stay lined up.
                binding.contentContainer.applyMargin(top = { extraSpacing })
                binding.spacer.updateLayoutParams {
                    // The spacer also covers the toolbar. For example, an 80 px offset plus a 56
                    // px action bar gives a spacer 136 px high.
                    height = extraSpacing + fragment.requireContext().getActionBarHeight()
                }
                binding.toolbar.applyMargin(top = { extraSpacing })
                binding.footerContainer.applyMargin(top = { extraSpacing })
            }
            else -> {
                // Every kind above 19 lands here. The spacer and the toolbar title share one
                // alpha, so they fade together.
                val alpha = it as Float
                val binding = fragment.binding as InterstitialFragmentBinding
                binding.spacer.alpha = alpha
                binding.toolbar.toolbarTitleView.alpha = alpha
            }
        }
    }
}
