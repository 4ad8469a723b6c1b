package contact

import app.contact.ContactPreference
import app.contact.FaceTimeMethod
import app.contact.PhoneMethod
import app.contact.PlatformMethod
import app.contact.TeamsMethod
import app.contact.WebexMethod
import app.contact.ZoomMethod

/** The ways a member can prefer to be contacted for sessions, looked up by their dtoName. */
object PreferredContactMethod {
    @JvmField
    val PLATFORM: ContactPreference = PlatformMethod.PLATFORM

    @JvmStatic
    fun values(): List<ContactPreference> = listOf(
        PlatformMethod.PLATFORM, PhoneMethod.PHONE, ZoomMethod.ZOOM, TeamsMethod.TEAMS, WebexMethod.WEBEX, FaceTimeMethod.FACETIME,
    )
}
