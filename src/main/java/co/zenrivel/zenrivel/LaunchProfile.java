/*
 * Field-less navigation event used through one shared instance; equality is identity.
 */
package co.zenrivel.zenrivel;

public final class LaunchProfile
    implements NavigationEvent
{
    public static final LaunchProfile instance = new LaunchProfile();
}
