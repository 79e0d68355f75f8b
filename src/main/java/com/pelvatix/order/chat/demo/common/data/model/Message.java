/*
 * A chat message model that exposes its text, author, time and image URL through IMessage and
 * MessageContentType.Image. The id, author and text are fixed, while the time, image and card are
 * set afterwards. showAsCard switches getText from the plain text to a text built from the card.
 * createdAt and the image URL are null until they are set.
 */
package com.pelvatix.order.chat.demo.common.data.model;

import com.pelvatix.base.chatkit.commons.models.IMessage;
import com.pelvatix.base.chatkit.commons.models.MessageContentType;

import java.util.Date;

/** A chat message: text, a picture (image) or, when shown as a card, an order card. */
public class Message implements IMessage, MessageContentType.Image {
    private final String id;
    private final Author user;
    private final String text;
    private Date createdAt;
    private Image image;
    private Card card;
    private boolean asCard;

    public Message(String id, Author user, String text) {
        this.id = id;
        this.user = user;
        this.text = text;
    }

    @Override
    public String getId() {
        return id;
    }

    /** The text, or for a message shown as a card the card's filled fields, one a line. */
    @Override
    public String getText() {
        if (!asCard || card == null) return text;
        StringBuilder sb = new StringBuilder();
        // Fields are read in this order, not the constructor's: a title of New order, an order
        // number of 12, no products and a blank phone give two lines, New order then 12.
        for (String s : new String[]{card.title, card.orderNum, card.products, card.phone, card.remarks, card.time}) {
            // Null and blank fields are skipped and each kept field is trimmed, so no empty lines
            // appear.
            if (s != null && !s.trim().isEmpty()) sb.append(sb.length() > 0 ? "\n" : "").append(s.trim());
        }
        return sb.toString();
    }

    @Override
    public Author getUser() {
        return user;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String getImageUrl() {
        return image == null ? null : image.url;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public void showAsCard() {
        // No call turns this back off.
        asCard = true;
    }

    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }
    }

    /** An order card: title, products (one a line), order number, phone, remarks and trade time. */
    public static class Card {
        private final String title, products, orderNum, phone, remarks, time;

        public Card(String title, String products, String orderNum, String phone, String remarks, String time) {
            this.title = title;
            this.products = products;
            this.orderNum = orderNum;
            this.phone = phone;
            this.remarks = remarks;
            this.time = time;
        }
    }
}
