package ga;

/**
 * An action run for its effect, usable wherever RxJava takes an action.
 */
public interface a_2 extends io.reactivex.rxjava3.functions.Action {
}
