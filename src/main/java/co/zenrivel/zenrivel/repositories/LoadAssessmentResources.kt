/*
 * Fetches assessment resources and returns only their resources list.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.ResourceDto

suspend fun InsightsRepository.loadAssessmentResources(): List<ResourceDto> {
    return insightsApi.getAssessmentResources().resources
}
