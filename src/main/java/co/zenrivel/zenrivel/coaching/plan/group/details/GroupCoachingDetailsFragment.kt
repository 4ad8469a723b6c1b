/*
 * Hosts the details of a group coaching series. The fragment builds its view model from the series
 * URL in its own arguments and observes the model's loading state. On success it adds the chosen
 * details fragment as a child. On error it fades out the progress bar and reports the message. The
 * binding is set in onCreateView before the model is initialized, and the observer is tied to the
 * view lifecycle, so states arrive only while the view exists.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.fragment.app.Fragment
import app.ui.binding.DoubleFrameBinding
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.VisibilityAnimationListener
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty

class GroupCoachingDetailsFragment : LoadingFragment<DoubleFrameBinding, GroupCoachingDetailsViewModel>() {
    /**
     * Fades the progress bar out over 200 ms, and only when it is visible. Any running animation
     * is cleared first, so the fade starts from full opacity.
     */
    override fun onLoadingFinished() {
        val loadingIndicator = binding!!.testableProgressBar
        if (loadingIndicator.visibility == View.VISIBLE) {
            loadingIndicator.clearAnimation()
            val animation = AlphaAnimation(1f, 0f)
            animation.setAnimationListener(VisibilityAnimationListener(0, loadingIndicator))
            animation.duration = 200
            loadingIndicator.startAnimation(animation)
        }
    }

    fun addDetailsFragment(extras: Bundle?, detailsFragment: Class<out Fragment>) {
        // The fixed tag makes this idempotent. Once a child with this tag exists, including one
        // the child fragment manager restored, later success states add nothing.
        val fragment = childFragmentManager.findFragmentByTag("GroupCoachingDetailsFragment")
        if (fragment == null) {
            val tx = childFragmentManager.beginTransaction()
            val clazz = detailsFragment
            val containerId: Int = binding!!.logoContainer.id
            tx.add(containerId, clazz, extras, "GroupCoachingDetailsFragment")

            tx.commit()
        }
    }

    /** Ends the loading fade and tells the user why the series could not be shown. */
    fun showErrorScreen(state: DetailsLoadingErrorState) {
        onLoadingFinished()
        handleError(state.message)
    }

    /**
     * Throws if the arguments lack a SERIES_URL_KEY string, because the value is forced non-null.
     */
    override fun createModel(): GroupCoachingDetailsViewModel {
        return GroupCoachingDetailsViewModel(
            getArgumentsOrEmpty().getString("SERIES_URL_KEY")!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = DoubleFrameBinding.inflate(inflater, container, false)
        binding = viewBinding
        initializeViewModel<GroupCoachingDetailsViewModel>()
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        model.loadingState.observe(viewLifecycleOwner) {
            // Any state other than the two handled types throws, so a new state type must also be
            // handled here.
            when(it) {
                is DetailsLoadingErrorState -> showErrorScreen(it)
                is DetailsLoadingSuccessState -> addDetailsFragment(it.extras, it.detailsFragment)
                else -> throw IllegalArgumentException("Unhandled state $it")
            }
        }
    }
}
