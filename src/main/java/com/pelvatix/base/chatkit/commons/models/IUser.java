/*
 * The adapter compares getId with its sender id to mark this side's messages.
 */
package com.pelvatix.base.chatkit.commons.models;

/** Author of a chat message; the list tells the two sides apart by id. */
public interface IUser {
    String getId();

    String getName();
}
