/*
 * Field-less navigation event used through its shared instance; equality is identity.
 */
package co.zenrivel.zenrivel;

public final class LaunchSchedule
    implements NavigationEvent
{
    public static final LaunchSchedule instance = new LaunchSchedule();
}
