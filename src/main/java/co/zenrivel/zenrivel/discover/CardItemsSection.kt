/*
 * Models a Discover section of card items under a title, tagged with a section type, and passes
 * its id with the constant 4 to DiscoverSection. Equality covers all four properties, and hashCode
 * and toString keep a data-class layout that includes a subtitle fixed at null.
 */
package co.zenrivel.zenrivel.discover

import co.zenrivel.zenrivel.analytics.events.SectionType
import co.zenrivel.zenrivel.utils.DisplayText

class CardItemsSection(
    val _uniqueId: String,
    val title: DisplayText,
    val cardItems: ArrayList<CardItem?>,
    val sectionType: SectionType
): DiscoverSection(_uniqueId, 4) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardItemsSection) return false
        // cardItems is compared by list equality, so element order and null entries both count.
        return _uniqueId == other._uniqueId && title == other.title && cardItems == other.cardItems && sectionType == other.sectionType
    }

    // the always-null subtitle hashes to 0, which leaves the extra factor of 31
    override fun hashCode(): Int {
        var result = _uniqueId.hashCode() * 31
        result = (title.hashCode() + result) * 961
        result = (cardItems.hashCode() + result) * 31
        return sectionType.hashCode() + result
    }

    override fun toString(): String {
        return "CardItems(_uniqueId=" + _uniqueId + ", title=" + title + ", subtitle=null, cardItems=" + cardItems + ", sectionType=" + sectionType + ")"
    }
}
