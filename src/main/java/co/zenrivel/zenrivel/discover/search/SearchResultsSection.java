/*
 * Empty base type for the sections shown in search results.
 */
package co.zenrivel.zenrivel.discover.search;

public abstract class SearchResultsSection {
}
