// Stand-in for MaterialList's CardProvider (com.dexafree.materialList): holds a card's layout, texts and
// actions and binds them to the inflated card view. Texts go to the views named title, subtitle and
// supportingText when the layout has them; colours are colour resources.
package com.dexafree.materialList.card;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

public class CardProvider<T extends CardProvider> {
    private Context context;
    private Card.Builder builder;
    private int layoutId;
    private String title;
    private String subtitle;
    private String description;
    private int titleColor;
    private int subtitleColor;
    private int descriptionColor;
    private final Map<Integer, Action> actions = new LinkedHashMap<>();

    void attach(Card.Builder builder, Context context) {
        this.builder = builder;
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public Context getContext() {
        return context;
    }

    public int getLayout() {
        return layoutId;
    }

    public T setLayout(int layoutId) {
        this.layoutId = layoutId;
        return self();
    }

    public T setTitle(String title) {
        this.title = title;
        return self();
    }

    public T setTitle(int titleRes) {
        return setTitle(context.getString(titleRes));
    }

    /**
     * The value is taken as a colour resource and resolved in render. The library's setTitleColor
     * takes a colour value, and only setTitleResourceColor takes a resource.
     */
    public T setTitleColor(int colorRes) {
        titleColor = colorRes;
        return self();
    }

    public T setTitleResourceColor(int colorRes) {
        return setTitleColor(colorRes);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public T setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return self();
    }

    public T setSubtitleResourceColor(int colorRes) {
        subtitleColor = colorRes;
        return self();
    }

    public T setDescription(String description) {
        this.description = description;
        return self();
    }

    /**
     * Also treated as a resource here, while the library takes a colour value.
     */
    public T setDescriptionColor(int colorRes) {
        descriptionColor = colorRes;
        return self();
    }

    /** The action is bound to the view with this id each time the card is rendered. */
    public T addAction(int actionViewId, Action action) {
        actions.put(actionViewId, action);
        return self();
    }

    public Card.Builder endConfig() {
        return builder;
    }

    public void render(View view, Card card) {
        bindText(view, "title", title, titleColor);
        bindText(view, "subtitle", subtitle, subtitleColor);
        bindText(view, "supportingText", description, descriptionColor);
        for (Map.Entry<Integer, Action> entry : actions.entrySet()) {
            View actionView = view.findViewById(entry.getKey());
            if (actionView != null) entry.getValue().onRender(actionView, card);
        }
    }

    private static void bindText(View root, String idName, String text, int colorRes) {
        View view = findByName(root, idName);
        if (!(view instanceof TextView)) return;
        if (text != null) ((TextView) view).setText(text);
        if (colorRes != 0) ((TextView) view).setTextColor(ContextCompat.getColor(root.getContext(), colorRes));
    }

    /** Finds a view of the card layout by its id name (the app's layouts carry these ids). */
    protected static View findByName(View root, String idName) {
        Context context = root.getContext();
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }
}
