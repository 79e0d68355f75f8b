/*
 * A chat user for the chat UI's IUser interface, with every field fixed at construction. getId and
 * getName return id and name, while source and online are held alongside them without getters.
 */
package com.pelvatix.order.chat.demo.common.data.model;

import com.pelvatix.base.chatkit.commons.models.IUser;

/** Author of a chat message: id "0" is the shop's side, "1" the other side; name and source as the server gives them. */
public class Author implements IUser {
    private final String id;
    private final String name;
    private final String source;
    private final boolean online;

    public Author(String id, String name, String source, boolean online) {
        this.id = id;
        this.name = name;
        this.source = source;
        this.online = online;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
