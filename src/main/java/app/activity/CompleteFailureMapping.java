/*
 * Builds an int table once, at class load, indexed by CompleteFailureState ordinal, for switches
 * over that enum to read.
 */
package app.activity;

import co.zenrivel.zenrivel.activities.details.ResourceDetailViewModel;

// Maps each CompleteFailureState ordinal to its switch case index.
public abstract class CompleteFailureMapping {
  public static final int[] $SwitchMap$co$zenrivel$zenrivel$activities$details$ResourceDetailViewModel$CompleteFailureState;

  static {
    int[] mapping = new int[ResourceDetailViewModel.CompleteFailureState.values().length];
    // Each constant is set in its own try, so a constant absent at run time leaves its slot at 0,
    // like any unlisted ordinal.
    try {
      mapping[ResourceDetailViewModel.CompleteFailureState.UNKNOWN_ERROR.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ResourceDetailViewModel.CompleteFailureState.ASSESSMENT_INCOMPLETE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$co$zenrivel$zenrivel$activities$details$ResourceDetailViewModel$CompleteFailureState = mapping;
  }
}
