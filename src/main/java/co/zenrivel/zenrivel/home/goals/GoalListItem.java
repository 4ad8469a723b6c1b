/*
 * Empty abstract class with no members, usable only as a supertype.
 */
package co.zenrivel.zenrivel.home.goals;

public abstract class GoalListItem { }
