package lifecycle;

/** How far the host of a LifecycleHelper got (0 none, 1 created … 4 stopped) and its saved state. */
public final class LifecycleState {
    public int state;
    public Object savedState;
}
