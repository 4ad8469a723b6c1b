/*
 * Empty marker interface implemented by ReplyToScreenAction and ScrollToPageAction.
 */
package co.zenrivel.zenrivel.ixvetor.message;

public interface MessageAction {
}
