/*
 * Applies one GrowthRepository write to each focus-area list it receives: kind 0 adds the areas as
 * entities, 1 hands them to replaceSelections, and any other kind deletes stored focus areas
 * without using the list.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.GrowthFocusArea

class FocusAreaCallback(private val repository: GrowthRepository, private val kind: Int) : (List<GrowthFocusArea>) -> Unit {
    override fun invoke(list: List<GrowthFocusArea>) {
        when (kind) {
            0 -> {
                repository.growthFocusAreaDao.addGrowthFocusAreaEntities(list)
            }
            1 -> {
                repository.replaceSelections(list)
            }
            else -> {
                repository.growthFocusAreaDao.deleteGrowthFocusAreas()
            }
        }
    }
}
