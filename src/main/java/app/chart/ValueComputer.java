/*
 * Contract for computing one float from a data set and a provider.
 */
package app.chart;

import app.parcel.LoginErrorResult;

import app.artifact.ArtifactMessage;

public interface ValueComputer {
  public float measure(LoginErrorResult dataSet, ArtifactMessage provider);
}
