/*
 * Holds a subscription's billing cycle end date, links and optional upcoming schedule. Each
 * snake_case key is declared twice: @SerializedName for Gson and @SerialName for
 * kotlinx.serialization. Only the kotlinx path uses DateSerializer for the date. All three types
 * also implement java.io.Serializable.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization2.DateSerializer

@Serializable
data class ConsumerSubscription(

        @SerializedName("billing_cycle_end_date")
        @SerialName("billing_cycle_end_date")
        @Serializable(with = DateSerializer::class)
        val billingCycleEndDate: Date?,

        val links: Links,

        @SerializedName("upcoming_subscription_schedule")
        @SerialName("upcoming_subscription_schedule")
        val upcomingSubscriptionSchedule : UpcomingSubscriptionSchedule?

) : java.io.Serializable {
        @Serializable
        data class Links(
                @SerializedName("plan_switch_url")
                @SerialName("plan_switch_url")
                val planSwitchUrl: ReqLink? = null
        ) : java.io.Serializable

        @Serializable
        data class UpcomingSubscriptionSchedule(
                @SerializedName("id")
                @SerialName("id")
                val id: Int
        ): java.io.Serializable
}
