// Stand-in for MaterialList's Card (com.dexafree.materialList): one card of a MaterialListView, made of the
// provider that lays it out and an optional tag.
package com.dexafree.materialList.card;

import android.content.Context;

public class Card {
    private final CardProvider provider;
    private final Object tag;

    private Card(Builder builder) {
        provider = builder.provider;
        tag = builder.tag;
    }

    public CardProvider getProvider() {
        return provider;
    }

    public Object getTag() {
        return tag;
    }

    public static class Builder {
        private final Context context;
        private CardProvider provider;
        private Object tag;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /** Attaches the provider; it is configured next and returns here through endConfig(). */
        public <T extends CardProvider> T withProvider(T provider) {
            this.provider = provider;
            provider.attach(this, context);
            return provider;
        }

        public Card build() {
            return new Card(this);
        }
    }
}
