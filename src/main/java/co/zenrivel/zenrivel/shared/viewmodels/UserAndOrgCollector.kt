/*
 * Wraps a downstream collector, pairing each user emission with its organization and forwarding
 * both as UserAndOrgData. The organization is loaded from the user's organization link only while
 * none is cached on the view model. It is then stored there, so later emissions reuse it even if
 * the link changes.
 */
package co.zenrivel.zenrivel.shared.viewmodels

import co.zenrivel.zenrivel.shared.repositories.impl.OrganizationKmpRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import app.models.UserKmp

class UserAndOrgCollector(
    private val collector: FlowCollector<UserAndOrgData>,
    private val viewModel: AiCoachingViewModel
) : FlowCollector<UserKmp> {
    override suspend fun emit(value: UserKmp) {
        // the organization is fetched only once and cached on the view model
        val organization = viewModel.organization ?: run {
            val orgUrl = value.links.organization.href
            (viewModel.consentRepository as OrganizationKmpRepositoryImpl).getOrganization(
                orgUrl
            )
        }
        viewModel.organization = organization
        collector.emit(
            UserAndOrgData(
                user = value,
                organization = organization
            )
        )
    }

}
