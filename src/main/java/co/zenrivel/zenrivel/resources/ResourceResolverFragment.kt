/*
 * Shows a progress indicator while a resource is resolved, then acts on the ResourceHolder state
 * published by ResourceResolverViewModel. createModel reads the resource URL and an optional
 * ResourceDto from the fragment arguments. onCreateView stores the binding before
 * initializeViewModel runs, and onViewCreated observes the model's state with the view's lifecycle
 * so updates stop once the view is destroyed.
 */
package co.zenrivel.zenrivel.resources

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.lifecycle.Observer
import co.zenrivel.zenrivel.assessments.micro.BundleArgsExtractor
import co.zenrivel.zenrivel.ixvetor.model.SwitchCallback
import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.argumentsBundle
import co.zenrivel.zenrivel.utils.external.ExternalSetup
import databinding.FragmentResourceResolverBinding

class ResourceResolverFragment() : LoadingFragment<FragmentResourceResolverBinding, ResourceResolverViewModel>() {

    init {
        // This runs in init, so the external setup is in place before any lifecycle callback of
        // this fragment.
        ExternalSetup.ensureInitialized()
    }

    override fun onLoadingFinished() {
        val progressIndicator = binding!!.progressIndicator
        // The fade-out plays only if the indicator is still shown; either way it ends INVISIBLE,
        // which keeps its layout space.
        if (progressIndicator.visibility == View.VISIBLE) {
            progressIndicator.clearAnimation()
            val anim: Animation = AlphaAnimation(1.0f, 0.0f).apply { duration = 200 }
            progressIndicator.startAnimation(anim)
        }
        progressIndicator.visibility = View.INVISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = FragmentResourceResolverBinding.inflate(inflater, container, false)
        this.binding = binding
        initializeViewModel<ResourceResolverViewModel>()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.state.observe(viewLifecycleOwner, Observer(::updateView))
    }

    override fun createModel(): ResourceResolverViewModel {
        val resourceUrl = argumentsBundle()
            .getString("RESOURCE_URL_KEY")

        val resourceDto = argumentsBundle()
            .run {
                // From Android 13 (TIRAMISU) the lookup goes through BundleArgsExtractor; older
                // versions read the Serializable under RESOURCE_KEY, which gives null when it is
                // absent or of another type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    BundleArgsExtractor.getResourceDto(this) as ResourceDto?
                else
                    @Suppress("DEPRECATION")
                    (getSerializable("RESOURCE_KEY") as? ResourceDto)
            }

        return ResourceResolverViewModel(resourceUrl, resourceDto)
    }

    /**
     * A launch navigates to the path through the activity; a close pops this screen.
     */
    private fun updateView(state: ResourceHolder) {
        SwitchCallback(this, 19).invoke(state)
    }

}
