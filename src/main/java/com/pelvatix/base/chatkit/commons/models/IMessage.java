/*
 * The adapter picks a row's side from getUser's id, shows getText, and adds a time line only when
 * getCreatedAt is non-null.
 */
package com.pelvatix.base.chatkit.commons.models;

import java.util.Date;

/** A chat message the message list shows: its text (or a picture, see {@link MessageContentType}), author and time. */
public interface IMessage {
    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
