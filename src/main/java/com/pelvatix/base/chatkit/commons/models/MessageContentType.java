/*
 * The adapter tests messages with instanceof Image and shows a picture only when getImageUrl is
 * non-null.
 */
package com.pelvatix.base.chatkit.commons.models;

/** Message kinds besides text. */
public interface MessageContentType {
    /** A message that is a picture: the list shows the image at this url (null: show the text). */
    interface Image extends IMessage {
        String getImageUrl();
    }
}
