/*
 * Field-less navigation event used through its shared instance; equality is identity.
 */
package co.zenrivel.zenrivel;

public final class LaunchSettings
    implements NavigationEvent
{
    public static final LaunchSettings instance = new LaunchSettings();
}
