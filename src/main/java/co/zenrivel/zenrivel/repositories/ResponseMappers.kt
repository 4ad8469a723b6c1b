/*
 * Unpacks network responses for Rx pipelines through one class that serves as Function, BiFunction
 * and Consumer. Each companion instance fixes a kind. The single-argument apply casts its input to
 * the type expected for that kind and returns a field, so a wrong input type throws
 * ClassCastException. The two-argument apply ignores kind and joins the MANAGE_PROFILE and
 * APPOINTMENT_DEFAULTS results inside AppointmentRepository's zip. Kinds without a branch, namely
 * 3, 18 and 19, all fall to the last branch.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.AppointmentDefaults
import co.zenrivel.zenrivel.models.AppointmentDefaultsDto
import co.zenrivel.zenrivel.models.ConsumerProductPriceResponse
import co.zenrivel.zenrivel.models.ConsumerProductResponse
import co.zenrivel.zenrivel.models.ManageProfile
import co.zenrivel.zenrivel.models.NextSessionItem
import co.zenrivel.zenrivel.models.ScheduleItem
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.network.data.requests.GetAppointmentDefaultsResponse
import co.zenrivel.zenrivel.network.data.responses.GetAppointmentResponse
import co.zenrivel.zenrivel.network.data.responses.GetCoachProfileResponse
import co.zenrivel.zenrivel.network.data.responses.GetCoachResponse
import co.zenrivel.zenrivel.network.data.responses.GetScheduleItemsResponse
import co.zenrivel.zenrivel.network.data.responses.GetUserResponse
import co.zenrivel.zenrivel.network.data.responses.PhoneFallbackResponse
import co.zenrivel.zenrivel.network.data.responses.UserProfileResponse
import co.zenrivel.zenrivel.response.ErrorResponse2
import co.zenrivel.zenrivel.response.ResponseWrapper
import co.zenrivel.zenrivel.response.SuccessResponse
import co.zenrivel.zenrivel.utils.ManageProfileHolder
import app.entity.CoachEntity
import app.entity.CoachProfileEntity
import app.entity.UserEntity
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.network.serialization.GetUnreadMessageCount
import values.NestedValue

// Shared mapping functions for Rx pipelines; [kind] selects the mapping done by the single-argument apply.
class ResponseMappers(@JvmField val kind: Int) : Function<Any, Any>, BiFunction<Any, Any, Any>, Consumer<Any> {
    // Combines the optional manage profile with the appointment defaults.
    override fun apply(t: Any, o: Any): Any {
        // The first argument must be the holder and the second the defaults, matching the order of
        // the sources given to Single.zip.
        t as ManageProfileHolder
        o as AppointmentDefaultsDto
        // A holder of null, used when the feature is off, leaves both earliest dates null.
        val profile = t.value as ManageProfile?
        return AppointmentDefaults(
            o.lateScheduleDeductionMins, o.lateScheduleIntervalMins,
            o.defaultDuration, o.canScheduleRecurring,
            o.recurringWeeklyIntervalsAllowed, o.programEndsAt,
            profile?.earliestNextSessionDate, profile?.earliestRescheduleDate
        )
    }

    // Only verifies the type of the response.
    override fun accept(o: Any) {
        o as GetUserResponse
    }

    override fun apply(o: Any): Any =
        when (kind) {
            0 -> (o as GetScheduleItemsResponse).scheduleItems
            1 -> (o as GetAppointmentResponse).appointment
            2 -> {
                // Destructuring takes the response's first component.
                val (appointmentDefaults) = o as GetAppointmentDefaultsResponse
                appointmentDefaults
            }
            // Only the first schedule item matters, so with two items the second is dropped. An
            // empty or null list, or any response that is not a SuccessResponse, gives a holder of
            // null.
            4 -> {
                val response = o as ResponseWrapper<*>
                if (response is SuccessResponse<*>) {
                    // The list is cast unchecked; only the first element is cast to ScheduleItem,
                    // so a list of another element type throws there.
                    val scheduleItems = response.payload as List<*>?
                    val item = if (scheduleItems != null) scheduleItems.firstOrNull() as ScheduleItem? else null
                    val nextSessionItem = if (item != null) NextSessionItem(
                        item.startsAt, item.endsAt,
                        item.schedulable
                    ) else null
                    ManageProfileHolder(nextSessionItem)
                } else {
                    ManageProfileHolder(null)
                }
            }


            5 -> (o as PhoneFallbackResponse).call
            // The profile is wrapped in a holder so that the enabled and disabled paths in
            // getAppointmentDefaultsWithProfile yield the same type.
            6 -> ManageProfileHolder(o as ManageProfile)
            16 -> (o as CoachProfileEntity).coachProfile
            13 -> (o as GetCoachResponse).coach
            15 -> (o as GetCoachProfileResponse).profile
            11 -> (o as UserEntity).user
            14 -> (o as CoachEntity).coach
            7 -> (o as ConsumerProductResponse).consumerProducts
            8 -> (o as ConsumerProductPriceResponse).consumerProductPrice
            9 -> (o as GetUnreadMessageCount).unreadMessageInfo
            12 -> (o as NestedValue).value
            10 -> (o as GetUserResponse).user


            // An ErrorResponse2 is rethrown with its type and cause. Any other wrapper must hold a
            // non-null payload, which is then cast to User.
            17 -> {
                val response = o as ResponseWrapper<*>
                if (response is ErrorResponse2) {
                    throw RuntimeException("Received error " + response.type + " loading user", response.throwable)
                }
                val payload = response.payload ?: throw RuntimeException("Null data loading user")
                payload as User
            }


            else -> (o as UserProfileResponse).profile
        }

    /**
     * There is one shared instance per kind. DEFAULTS_WITH_PROFILE is passed as the zip combiner,
     * and PROFILE_RESPONSE and DEFAULT_PROFILE both unpack a UserProfileResponse.
     */
    companion object {
        @JvmField val SCHEDULE_ITEMS: ResponseMappers = ResponseMappers(0)
        @JvmField val APPOINTMENT: ResponseMappers = ResponseMappers(1)
        @JvmField val APPOINTMENT_DEFAULTS: ResponseMappers = ResponseMappers(2)
        @JvmField val DEFAULTS_WITH_PROFILE: ResponseMappers = ResponseMappers(3)
        @JvmField val NEXT_SESSION_ITEM: ResponseMappers = ResponseMappers(4)
        @JvmField val PHONE_FALLBACK_CALL: ResponseMappers = ResponseMappers(5)
        @JvmField val MANAGE_PROFILE: ResponseMappers = ResponseMappers(6)
        @JvmField val CONSUMER_PRODUCTS: ResponseMappers = ResponseMappers(7)
        @JvmField val CONSUMER_PRODUCT_PRICE: ResponseMappers = ResponseMappers(8)
        @JvmField val UNREAD_MESSAGE_INFO: ResponseMappers = ResponseMappers(9)
        @JvmField val USER: ResponseMappers = ResponseMappers(10)
        @JvmField val USER_ENTITY: ResponseMappers = ResponseMappers(11)
        @JvmField val NESTED_VALUE: ResponseMappers = ResponseMappers(12)
        @JvmField val COACH: ResponseMappers = ResponseMappers(13)
        @JvmField val COACH_ENTITY: ResponseMappers = ResponseMappers(14)
        @JvmField val COACH_PROFILE: ResponseMappers = ResponseMappers(15)
        @JvmField val COACH_PROFILE_ENTITY: ResponseMappers = ResponseMappers(16)
        @JvmField val USER_RESPONSE: ResponseMappers = ResponseMappers(17)
        @JvmField val PROFILE_RESPONSE: ResponseMappers = ResponseMappers(18)
        @JvmField val DEFAULT_PROFILE: ResponseMappers = ResponseMappers(19)
    }
}
