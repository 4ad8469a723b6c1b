package app.home

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import co.zenrivel.zenrivel.LaunchProfile
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.MainNavGraphViewModel
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.home.HomeContentFragment
import co.zenrivel.zenrivel.home.HomeFragment
import co.zenrivel.zenrivel.home.onboarding.LeadOnboardingRequiredFragment
import co.zenrivel.zenrivel.navigate
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.network.services.ServiceHolder
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import android.widget.ImageView
import android.widget.TextView

/**
 * The home screen's observers and header clicks, by kind: 0 shows the navigation target in the
 * content container, 1 the avatar, 2 the unread badge, 3 opens a destination; 4, 5 and 6 are the
 * header's avatar, start and end buttons.
 */
class HomeFragmentAction(private val fragment: HomeFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val header = fragment.binding!!.headline
        when (kind) {
            0 -> {
                val shown = if (value is LeadOnboardingRequiredState) {
                    // The gate's button opens the website's member onboarding, as the splash does for unfinished onboarding.
                    val url = ServiceHolder.instance.currentClusterConfig!!.websiteUrl() + "/member/onboarding"
                    LeadOnboardingRequiredFragment().apply { arguments = bundleOf("URL_KEY" to url) }
                } else HomeContentFragment()
                fragment.childFragmentManager.beginTransaction()
                    .replace(R.id.home_fragment_container_view, shown)
                    .commit()
            }
            // A member without a photo sees the avatar placeholder, as the manage header does.
            1 -> (header.e as ImageView).load(value as String?) {
                placeholder(R.drawable.img_avatar_placeholder_small)
                error(R.drawable.img_avatar_placeholder_small)
            }
            2 -> {
                val count = value as Int
                val badge = header.g as TextView
                badge.text = count.toString()
                badge.visibility = if (count > 0) View.VISIBLE else View.GONE
            }
            3 -> ViewModelProvider(fragment.requireActivity())[MainNavGraphViewModel::class.java]
                .navigateTo(value as NavigationPath)
            4 -> (fragment.requireParentFragment() as MainFragment).navigate(LaunchProfile.instance)
            5 -> fragment.model.navigateTo(NavigationPath.CoachingMessagesPath)
            else -> fragment.model.navigateTo(NavigationPath.ExplorePath)
        }
    }
}
