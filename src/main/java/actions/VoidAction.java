package actions;

/**
 * An action of no arguments and no result, run by Rx callbacks (e.g. on completion).
 */
public interface VoidAction extends io.reactivex.rxjava3.functions.Action {
}
