package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Implementations fill the given holder each time it is bound.
 */
public interface ViewHolderBinder {
    void bindViewHolder(RecyclerView.ViewHolder holder);
}
