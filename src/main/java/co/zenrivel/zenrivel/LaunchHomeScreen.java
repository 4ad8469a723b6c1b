/*
 * Field-less navigation event used through its shared instance; equality is identity.
 */
package co.zenrivel.zenrivel;

public final class LaunchHomeScreen
    implements NavigationEvent
{
    public static final LaunchHomeScreen instance = new LaunchHomeScreen();
}
