/*
 * Settings screen: once loading ends, the progress view gives way to the list of settings rows.
 * Each row click goes to the view model, which answers through its events stream with navigation,
 * a photo dialog or a help desk launch. Upload state returns through LiveData feeds that drive the
 * cancelable progress view and the error handler. A file picked or captured in the photo dialog
 * comes back here as DismissListener and goes to the view model. The binding is created in
 * onCreateView and must exist before onViewCreated wires the list and observers.
 */
package co.zenrivel.zenrivel.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.dpi
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.AppBarOffsetListener
import co.zenrivel.zenrivel.utils.baseActivity
import co.zenrivel.zenrivel.utils.external.DefaultSupportLauncher
import co.zenrivel.zenrivel.utils.external.SupportLaunchers
import co.zenrivel.zenrivel.utils.fadeInVisibleQuick
import co.zenrivel.zenrivel.utils.fadeOutInvisibleQuick
import co.zenrivel.zenrivel.views.widgets.dialogs.UploadPhotoDialog
import databinding.SettingsBinding
import decorations.ItemSpacingDecoration
import app.functions.ScreenCallback
import app.upload2.FileUploadData
import androidx.navigation.fragment.findNavController
import upload.DismissListener

class SettingsFragment : LoadingFragment<SettingsBinding, SettingsViewModel>(), DismissListener {
    val settingsCallback: (Any) -> Unit = { }
    /**
     * Assigned in onViewCreated before the settings observer can submit a list; touching it
     * earlier throws.
     */
    lateinit var settingsAdapter: SettingsAdapter

    override fun createModel(): SettingsViewModel {
        return SettingsViewModel()
    }

    /**
     * This fades out the initial loading indicator, not the upload progress view, and fades the
     * list in.
     */
    override fun onLoadingFinished() {
        binding!!.progressView.fadeOutInvisibleQuick()
        binding!!.settingsList.fadeInVisibleQuick()
    }

    /**
     * Picked and captured files take the same path into the view model.
     */
    override fun onFileSelected(data: FileUploadData) {
        model.onSettingClick(data)
    }

    override fun onFileCaptured(data: FileUploadData) {
        model.onSettingClick(data)
    }

    override fun onDismiss() {
        // intentionally left blank
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsBinding.inflate(inflater, container, false)
        // The view model is set up here, before onViewCreated, whose clicks and observers use
        // model.
        initializeViewModel<SettingsViewModel>()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)

        val listener: (SettingsViewModel.Settings) -> Unit = { item ->
            model.onSettingsItemClick(item)
        }
        // The adapter reports row clicks straight to the view model; the fragment reacts only to
        // the resulting events.
        settingsAdapter = SettingsAdapter(listener)
        binding!!.settingsList.adapter = settingsAdapter
        binding!!.settingsList.layoutManager = LinearLayoutManager(context)

        binding!!.settingsList.addItemDecoration(
            ItemSpacingDecoration(
                context = requireContext(),
                horizontal = 10f.dpi(),
                vertical = 10f.dpi(),
                lastOffset = 8
            )
        )
        // The upload progress view offers a cancel button that tells the view model to cancel the
        // upload.
        binding!!.progressedView.setActionText(getString(R.string.button_cancel))
        binding!!.progressedView.setCancelListener {
            model.onCancelUpload()
        }
        val toolbarTitle = binding!!.toolbar.toolbarTitleView
        val appBarLayout = binding!!.appBar
        // The title starts invisible; after that, its visibility is left to the listener that
        // follows the app bar's offset.
        toolbarTitle.visibility = View.INVISIBLE
        appBarLayout.addOnOffsetChangedListener(
            AppBarOffsetListener(toolbarTitle)
        )
        // The toolbar's navigation icon goes through the back dispatcher, so it behaves like the
        // system back action.
        binding!!.toolbar.configureDefaults(baseActivity, onNavigationClick = {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        })

        // A dialog shown earlier under this tag can still be in the fragment manager when the view
        // is recreated, so its listener is pointed at this instance again; the tag must match the
        // one used when showing and dismissing.
        val dialog = parentFragmentManager.findFragmentByTag("AvatarUploadDialog")
        (dialog as? UploadPhotoDialog)?.dismissListener = this

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed, and
        // the latest list is delivered again to a recreated adapter.
        model.settingsLiveData.observe(viewLifecycleOwner) { settings ->
            settingsAdapter.submitList(settings)
        }
        // GONE hides the upload progress view without leaving space for it.
        model.showLoaderLiveData.observe(viewLifecycleOwner) { showLoader ->
            binding!!.progressedView.visibility = if (showLoader) View.VISIBLE else View.GONE
        }
        model.uploadProgressLiveData.observe(viewLifecycleOwner) { progress ->
            binding!!.progressedView.setProgress(progress)
        }
        // Upload errors go to the shared error handler under the UploadAvatar label.
        model.errorLiveData.observe(viewLifecycleOwner) { error ->
            ResponseDefaults.errorHandler.handleError(message = "UploadAvatar", throwable = error)
        }
        // The profile photo row opens the photo dialog (this fragment hears the chosen file); the
        // other rows open their screens, and the help desk's help center and support request when
        // the cluster has a help desk (else the dialog that says it is unavailable).
        model.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is UploadAvatarEvent -> UploadPhotoDialog().also { it.dismissListener = this }
                    .show(parentFragmentManager, "AvatarUploadDialog")
                is VideoCallPreferencesEvent -> findNavController().navigate(R.id.video_call_preference_fragment)
                is NotificationsSettingsEvent -> findNavController().navigate(R.id.splashToAppNotificationsFragment)
                is LanguageSettingsEvent -> findNavController().navigate(R.id.language_fragment)
                is FocusAreasEvent -> findNavController().navigate(R.id.web_view_goals_fragment)
                is AiPreferencesEvent -> findNavController().navigate(R.id.action_to_ai_coaching_preferences)
                is SubscriptionSettingsEvent -> findNavController().navigate(R.id.subscription_fragment)
                is LaunchZendeskHelpCenter -> ScreenCallback(8, requireActivity(), null)(event.clusterConfig.isHelpDeskEnabled(), parentFragmentManager)
                is LaunchZendeskContactSupport ->
                    (SupportLaunchers.get() as DefaultSupportLauncher).launchContactSupport(requireActivity(), event.clusterConfig)
            }
        }
        // Closes the photo dialog if it is still found under its tag; otherwise nothing happens.
        model.dismissDialogLiveEvent.observe(viewLifecycleOwner) {
            (parentFragmentManager.findFragmentByTag("AvatarUploadDialog") as? UploadPhotoDialog)?.dismiss()
        }
    }

    override fun getInsetsListener(): (Any) -> Unit {
        return settingsCallback
    }

    override val pageName get() = PageName.SETTINGS
}
