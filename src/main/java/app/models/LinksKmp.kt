/*
 * Groups the named links for a payload, each decoded from a snake_case key as LinkKmp or
 * ReqLinkKmp. Five fields are typed ReqLinkKmp and have no default: organization, session_options,
 * saved_resources, milestones and account_creation_url. The generated serializer therefore fails
 * when any of them is missing. Every LinkKmp field defaults to null and may be absent.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Several properties differ from their keys: userProfile reads "member_profile", growthMapUrl
 * reads "growth_map" and consumerProfileUrl reads "consumer_profile".
 */
@Serializable
data class LinksKmp(
    val self: LinkKmp? = null,
    val conversation: LinkKmp? = null,
    @SerialName("upcoming_appointments")
    val upcomingAppointments: LinkKmp? = null,
    val activities: LinkKmp? = null,
    @SerialName("favorite_activities")
    val favoriteActivities: LinkKmp? = null,
    val assessments: LinkKmp? = null,
    @SerialName("track_assignments")
    val trackAssignments: LinkKmp? = null,
    @SerialName("coach_recommendations")
    val coachRecommendations: LinkKmp? = null,
    @SerialName("specialist_verticals")
    val specialistVerticals: LinkKmp? = null,
    val organization: ReqLinkKmp,
    @SerialName("session_options")
    val sessionOptions: ReqLinkKmp,
    @SerialName("saved_resources")
    val savedResources: ReqLinkKmp,
    val milestones: ReqLinkKmp,
    @SerialName("member_profile")
    val userProfile: LinkKmp? = null,
    @SerialName("care_profile")
    val careProfile: LinkKmp? = null,
    @SerialName("account_creation_url")
    val accountCreationUrl: ReqLinkKmp,
    @SerialName("exit_survey_url")
    val exitSurveyUrl: LinkKmp? = null,
    @SerialName("customer_portal")
    val customerPortal: LinkKmp? = null,
    @SerialName("current_consumer_product_price")
    val currentConsumerProductPrice: LinkKmp? = null,
    @SerialName("pause_subscription")
    val pauseSubscription: LinkKmp? = null,
    @SerialName("growth_map")
    val growthMapUrl: LinkKmp? = null,
    @SerialName("consumer_profile")
    val consumerProfileUrl: LinkKmp? = null,
)
