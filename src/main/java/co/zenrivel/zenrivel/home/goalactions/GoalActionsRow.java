/*
 * Empty abstract class with no fields or methods, used only as a common supertype.
 */
package co.zenrivel.zenrivel.home.goalactions;

public abstract class GoalActionsRow {}
