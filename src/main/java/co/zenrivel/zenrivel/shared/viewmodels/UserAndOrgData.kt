/*
 * Pairs a user with their organization for downstream collectors.
 */
package co.zenrivel.zenrivel.shared.viewmodels

import app.models.OrganizationKmp
import app.models.UserKmp

data class UserAndOrgData(
    val user: UserKmp,
    val organization: OrganizationKmp
)
