/*
 * Click listener for a placeholder item's button that fetches the item's callback on each click
 * and invokes it, so a callback replaced later is the one run.
 */
package app.ui.items;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click listener for a button in the placeholder.
 *
 * @see PlaceholderItem
 */
public final class FunctionClickListener implements View.OnClickListener {

    public final PlaceholderItem.PlaceholderViewHolder viewHolder;

    public final PlaceholderItem owner;

    public FunctionClickListener(PlaceholderItem.PlaceholderViewHolder viewHolder, PlaceholderItem owner) {
        this.viewHolder = viewHolder;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        Function0<Unit> callback = this.owner.getButtonClickCallback();

        // A null callback makes the click do nothing.
        if (callback != null) {
            callback.invoke();
        }

    }

}
