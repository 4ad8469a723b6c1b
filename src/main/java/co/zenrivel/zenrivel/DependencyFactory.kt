/*
 * Maps an integer kind to one dependency per invoke call: a fragment, a drawable id, a configured
 * client or service, or a flag. The result is typed Any, so each caller must cast it to the type
 * its kind yields. Fragment kinds build a fresh instance on every call, and nothing is cached
 * between calls.
 */
package co.zenrivel.zenrivel

import android.os.Bundle
import androidx.room.Room
import co.zenrivel.zenrivel.ixvetor.IxveTorCoachFragment
import co.zenrivel.zenrivel.ixvetor.IxveTorFragment
import co.zenrivel.zenrivel.ac.history.IxveTorHistoryFragment
import co.zenrivel.zenrivel.ixvetor.recording.AudioRecordingFragment
import co.zenrivel.zenrivel.ixvetor.recording.TextMessageFragment
import co.zenrivel.zenrivel.ixvetor.recording.VideoRecordingFragment
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListFragment
import co.zenrivel.zenrivel.discover.DiscoverFragment
import co.zenrivel.zenrivel.insights.InsightsForCareFragment
import co.zenrivel.zenrivel.insights.WholePersonInsightsFragment
import co.zenrivel.zenrivel.manage.ManageWebViewFragment
import co.zenrivel.zenrivel.managers.NotificationHelper
import co.zenrivel.zenrivel.models.InterventionType
import co.zenrivel.zenrivel.models.RegistrationStatus
import co.zenrivel.zenrivel.models.Scheduable
import co.zenrivel.zenrivel.models.UxState
import co.zenrivel.zenrivel.network.DateTypeDeserializer
import co.zenrivel.zenrivel.network.GroupCoachingInterventionTypeDeserializer
import co.zenrivel.zenrivel.network.LocalDateTypeDeserializer
import co.zenrivel.zenrivel.network.RetrofitClientFactory
import co.zenrivel.zenrivel.network.ScheduableDeserializer
import co.zenrivel.zenrivel.network.apis.AccountLookupServiceApi
import co.zenrivel.zenrivel.network.authentication.AuthenticatedSessionManager
import co.zenrivel.zenrivel.network.data.responses.Xray
import co.zenrivel.zenrivel.network.retrofitClientFactory
import co.zenrivel.zenrivel.network.serializers.RegistrationStatusDeserializer
import co.zenrivel.zenrivel.network.serializers.UxStateDeserializer
import co.zenrivel.zenrivel.network.serializers.XrayDeserializer
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.repositories.persistence.AppDatabase
import co.zenrivel.zenrivel.utils.RuntimeInfo
import co.zenrivel.zenrivel.utils.appModule
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import com.google.android.gms.internal.mlkit_vision_face_bundled.AuthenticationServiceHolder
import com.google.gson.GsonBuilder
import config.ProductionConfig
import config.currentConfig
import features.DefaultFeatureProvider
import features.getFeatureProvider
import lists.ListProvider
import org.joda.time.LocalDate
import java.util.Calendar
import java.util.Date

// Provider lambdas selected by kind; raw numbers are drawable resource ids
class DependencyFactory(val kind: Int) : () -> Any {
    /**
     * Resolves the object for kind when called. The constructor only stores the kind, so any
     * global it reads, such as the cluster config, only has to be ready when invoke runs.
     */
    override fun invoke(): Any {
        // Kinds 0 to 28 each have a branch. Any other value, negatives included, falls to the else
        // branch and builds a new in-memory Room database whose data lasts only as long as that
        // instance.
        return when (kind) {
            0 -> 2131231149
            1 -> IxveTorCoachFragment()
            2 -> 2131231081
            3 -> WholePersonInsightsFragment()
            4 -> IxveTorHistoryFragment()
            5 -> 2131231162
            6 -> InsightsForCareFragment()
            7 -> {
                // The cluster config must be set first, or the !! throws
                // NullPointerException.
                val url = ServiceHolder.instance.currentClusterConfig!!.baseUrl() + "/frontend/grow/insights/me"
                // The fragment gets the base URL plus the insights path, with the toolbar hidden
                // and the root web view flag set, all under literal string keys.
                ManageWebViewFragment().apply {
                    arguments = Bundle().apply {
                        putString("URL_KEY", url)
                        putBoolean("SHOW_TOOLBAR_KEY", false)
                        putBoolean("IS_ROOT_WEB_VIEW_KEY", true)
                    }
                }
            }
            8 -> 2131231051
            9 -> ScheduleListFragment()
            10 -> 2131230947
            11 -> DiscoverFragment()
            12 -> 2131231127
            13 -> IxveTorFragment()
            14 -> VideoRecordingFragment()
            15 -> AudioRecordingFragment()
            16 -> TextMessageFragment()
            // Casts the global feature provider to DefaultFeatureProvider, so any other provider
            // type throws ClassCastException here.
            17 -> ListProvider(arrayListOf((getFeatureProvider() as DefaultFeatureProvider).featureSource()), 2)
            18 -> Unit
            19 -> {
                // ISO day number (Monday = 1) of the locale's first day of the week
                val firstDayOfWeek = Calendar.getInstance().firstDayOfWeek
                // Java Calendar numbers Sunday as 1 through Saturday as 7. A locale starting on
                // Sunday (1) yields 7, and one starting on Monday (2) yields 1.
                when (firstDayOfWeek) {
                    1 -> 7
                    2 -> 1
                    3 -> 2
                    4 -> 3
                    5 -> 4
                    6 -> 5
                    7 -> 6
                    else -> throw IllegalArgumentException("Unexpected jdk date $firstDayOfWeek")
                }
            }
            20 -> appModule().accountManager()
            21 -> NotificationHelper(AppGlobals.context())
            // serializeNulls writes null fields as JSON null rather than dropping them. Each
            // adapter applies to its exact registered class.
            22 -> GsonBuilder().serializeNulls()
                .registerTypeAdapter(Date::class.java, DateTypeDeserializer())
                .registerTypeAdapter(LocalDate::class.java, LocalDateTypeDeserializer())
                .registerTypeAdapter(Scheduable::class.java, ScheduableDeserializer())
                .registerTypeAdapter(InterventionType::class.java, GroupCoachingInterventionTypeDeserializer())
                .registerTypeAdapter(RegistrationStatus::class.java, RegistrationStatusDeserializer())
                .registerTypeAdapter(UxState::class.java, UxStateDeserializer())
                .registerTypeAdapter(Xray::class.java, XrayDeserializer())
                .create()
            // Builds a new RetrofitClientFactory for the environment that ServiceHolder holds at
            // call time.
            23 -> RetrofitClientFactory(ServiceHolder.requireEnvironment())
            24 -> AuthenticationServiceHolder.service
            25 -> AuthenticatedSessionManager()
            26 -> RuntimeInfo.current()
            // A Boolean that is true when the current config is a ProductionConfig or a subclass
            // of it.
            27 -> currentConfig() is ProductionConfig
            // Retrofit builds an implementation of the API interface on the retrofit instance of
            // the shared retrofitClientFactory.
            28 -> retrofitClientFactory.retrofit.create(AccountLookupServiceApi::class.java)
            else -> Room.inMemoryDatabaseBuilder(AppGlobals.context(), AppDatabase::class.java).build()
        }
    }
}
