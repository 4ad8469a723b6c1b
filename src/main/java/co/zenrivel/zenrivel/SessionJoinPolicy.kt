/*
 * Decides whether a session's join action is enabled. Group coaching items always pass, while
 * other items are judged by the join behavior of the contact method that matches the given string.
 */
package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.models.GroupCoachingScheduable
import co.zenrivel.zenrivel.models.NextSessionItem
import app.contact.FaceTimeMethod
import app.contact.PhoneMethod
import app.contact.PlatformMethod
import app.contact.TeamsMethod
import app.contact.WebexMethod
import app.contact.ZoomMethod
import app.features.FeatureProvider
import features.getFeatureProvider

class SessionJoinPolicy(val featureProvider: FeatureProvider = getFeatureProvider()) {

    fun canJoinSession(zoom: String?, scheduableItem: NextSessionItem?): Boolean {
        if (scheduableItem?.schedulable is GroupCoachingScheduable) {
            return true // always enabled
        }
        // Matches on dtoName, whatever the parameter name says. A null or unknown value such as
        // "xyz" falls back to Teams, so Teams' join behavior decides.
        val contactMethodEnum = listOf(
            WebexMethod.WEBEX,
            PhoneMethod.PHONE,
            PlatformMethod.PLATFORM,
            ZoomMethod.ZOOM,
            FaceTimeMethod.FACETIME,
            TeamsMethod.TEAMS
        ).firstOrNull {
            it.dtoName == zoom
        } ?: TeamsMethod.TEAMS
        return contactMethodEnum.joinBehavior.isJoinable()
    }
}
