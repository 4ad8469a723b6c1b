/*
 * Routes many unrelated callbacks through one function object: each SwitchCallback holds a
 * captured value and an integer selector, and invoke casts both that value and its argument to the
 * types the chosen branch expects. Branches cover view clicks that dismiss dialogs or run item
 * actions, URL byte encoding, serial descriptor building, navigation from legal and coach screens,
 * error dialogs, a store version check, Koin start-up and the combined stream behind session
 * state. Branch 13 creates a second SwitchCallback with selector 14 to turn a fetched profile into
 * a response, so those two branches work as a pair. Branches that return Unit are side effects;
 * the rest hand a value or stream back to the caller.
 */
package app.factories


import Ka.A_2
import Ka.t0_2

import T1.C_2
import T1.i_2


import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.room.D_2
import androidx.room.g
import androidx.work.impl.model.v_2

import assessments.AssessmentRepository
import assessments.UserReportsMapper

import clock.CurrentTimeMapper

import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.NavigationResultMapper
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.SessionStateProvider
import co.zenrivel.zenrivel.ac.create.CreateBottomSheet
import co.zenrivel.zenrivel.ac.create.MessageCoachItem
import co.zenrivel.zenrivel.ac.create.CreateOptionSelected
import co.zenrivel.zenrivel.ac.create.CoachItemAdapter
import co.zenrivel.zenrivel.ac.create.CreateSheetClosed
import co.zenrivel.zenrivel.ac.create.CreateSheetEvent
import co.zenrivel.zenrivel.assessments.micro.AssessmentQuestionModel
import co.zenrivel.zenrivel.assessments.multiple.questions.AbstractMpQuestionFragment
import co.zenrivel.zenrivel.assessments.multiple.questions.MpScaleQuestionFragment
import co.zenrivel.zenrivel.coaching.sessions.coachingpicker.CoachPickerDialog
import co.zenrivel.zenrivel.models.Coach
import co.zenrivel.zenrivel.models.CoachProfile
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.repositories.ResponseMappers
import co.zenrivel.zenrivel.response.ErrorHandler.ErrorState
import co.zenrivel.zenrivel.response.ConversationResponse
import co.zenrivel.zenrivel.sessions.bottomsheets.RecurringSessionBottomSheetDialog
import co.zenrivel.zenrivel.sessions.schedule.SlimCoach
import co.zenrivel.zenrivel.sessions.schedule.buildScheduleArgs
import co.zenrivel.zenrivel.settings.legal.SettingsLegalFragment
import co.zenrivel.zenrivel.shared.di.commonModule
import co.zenrivel.zenrivel.shared.di.dataModule
import co.zenrivel.zenrivel.ui.activities.BaseActivity
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.AppUtils
import co.zenrivel.zenrivel.utils.Logger2
import co.zenrivel.zenrivel.utils.OptionalValue
import co.zenrivel.zenrivel.utils.combineObservables
import co.zenrivel.zenrivel.utils.deviceObservable
import co.zenrivel.zenrivel.utils.flowToObservable
import co.zenrivel.zenrivel.utils.mapObservableValues
import co.zenrivel.zenrivel.utils.singleToObservable
import co.zenrivel.zenrivel.webview.createUrlBundle

import app.ralrivel.RalriVelData
import app.ralrivel.CoachInfoViewModel
import coachinfo.CombineFunction

import com.google.android.gms.internal.mlkit_vision_common.E_2
import app.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.element
import com.google.android.gms.internal.mlkit_vision_common.N2_2
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import androidx.navigation.fragment.findNavController
import com.kizitonwose.calendar.core.OutDateStyle
import com.pubnub.api.endpoints.remoteaction.ComposableRemoteAction
import com.pubnub.internal.presence.eventengine.effect.HeartbeatCallbacks

import config.AppConfig

import de.skuzzle.semantic.Version

import errors.ErrorDialogAction

import io.reactivex.rxjava3.core.o_2
import io.reactivex.rxjava3.core.x_2
import io.reactivex.rxjava3.internal.operators.observable.F_2
import io.reactivex.rxjava3.internal.operators.observable.j_2
import io.reactivex.rxjava3.internal.operators.observable.p

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.util.function.Consumer

import kotlin.coroutines.EmptyCoroutineContext

import legal.AboutAction
import legal.LegalAction
import app.settings.ui.LegalItem
import legal.PrivacyPolicyAction
import legal.TermsOfServiceAction

import org.joda.time.DateTime
import org.joda.time.Period
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level

import app.assessment.AssessmentQuestion

import session.SessionData

import livedata.FlagLiveData
import update.VersionLookupResult

/**
 * The captured value and selector are fixed at construction, so one instance always runs the same
 * branch; the selector must match the type of the captured value, or the cast in that branch
 * throws ClassCastException.
 */
class SwitchCallback(
    @JvmField val `continuation`: Any?,
    @JvmField val `switch`: Int,
) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(line: Any?): Any? {
    when (`switch`) {
      // The clicked view is only type-checked; the dialog captured at construction is what gets
      // dismissed.
      0 -> {
        line as View
        val dialog: RecurringSessionBottomSheetDialog = this.`continuation` as RecurringSessionBottomSheetDialog
        dialog.dismiss()
        return Unit
      }
      1 -> {
        // Each call appends the encoded form of one byte to the shared builder, so the builder
        // must be fed bytes in order to produce the full string; for example the bytes of "a b"
        // yield "a%20b".
        val byteValue: Byte = line as Byte
        val builder: StringBuilder = this.`continuation` as StringBuilder
        // Spaces become %20; bytes outside both allowed sets are percent-encoded.
        if (byteValue == 32.toByte()) {
          builder.append("%20")
        } else if (!A9.UrlBytes.alphanumerics.contains(byteValue) && !A9.UrlBytes.urlCharacters.contains(byteValue)) {
          builder.append(A9.UrlBytes.percentEncode(byteValue))
        } else {
          // Allowed bytes are appended as their character code, so a byte 65 appends "A".
          builder.append(byteValue.toInt().toChar())
        }
        return Unit
      }
      2 -> {
        // The index goes into UserReportsMapper together with the repository, so each index yields
        // a separate result built from the same user data stream.
        val index: Int = line as Int
        val repository: AssessmentRepository = this.`continuation` as AssessmentRepository
        val source = j_2(repository.store.userResource.dataObservable, 3)
        val first = F_2(source)
        val mapper = UserReportsMapper(repository, index)
        return io.reactivex.rxjava3.internal.operators.single.d_2(first, mapper, 0)
      }
      3 -> {
         val action: LegalAction = line as LegalAction
         val fragment: SettingsLegalFragment = this.`continuation` as SettingsLegalFragment
         // Only the three known legal action types navigate; any other LegalAction falls through
         // and the call still returns Unit.
         if (action is TermsOfServiceAction) {
            fragment.findNavController().navigate(R.id.webViewFragment, createUrlBundle("https://www.company.example/terms-of-service"), null)
         } else if (action is AboutAction) {
            // The about screen is opened with no arguments, while the two document actions open
            // the web view with a bundle from createUrlBundle.
            fragment.findNavController().navigate(R.id.about_zenrivel, null, null)
         } else if (action is PrivacyPolicyAction) {
            fragment.findNavController().navigate(R.id.webViewFragment, createUrlBundle("https://www.company.example/privacy-policy"), null)
         }

         return Unit
      }
      4 -> {
         line as View
         // The clicked view is only type-checked; the legal item captured at construction supplies
         // the action to run.
         val item: LegalItem = this.`continuation` as LegalItem
         item.onClick.invoke()
         return Unit
      }
      5 -> {
         val answer: String = line as String
         val model: AssessmentQuestionModel = this.`continuation` as AssessmentQuestionModel
         // The chosen answer string is forwarded unchanged to the model's selection callback.
         model.selectionChanged.invoke(answer)
         return Unit
      }
      6 -> {
         val builder: ClassSerialDescriptorBuilder = line as ClassSerialDescriptorBuilder
         // Elements are registered in order, so "type" becomes element 0 and "value" element 1.
         builder.element("type", String.serializer().descriptor)
         val serializer: PolymorphicSerializer<*> = this.`continuation` as PolymorphicSerializer<*>
         // The value element's name embeds the base class's simple name, so a base class Shape
         // gives "kotlinx.serialization.Polymorphic<Shape>"; when simpleName is null, string
         // concatenation makes it "Polymorphic<null>".
         builder.element("value", E_2.d("kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">", SerialKind.CONTEXTUAL, arrayOf<SerialDescriptor>()))
         // Annotations are copied after both elements are added, replacing whatever list the
         // builder held.
         builder.annotations = serializer.annotations
         return Unit
      }
      7 -> {
         val answer: String = line as String
         // The cast targets the scale question subtype, so any other AbstractMpQuestionFragment
         // here throws ClassCastException.
         val fragment: AbstractMpQuestionFragment = this.`continuation` as MpScaleQuestionFragment
         // The answer is stored against the fragment's current page index, so the page reported at
         // click time decides which question is answered.
         fragment.viewModel.answer(fragment.pageIndexCompat, answer)
         return Unit
      }
      8 -> {
         val other: AssessmentQuestion = line as AssessmentQuestion
         // Two questions count as equal when their items share a key, whatever their other fields
         // hold.
         return (this.`continuation` as AssessmentQuestion).item.key == other.item.key
      }
      9 -> {
         val builder: ClassSerialDescriptorBuilder = line as ClassSerialDescriptorBuilder
         // The annotations come from a field of the captured value and replace the builder's list
         // outright.
         val annotations: List<Annotation> = (this.`continuation` as A_2).c as List<Annotation>
         builder.annotations = annotations
         return Unit
      }
      10 -> {
         val index: Int = line as Int
         val descriptor: SerialDescriptor = this.`continuation` as SerialDescriptor
         // Produces a label such as "first: kotlin.String" for element 0, pairing the element name
         // with the serial name of its descriptor; an index outside the descriptor's elements
         // makes these lookups fail.
         return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
      }
      11 -> {
         val builder: ClassSerialDescriptorBuilder = line as ClassSerialDescriptorBuilder
         val serializer: t0_2<*, *, *> = this.`continuation` as t0_2<*, *, *>
         // The three elements take indices 0, 1 and 2 in this order, each using the descriptor of
         // the matching component serializer.
         builder.element("first", serializer.a.descriptor)
         builder.element("second", serializer.b.descriptor)
         builder.element("third", serializer.c.descriptor)
         return Unit
      }
      12 -> {
         val state: ErrorState? = line as ErrorState?
         val activity: BaseActivity = this.`continuation` as BaseActivity
         // Only one error dialog is shown at a time.
         val existing = activity.supportFragmentManager.findFragmentByTag("ERROR_DIALOG_TAG")
         // A fragment under the tag that is not a GenericDialog is ignored and stays in place.
         val existingDialog: GenericDialog? = if (existing is GenericDialog) existing else null
         if (existingDialog != null) {
            // Clearing bypassCloseLogic before dismiss means the old dialog is closed through its
            // normal close handling.
            existingDialog.bypassCloseLogic = false
            existingDialog.dismiss()
         }
         // A null state, or any state not listed, only dismisses the existing dialog and shows
         // nothing new.
         when (state) {
            ErrorState.UNKNOWN_WITH_RETRY -> {
               // The retry variants give the open listener selector 1 and the close listener
               // selector 0, so each dialog button triggers a different ErrorDialogAction branch.
               val dialog: GenericDialog = GenericDialog.createFromResources(activity, 2132017647, 2132017646, 2132018219, 2132017498, null, false, null)
               val positiveAction = ErrorDialogAction(activity, dialog, 1)
               val negativeAction = ErrorDialogAction(activity, dialog, 0)
               dialog.openDialogListener = positiveAction
               dialog.onCloseDialogListener = negativeAction
               dialog.show(activity.supportFragmentManager, "ERROR_DIALOG_TAG")
            }
            ErrorState.NETWORK -> {
               val dialog: GenericDialog = GenericDialog.createInfoDialog(activity)
               // The info dialog has only an open listener; closing it another way runs no action.
               dialog.openDialogListener = ErrorDialogAction(activity, dialog, 0)
               dialog.onCloseDialogListener = null
               dialog.show(activity.supportFragmentManager, "ERROR_DIALOG_TAG")
            }
            ErrorState.NETWORK_WITH_RETRY -> {
               // Built like the unknown retry dialog, with different string resources and the same
               // pair of actions.
               val dialog: GenericDialog = GenericDialog.createFromResources(activity, 2132017545, 2132017544, 2132018219, 2132017498, null, false, null)
               val positiveAction = ErrorDialogAction(activity, dialog, 1)
               val negativeAction = ErrorDialogAction(activity, dialog, 0)
               dialog.openDialogListener = positiveAction
               dialog.onCloseDialogListener = negativeAction
               dialog.show(activity.supportFragmentManager, "ERROR_DIALOG_TAG")
            }
            ErrorState.UNKNOWN -> {
               val dialog: GenericDialog = GenericDialog.createErrorDialog(activity)
               // Same pattern as the network case but using the generic error dialog factory.
               dialog.openDialogListener = ErrorDialogAction(activity, dialog, 0)
               dialog.onCloseDialogListener = null
               dialog.show(activity.supportFragmentManager, "ERROR_DIALOG_TAG")
            }
            else -> {}
         }
         return Unit
      }
      13 -> {
         val coach: Coach = line as Coach
         val viewModel: CoachInfoViewModel = this.`continuation` as CoachInfoViewModel
         val repository = viewModel.coachRepository
         // Both links and the profile href are asserted non-null, so a coach without them throws
         // NullPointerException before any request is made.
         val links = coach.links!!
         val profileUrl: String = links.coachProfile.href!!
         // Each fetched profile is passed to a new SwitchCallback with selector 14 and the coach
         // captured, and the resulting response is emitted as a single-item Observable.
         return AppExtensions.unwrapResources(repository.getCoachProfileObservable(profileUrl)) { profile ->
            io.reactivex.rxjava3.core.Observable.just(SwitchCallback(coach, 14).invoke(profile)!!)
         }
      }
      14 -> {
         val profileInfo: CoachProfile = line as CoachProfile
         val coachInfo: Coach = this.`continuation` as Coach
         // Combines the coach captured in branch 13 with the profile it fetched into one
         // RalriVelData wrapped in a ConversationResponse.
         return ConversationResponse(RalriVelData(coachInfo, profileInfo))
      }
      15 -> {
        val coach: SlimCoach = line as SlimCoach
        val dialog: CoachPickerDialog = this.`continuation` as CoachPickerDialog
        val navController = dialog.findNavController()
        val coachUrl = coach.coachUrl
        val appointmentDefaultsUrl = coach.appointmentDefaultsUrl
        val context: Context = dialog.requireContext()
        // The schedule arguments carry both coach URLs, the coach role and a true flag, and need
        // the dialog's context, so this must run while the dialog is attached.
        val bundle: Bundle = buildScheduleArgs(coachUrl, null, appointmentDefaultsUrl, true, context, coach.role)
        val optionsBuilder = C_2()
        androidx.compose.material3.UiHelpers.applyNavAnimations(optionsBuilder)
        val options = optionsBuilder.a
        // The builder's fields are copied into the options object, with its fourth option forced
        // to false, before the options are built for navigate.
        options.a = optionsBuilder.b
        options.b = optionsBuilder.c
        options.c = optionsBuilder.d
        options.d = false
        options.e = optionsBuilder.e
        navController.navigate(R.id.sessionSchedule, bundle, options.a())
        // The picker is dismissed only after navigation is requested, so its nav controller is
        // still reachable during navigate.
        dialog.dismiss()
        return Unit
      }
      16 -> {
         // The argument is the number of months after the range's start month, so 0 gives the
         // start month itself.
         val monthOffset: Int = line as Int
         val calendarData: Q8.CalendarRange = this.`continuation` as Q8.CalendarRange
         val startMonth: YearMonth = calendarData.startMonth
         val firstDayOfWeek: DayOfWeek = calendarData.firstDayOfWeek
         val outDateStyle: OutDateStyle = calendarData.outDateStyle
         val month: YearMonth = startMonth.plusMonths(monthOffset.toLong())
         val firstDay: LocalDate = month.atDay(1)
         val dayOfWeek: DayOfWeek = firstDay.dayOfWeek
         // Leading days before the 1st, trailing days to the end of the row,
         // plus whole rows up to six when the style is not EndOfRow.
         val inDays: Int = (dayOfWeek.ordinal - firstDayOfWeek.ordinal + 7) % 7
         val totalDays: Int = month.lengthOfMonth() + inDays
         val remainder: Int = totalDays % 7
         // A remainder of 0 means the month already ends on a full row, so no trailing days are
         // added for the row.
         val endOfRowDays: Int = if (remainder != 0) 7 - remainder else 0
         val endOfGridDays: Int = if (outDateStyle != OutDateStyle.EndOfRow) (6 - (totalDays + endOfRowDays) / 7) * 7 else 0
         // The grid is built from the month, its leading-day count and the sum of both trailing
         // counts, and its calendarMonth is returned.
         return O8.MonthGrid(month, inDays, endOfRowDays + endOfGridDays).calendarMonth
      }
      17 -> {
         val entry: i_2 = line as i_2
         // The entry is passed on with the captured value and a leading 0.
         return V1.f_2(0, this.`continuation` as V1.k_2, entry)
      }
      18 -> {
         // The argument and the captured Consumer are passed on unchanged and the result is
         // returned as is.
         return ComposableRemoteAction.d(line, this.`continuation` as Consumer<*>)
      }
      19 -> {
         val tracker: v_2 = this.`continuation` as v_2
         val result: VersionLookupResult = line as VersionLookupResult
         try {
            val outcome = result.outcome
            // A failed lookup is logged with its exception; a successful one compares the
            // installed and store versions.
            if (outcome.successful) {
               val storeVersion: String = result.document.o()
               val version: Version = AppUtils.parseVersion(storeVersion)
               // The flag is posted only when the installed version is strictly lower, so
               // installed 1.2.0 against store 1.3.0 posts true, while equal or newer posts
               // nothing.
               if (AppUtils.parseVersion((tracker.c as AppConfig).versionName).compareTo(version) < 0) {
                 (tracker.e as FlagLiveData).postValue(true)
               }
            } else {
              l2_2.c(tracker.d as Logger2, "PlayStoreVersionLookupTaskFailure", outcome.exception as Exception?, 4)
            }
         } catch (e: Exception) {
           // Any exception from reading the result or parsing either version is logged under a
           // separate tag, and the call still returns Unit.
           l2_2.c(tracker.d as Logger2, "PlayStoreVersionLookupFailure", e, 4)
         }

         return Unit
      }
      20 -> {
         (this.`continuation` as MutableLiveData<Any?>).setValue(line)
         return Unit
      }
      21 -> {
         // The argument is only type-checked; the result comes entirely from the captured call.
         line as e2.DeferredCallSignal
         return (this.`continuation` as J8.DeferredCall).call()
      }
      22 -> {
         val db: androidx.sqlite.db.SupportSQLiteDatabase = line as androidx.sqlite.db.SupportSQLiteDatabase
         (this.`continuation` as androidx.room.y_2).g = db
         return Unit
      }
      23 -> {
         val config: androidx.room.DatabaseConfiguration = line as androidx.room.DatabaseConfiguration
         // The configuration is handed to the captured object and its result returned unchanged.
         return (this.`continuation` as D_2).g(config)
      }
      24 -> {
         // The captured value and the boolean argument are forwarded unchanged.
         return HeartbeatCallbacks.onHeartbeatSuccess(this.`continuation`, line as Boolean)
      }
      25 -> {
         val koinApplication: KoinApplication = line as KoinApplication
         val app: App = this.`continuation` as App
         // Koin's own checks apply: a second logger registration stops start-up, and the init
         // message is written only at INFO or lower.
         koinApplication.androidLogger(Level.INFO)
         // The module carrying the Android context is loaded before the shared modules.
         koinApplication.androidContext(app)
         koinApplication.modules(commonModule, dataModule)
         return Unit
      }
      26 -> {
         val sessionData: SessionData = line as SessionData
         val provider: SessionStateProvider = this.`continuation` as SessionStateProvider
         val devices: j_2 = provider.deviceRepository.query()
         // Device records are mapped through ResponseMappers and turned into an Observable so they
         // can join the other streams.
         val deviceUpdates: j_2 = flowToObservable(p(devices, ResponseMappers, 4))
         val preferenceUpdates: p = deviceObservable(provider.accountErrorBroadcastReceiver.dataStore.data, EmptyCoroutineContext)
         // After logout the stored path is ignored, so no navigation target is resolved for a
         // logged-out session.
         val path: NavigationPath? = if (!provider.onLogoutCalled.get()) provider.path else null
         val navigation: x_2<*>
         if (path != null) {
            navigation = provider.resolveNavigation(path, sessionData.user).c(NavigationResultMapper)
         } else {
            // Without a path the navigation stream emits an empty OptionalValue instead of
            // nothing, so the combined stream still gets a value from this source.
            navigation = x_2.b(OptionalValue(null))
         }

         val navigationUpdates: j_2 = singleToObservable(navigation)
         val now: DateTime = DateTime.now()
         // Milliseconds until the next full second.
         val delayMillis: Long = Period(now, now.withMillisOfSecond(0).plusSeconds(1)).millis.toLong()
         val initial = o_2.g(Any())
         // An initial item is joined with a stream built from the delay and a 1000 ms period, so
         // the time source can emit at once and then align with whole seconds.
         val ticks: o_2<*> = o_2.h(initial, o_2.f(delayMillis, 1000L))
         // The four sources are device updates, preferences, navigation and mapped current time,
         // combined with CombineFunction holding the session data and selector 2.
         return combineObservables(deviceUpdates, preferenceUpdates, navigationUpdates, p(ticks, CurrentTimeMapper, 4), CombineFunction(sessionData, 2))
      }
      27 -> {
         line as View
         val item: MessageCoachItem = this.`continuation` as MessageCoachItem
         // The clicked view is only type-checked; the item's stored click action runs.
         item.clickAction.invoke()
         return Unit
      }
      28 -> {
         val items: List<Nothing> = line as List<Nothing>
        (this.`continuation` as CoachItemAdapter).submitList(items)
         return Unit
      }
      else -> {
         // Every selector outside 0 to 28, negatives included, ends here, so the captured value
         // must then be a CreateBottomSheet.
         val event: CreateSheetEvent = line as CreateSheetEvent
         val sheet: CreateBottomSheet = this.`continuation` as CreateBottomSheet
         if (event is CreateOptionSelected) {
            // The selection callback is optional; with none set, the sheet is still dismissed.
            sheet.onOptionSelected?.invoke(event.option)
            sheet.dismiss()
         } else {
            if (event !is CreateSheetClosed) {
              // Any event type other than the two handled ones throws NoWhenBranchMatchedException
              // and leaves the sheet open.
              throw NoWhenBranchMatchedException()
            }

           sheet.dismiss()
         }

         return Unit
      }
    }
  }
}
