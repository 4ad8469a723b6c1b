/*
 * An InterstitialEvent subclass that wraps one NavigationPath for observers.
 */
package co.zenrivel.zenrivel.activities.interstitial

import co.zenrivel.zenrivel.navigation.NavigationPath

class InterstitialNavigation(val navPath: NavigationPath) : InterstitialEvent()
