package refs;

/** Work that H_2 kind 11 runs while it is still reachable. */
public interface RefAction {
    void run();
}
