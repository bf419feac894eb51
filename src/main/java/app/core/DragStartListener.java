/*
 * One callback through which a row hands its holder over for dragging.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts dragging the given holder (its row's handle was touched).
 */
public interface DragStartListener {
    void onStartDrag(RecyclerView.ViewHolder holder);
}
