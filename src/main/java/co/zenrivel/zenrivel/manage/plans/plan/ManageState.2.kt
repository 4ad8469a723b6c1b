package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.models.Organization
import co.zenrivel.zenrivel.models.User

/**
 * Holds the user, organization and manage data together as one state value.
 */
data class ManageState(
    val user: User,
    val organization: Organization,
    val manageData: ManageData,
)
