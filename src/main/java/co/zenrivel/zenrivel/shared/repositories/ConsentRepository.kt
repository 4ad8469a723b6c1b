package co.zenrivel.zenrivel.shared.repositories

import app.models.OrganizationKmp

/** The member's organization, whose settings decide what the member has consented to. */
interface ConsentRepository {
    suspend fun getOrganization(sid: String): OrganizationKmp
}
