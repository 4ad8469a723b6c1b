/*
 * Empty abstract base type for items in the cohort package.
 */
package co.zenrivel.zenrivel.coaching.plan.group.cohort;

public abstract class AbstractCohortItem {
}
