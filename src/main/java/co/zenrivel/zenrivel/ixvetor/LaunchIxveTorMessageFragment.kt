/*
 * Route to the message screen for one artifact, with its view data and the section it came from.
 */
package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.analytics.events.ArtifactSource

internal data class LaunchIxveTorMessageFragment(val ixveTorViewData: IxveTorViewData, val source: ArtifactSource) : IxveTorRoute()
