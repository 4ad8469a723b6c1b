/*
 * The final value ManageStateLoader emits: the user, the organization fetched for that user, and
 * the assembled ManageData.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.models.Organization
import co.zenrivel.zenrivel.models.User

data class ManageState(
    val user: User,
    val organization: Organization,
    val manageData: ManageData
)
