package co.zenrivel.zenrivel.home.goals;

/**
 * Base type for header rows; it holds no state.
 */
public abstract class GoalsHeaderItem { }
