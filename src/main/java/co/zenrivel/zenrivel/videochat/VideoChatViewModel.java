/*
 * Extends BooleanViewModel without adding any fields or methods of its own.
 */
package co.zenrivel.zenrivel.videochat;

import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel;

public final class VideoChatViewModel extends BooleanViewModel
{
}
