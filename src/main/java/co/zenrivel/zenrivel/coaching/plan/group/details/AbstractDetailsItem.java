/*
 * Empty abstract base type for items in the details package.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details;

public abstract class AbstractDetailsItem {
}
