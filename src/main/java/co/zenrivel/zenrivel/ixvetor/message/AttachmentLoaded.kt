/*
 * Message state signalling that an attachment has loaded, carrying its details.
 */
package co.zenrivel.zenrivel.ixvetor.message

data class AttachmentLoaded(val attachment: AttachmentInfo) : MessageState
