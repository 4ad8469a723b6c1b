/*
 * Groups many small no-argument callbacks into one class: kind selects a branch, and first and
 * second are cast to whatever that branch expects, so a mismatched pairing fails with a cast
 * exception when invoked. Branches build serial descriptors, read a Url's segments, forward UI
 * state objects to callbacks, start activities, track a recording's length, show a plan tour
 * balloon and set up the help desk identity. Only kinds 0, 1, 3, 4 and 11 return a computed value;
 * every other kind runs its side effects and then returns Unit.
 */
package app.lambda

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.runtime.d0_2
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.w
import app.functions2.Function0
import app.functions2.Function1
import app.serialization.SealedSerializerBuilder
import app.serialization.SealedTypeSerializer
import app.serialinternal.EnumValuesDescriptor
import app.serialinternal.EnumValuesSerializer
import app.descriptors.EnumSerialKind
import app.descriptors.SealedSerialKind
import app.ui.binding.PlanBinding
import app.entity.ArtifactItem
import app.factories.SwitchCallback
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import app.experiment.ExperimentManager
import app.features.FeatureFlag
import app.features.FeatureFlags
import config.AppSettings
import app.assessment.NativeAssessmentViewModel
import resources.LifecycleEventCallback
import subscription.model.AvailableSubscription
import subscription.model.ProductsSubscription
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.ixvetor.recording.IxveTorRecordingViewModel
import co.zenrivel.zenrivel.ixvetor.recording.IxveTorRecordingViewModel.Mode
import co.zenrivel.zenrivel.ixvetor.recording.ShowMaxRecordingLengthMetMessage
import co.zenrivel.zenrivel.ac.create.CreateBottomSheetViewModel
import co.zenrivel.zenrivel.ac.create.CreateMessageAction
import co.zenrivel.zenrivel.ixvetor.ArtifactPreviewActions
import co.zenrivel.zenrivel.ixvetor.ArtifactCardActions
import co.zenrivel.zenrivel.ixvetor.ArtifactListActions
import co.zenrivel.zenrivel.coaching.plan.group.details.workshop.WorkshopDetailsViewModel
import co.zenrivel.zenrivel.login.LoginFragment
import co.zenrivel.zenrivel.login.SocialLoginViewModel
import co.zenrivel.zenrivel.manage.plans.plan.PlanActions
import co.zenrivel.zenrivel.manage.plans.plan.PlanFragment
import co.zenrivel.zenrivel.manage.plans.plan.PlanViewModel
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.IxveTorConversation
import co.zenrivel.zenrivel.models.GroupCoachingCohort
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.sessions.details.SessionDetailsFragment
import co.zenrivel.zenrivel.shared.viewmodels.RecommendedInkExperienceButtonUiState
import co.zenrivel.zenrivel.shared.viewmodels.RecommendedWpmAssessmentButtonUiState
import co.zenrivel.zenrivel.shared.viewmodels.StandardButtonUiState
import co.zenrivel.zenrivel.shared.viewmodels.TextButtonUiState
import co.zenrivel.zenrivel.shared.viewmodels.WrapUpButtonUiState
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.settings.ZendeskSetup
import co.zenrivel.zenrivel.settings.AppVersionAssociationCallback
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.GeneralUtils
import co.zenrivel.zenrivel.BuildConfigFields
import co.zenrivel.zenrivel.views.widgets.BalloonLayoutBinder
import com.google.android.gms.internal.mlkit_vision_common.E_2
import com.google.android.gms.internal.mlkit_vision_common.e3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph
import com.google.android.gms.internal.mlkit_vision_face_bundled.VideoChatIntents
import com.skydoves.balloon.ArrowOrientation
import io.ktor.http.Url
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import org.joda.time.DateTime
import zendesk.core.JwtIdentity
import zendesk.core.ProviderStore
import zendesk.core.Zendesk

/**
 * first and second are untyped so one class can carry any pair of captured values; what each holds
 * depends entirely on kind.
 */
class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The when is a statement, so a branch's own value is dropped unless it returns
        // explicitly; whatever kind 10's fetchUserVariants yields, for instance, never reaches the
        // caller.
        when (kind) {
            0 -> {
                // Kind 0 reads only second; first is ignored.
                return (second as Url).segments
            }

            1 -> {
                // first is the serial name; SealedSerialKind, an empty array and a
                // SealedSerializerBuilder wrapping second with 0 go to E_2.c, whose result is
                // returned.
                return E_2.c(
                    first as String,
                    SealedSerialKind,
                    arrayOf(),
                    SealedSerializerBuilder(
                        second as SealedTypeSerializer,
                        0,
                    ),
                )
            }

            2 -> {
                (first as NativeAssessmentViewModel).loadAssessment(second as String)
                Unit
            }

            3 -> {
                val serializer = first as EnumValuesSerializer
                // Without an overridden descriptor, build one from the enum constants
                val descriptor =
                    serializer.overriddenDescriptor ?: let {
                        val values = serializer.values as Array<Enum<*>>
                        // second is the serial name and the size is fixed to values.size up front;
                        // names are then added in array order, so constants A and B yield elements
                        // "A" then "B".
                        val descriptor =
                            EnumValuesDescriptor(
                                second as String,
                                values.size,
                            )
                        for (value in values) {
                            descriptor.addElement(value.name, false)
                        }
                        descriptor
                    }
                return descriptor
            }

            4 -> {
                // Same shape as kind 1 but with EnumSerialKind, and the builder block is a
                // SwitchCallback over second with 9.
                return E_2.c(
                    first as String,
                    EnumSerialKind,
                    arrayOf(),
                    SwitchCallback(
                        second as EnumValuesSerializer,
                        9,
                    ) as (ClassSerialDescriptorBuilder) -> Unit,
                )
            }

            // Kinds 5 through 9 each hand one button UI state from second to the callback in
            // first; only the state type differs.
            5 -> {
                (first as Function1<StandardButtonUiState, Unit>).invoke(second as StandardButtonUiState)
            }

            6 -> {
                (first as Function1<TextButtonUiState, Unit>).invoke(second as TextButtonUiState)
            }

            7 -> {
                (first as Function1<RecommendedInkExperienceButtonUiState, Unit>).invoke(second as RecommendedInkExperienceButtonUiState)
            }

            8 -> {
                (first as Function1<RecommendedWpmAssessmentButtonUiState, Unit>).invoke(second as RecommendedWpmAssessmentButtonUiState)
            }

            9 -> {
                (first as Function1<WrapUpButtonUiState, Unit>).invoke(second as WrapUpButtonUiState)
            }

            // Kinds 10 to 17 are one-line forwards: first is the receiver and second supplies the
            // argument.
            10 -> (first as ExperimentManager).fetchUserVariants(second as User)
            // The flag is looked up by its key, so two flags sharing a key always give the same
            // answer.
            11 -> return (first as FeatureFlags).isFeatureEnabled((second as FeatureFlag).key)
            12 -> (first as w).c(second as LifecycleEventCallback)
            13 -> (first as ArtifactCardActions).onArtifactClick.invoke(second as ArtifactItem)
            14 -> (first as ArtifactPreviewActions).onArtifactClick.invoke(second as ArtifactItem)
            15 -> (first as ArtifactListActions).onArtifactClick.invoke(second as ArtifactItem)
            16 -> (first as ArtifactListActions).onArtifactClick.invoke(second as ArtifactItem)
            // Only the conversation id travels in the posted action.
            17 -> (first as CreateBottomSheetViewModel).actionEvent.setValue(
                CreateMessageAction((second as IxveTorConversation).id),
            )

            18 -> {
                // The current time is read once, so the limit check and the displayed duration use
                // the same instant.
                val obj = DateTime.now()
                val startTime = first as DateTime
                (second as IxveTorRecordingViewModel).run {
                    // The cap is ten minutes after startTime, compared strictly: with a 10:00
                    // start, a tick at 10:11 stops recording, while ticks at 10:05 or exactly
                    // 10:10 post an elapsed duration instead (300000 ms at 10:05).
                    if (obj.isAfter(startTime.plusMinutes(10))) {
                        setMode(
                            Mode.RECORDING_STOPPED,
                        )
                        // timer may be null. The stop message and the analytics event are sent
                        // either way.
                        timer?.close()
                        navigationEvent.postValue(ShowMaxRecordingLengthMetMessage())
                        analytics.trackEventName("MediaCaptureMaxLengthHit")
                    } else {
                        elapsedTime.postValue(
                            dateTimeDisplayProvider
                                .formatDuration(obj.millis - startTime.millis),
                        )
                    }
                }
            }

            // Passes the string in second to the callback in first.
            19 -> (first as Function1<String, Unit>).invoke(second as String)
            20 -> {
                (second as d0_2<Boolean>).value = java.lang.Boolean.TRUE
                (first as SoftwareKeyboardController?)?.hide()
                Unit
            }

            21 -> (first as WorkshopDetailsViewModel).registerForSelectedCohort(second as GroupCoachingCohort)
            22 -> {
                // Opens the Uri in first with a VIEW intent, and NEW_TASK starts the handling
                // activity in its own task.
                val intent =
                    Intent(
                        "android.intent.action.VIEW",
                        first as Uri,
                    )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                (second as LoginFragment).requireContext().startActivity(intent)
            }

            23 -> (first as SocialLoginViewModel).signInWithGoogle(second as String)
            24 -> {
                val planFragment = first as PlanFragment
                (planFragment.model as PlanViewModel).tourRepository.updateUxState(
                    "ai-coaching-tab-mobile-popover",
                    "seen",
                    java.lang.Boolean.TRUE,
                )
                // second is a shared mutable flag set elsewhere; only when it is true does the
                // code go to the AI coaching path.
                if ((second as BooleanRef).element) {
                    val navigationPath = NavigationPath.AICoachingPath()
                    val activity = planFragment.requireActivity()
                    // Inside the main nav activity the path goes through its view model and
                    // navigation is opened in place; from any other activity a new intent carries
                    // the path under NAVIGATION_PATH_KEY.
                    if (activity is MainNavGraphActivity) {
                        MainNavGraph.viewModel(activity).navigateTo(navigationPath)
                        AppExtensions.openNavigation(
                            e3_2.a(
                                activity,
                            ),
                            activity,
                        )
                    } else {
                        val intent = Intent(activity, MainNavGraphActivity::class.java)
                        intent.putExtra("NAVIGATION_PATH_KEY", navigationPath)
                        // CLEAR_TOP with SINGLE_TOP reuses an existing MainNavGraphActivity in the
                        // task and removes activities above it rather than stacking another copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        activity.startActivity(intent)
                    }
                }
            }

            25 -> {
                val planFragment = first as PlanFragment
                val planBinding = (planFragment.model as PlanViewModel)
                // The tour moves to step 2 first; when no target view is set nothing else happens.
                planBinding.onTourStepChanged(2)
                val targetViewState = second as ObjectRef<View?>
                targetViewState.element?.let {
                    // Anchors the arrow a third of the way into the target: a view at x 90 and
                    // width 60 gives 110 (width / 3 is integer division), and with a toolbar 440
                    // wide the ratio passed is 0.25.
                    val x = it.x + it.width / 3
                    val width =
                        (planFragment.binding!! as PlanBinding).toolbar.c.width
                    val context = planFragment.requireContext()
                    val viewLifecycleOwner = planFragment.viewLifecycleOwner
                    val balloon =
                        BalloonLayoutBinder.createBalloon(
                            context,
                            2,
                            2132018459,
                            2132018460,
                            ArrowOrientation.TOP,
                            x / width,
                            2132018044,
                            viewLifecycleOwner,
                        )
                    balloon.showAlignTop(targetViewState.element!!)
                    // The dismiss listener is attached after showing, with the fragment and the header action.
                    balloon.setOnBalloonDismissListener(PlanActions(planFragment, PlanActions.ACTION_HEADER))
                }
            }

            26 -> {
                // The intent is built for the appointment with false and launched through the
                // fragment's result launcher, so the result comes back to that fragment.
                val activity = (first as SessionDetailsFragment).requireActivity()
                val intent =
                    VideoChatIntents.forAppointment(
                        second as Appointment,
                        false,
                        activity,
                    )
                (first as SessionDetailsFragment).resultLauncher.launch(
                    intent,
                )
            }

            27 -> {
                val zendeskSetup = first as ZendeskSetup
                // Settings are read on each run, so the current settings choose between an error
                // report, identity setup or an identity reset.
                val settings = zendeskSetup.settingsProvider.invoke()
                // The logger is used only on the null-settings path.
                val errorLogger = ErrorLogger()
                if (settings == null) {
                    val e =
                        UnexpectedNullObjectException(
                            "Unexpected Null Object",
                        )
                    // Drop the topmost frame from the reported stack trace
                    val stackTrace = e.stackTrace
                    e.stackTrace = stackTrace.copyOfRange(1, e.stackTrace.size)
                    errorLogger.logException(
                        "Unexpected Null Object",
                        e,
                        false,
                    )
                } else if ((settings as AppSettings).isHelpDeskEnabled()) {
                    // The JWT identity comes from the user's help desk token and is set before the
                    // provider store is read.
                    Zendesk.INSTANCE
                        .setIdentity(JwtIdentity((second as User).helpDeskUserToken))
                    val store: ProviderStore? = Zendesk.INSTANCE.provider()
                    if (store == null) {
                        val e =
                            UnexpectedNullObjectException(
                                "Unexpected Null Object",
                            )
                        val stackTrace = e.stackTrace
                        // Same one-frame trim as above, but this path reports through
                        // ResponseDefaults.errorHandler instead of ErrorLogger.
                        e.stackTrace = stackTrace.copyOfRange(1, e.stackTrace.size)
                        ResponseDefaults.errorHandler.report(
                            message = "Unexpected Null Object",
                            throwable = e,
                        )
                    } else {
                        // Sends the app version name as a single user field;
                        // AppVersionAssociationCallback is built with zendeskSetup to receive the
                        // outcome.
                        store.userProvider().setUserFields(
                            GeneralUtils.singletonPairMap(
                                "android_app_version",
                                BuildConfigFields.versionName,
                            ) as Map<String, String>,
                            AppVersionAssociationCallback(zendeskSetup),
                        )
                    }
                } else {
                    // With the help desk disabled, the identity is cleared instead.
                    ZendeskSetup.resetIdentity()
                }
            }

            28 -> {
                (first as Function1<AvailableSubscription, Unit>).invoke(second as AvailableSubscription)
                Unit
            }

            else -> (first as Function1<ProductsSubscription, Unit>).invoke(second as ProductsSubscription)
        }
        // Shared exit for every branch without its own return.
        return Unit
    }
}
