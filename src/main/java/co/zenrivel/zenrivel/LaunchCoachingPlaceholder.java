/*
 * Field-less navigation event reached through one shared instance; equality stays identity-based.
 */
package co.zenrivel.zenrivel;

public final class LaunchCoachingPlaceholder 
    implements NavigationEvent
{
    public static final LaunchCoachingPlaceholder instance = new LaunchCoachingPlaceholder();
}
