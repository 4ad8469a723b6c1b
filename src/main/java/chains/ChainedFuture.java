package chains;

/** A FutureChain made of one step. */
public class ChainedFuture extends FutureChain {
}
