/*
 * Gives several names to the same few operations. Three extensions send an event with an empty
 * property map. Two pairs convert content types and participant roles through AnalyticsMappers.
 * Two aliases point at tracking.AnalyticsTracking.
 */
package analytics

import co.zenrivel.zenrivel.analytics.events.ArtifactType
import co.zenrivel.zenrivel.analytics.events.RoleInConversation
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.models.Participant

/** Sends [event] with no extra properties. */
fun Analytics.track(event: AnalyticsEvent) = trackEvent(event, mutableMapOf())

/**
 * Each call passes a new empty map rather than a shared one, so no properties carry over from one
 * event to the next.
 */
fun Analytics.trackEvent(event: AnalyticsEvent) = trackEvent(event, mutableMapOf())

fun Analytics.event(event: AnalyticsEvent) = trackEvent(event, mutableMapOf())

fun IxveTorViewData.ContentType.toArtifactType(): ArtifactType = AnalyticsMappers.toArtifactType(this)

fun IxveTorViewData.ContentType.mapToAnalytics(): ArtifactType = AnalyticsMappers.toArtifactType(this)

fun Participant.Role.toRoleInConversation(): RoleInConversation = AnalyticsMappers.toRoleInConversation(this)

fun Participant.Role.mapRoleToAnalytics(): RoleInConversation = AnalyticsMappers.toRoleInConversation(this)

/** The same as [track], for callers that name it through this object. */
typealias AnalyticsExtensions = tracking.AnalyticsTracking

typealias AnalyticsTracking = tracking.AnalyticsTracking
