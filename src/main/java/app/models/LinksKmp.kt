package app.models

import kotlinx.serialization.Serializable

/**
 * Properties with a null default are optional. The five ReqLinkKmp properties have no default, so
 * a payload missing any of them fails to decode.
 */
@Serializable
data class LinksKmp(
    val self: LinkKmp? = null,
    val conversation: LinkKmp? = null,
    val upcomingAppointments: LinkKmp? = null,
    val activities: LinkKmp? = null,
    val favoriteActivities: LinkKmp? = null,
    val assessments: LinkKmp? = null,
    val trackAssignments: LinkKmp? = null,
    val coachRecommendations: LinkKmp? = null,
    val specialistVerticals: LinkKmp? = null,
    val organization: ReqLinkKmp,
    val sessionOptions: ReqLinkKmp,
    val savedResources: ReqLinkKmp,
    val milestones: ReqLinkKmp,
    val userProfile: LinkKmp? = null,
    val careProfile: LinkKmp? = null,
    val accountCreationUrl: ReqLinkKmp,
    val exitSurveyUrl: LinkKmp? = null,
    val customerPortal: LinkKmp? = null,
    val currentConsumerProductPrice: LinkKmp? = null,
    val pauseSubscription: LinkKmp? = null,
    val growthMapUrl: LinkKmp? = null,
    val consumerProfileUrl: LinkKmp? = null,
)
