package co.zenrivel.zenrivel.ixvetor.message

import analytics.Analytics2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import co.zenrivel.zenrivel.ixvetor.recording.IxveTorRecordingFragment
import co.zenrivel.zenrivel.ixvetor.recording.Screen
import co.zenrivel.zenrivel.analytics.events.ContextQuestionPaged
import java.util.ConcurrentModificationException

/**
 * A page change callback whose behaviour depends on [mode]:
 *  - 0: [target] is an [XrayContextQuestionsFragment]; a selected page is logged as [ContextQuestionPaged]
 *  - 1: [target] is an [IxveTorRecordingFragment]; the selected page's [Screen] is shown
 *  - 2: [target] is a [ViewPager2] whose pages a FragmentStateAdapter shows; the current page may be RESUMED, the others STARTED
 *  - 3: [target] is a list of callbacks that every event is dispatched to
 */
class PageChangeDispatcher(val target: Any, val mode: Int) : ViewPager2.OnPageChangeCallback() {

    /**
     * Defaults to mode 3 with an empty list of initial capacity 3.
     */
    constructor() : this(ArrayList<ViewPager2.OnPageChangeCallback>(3), 3)

    override fun onPageScrollStateChanged(state: Int) {
        when (mode) {
            // Scroll-state changes re-evaluate the max lifecycle only in mode 2 and are forwarded
            // only in mode 3.
            2 -> updateFragmentMaxLifecycle(target as ViewPager2)
            3 -> dispatch { listener -> listener.onPageScrollStateChanged(state) }
        }
    }

    override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
    ) {
        when (mode) {
            3 -> dispatch { listener -> listener.onPageScrolled(position, positionOffset, positionOffsetPixels) }
        }
    }

    override fun onPageSelected(position: Int) {
        when (mode) {
            0 -> {
                val viewModel = (target as XrayContextQuestionsFragment).model as ContextQuestionsViewModel
                val viewData = viewModel.viewData
                // The pager position is zero-based but the event takes a one-based page number:
                // page 0 is logged as 1.
                val paged = ContextQuestionPaged(
                        position + 1,
                        viewData.conversationId.toInt(),
                        viewData.id.toInt(),
                        viewModel.contextQuestions.id
                )
                Analytics2.track(viewModel.analytics, paged)
            }
            1 -> {
                val fragment = target as IxveTorRecordingFragment
                // The position indexes screens directly, so the pager's page order must match that
                // list.
                fragment.selectScreen(fragment.pager.items[position] as Screen)
            }
            2 -> updateFragmentMaxLifecycle(target as ViewPager2)
            else -> dispatch { listener -> listener.onPageSelected(position) }
        }
    }

    /**
     * The pager's pages are the fragments its host holds under FragmentStateAdapter's tag "f" + item id.
     */
    private fun updateFragmentMaxLifecycle(pager: ViewPager2) {
        val adapter = pager.adapter ?: return
        val fragmentManager = FragmentManager.findFragment<Fragment>(pager).childFragmentManager
        val primaryTag = "f" + adapter.getItemId(pager.currentItem)
        val transaction = fragmentManager.beginTransaction()
        (0 until adapter.itemCount).forEach { position ->
            val tag = "f" + adapter.getItemId(position)
            fragmentManager.findFragmentByTag(tag)?.let {
                transaction.setMaxLifecycle(it, if (tag == primaryTag) Lifecycle.State.RESUMED else Lifecycle.State.STARTED)
            }
        }
        if (!transaction.isEmpty) transaction.commitNow()
    }

    /**
     * Reached in mode 3 and, from onPageSelected, in any mode other than 0 to 2, so target must
     * then be such a list or the cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun dispatch(action: (ViewPager2.OnPageChangeCallback) -> Unit) {
        try {
            val listeners = target as ArrayList<ViewPager2.OnPageChangeCallback>
            // The list is walked with its iterator, so it must not change while events are being
            // dispatched.
            for (listener in listeners) {
                action(listener)
            }
        } catch (e: ConcurrentModificationException) {
            throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
        }
    }
}
