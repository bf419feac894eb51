package com.github.rubensousa.bottomsheetbuilder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for bottomsheetbuilder's BottomSheetBuilder (com.github.rubensousa:bottomsheetbuilder 1.6, served by no
 * registry here): createDialog gives a bottom-sheet dialog listing the titles and items in the order added. A click
 * on an item closes the dialog and hands the listener a MenuItem whose itemId is the id given to addItem.
 * Only the list mode.
 */
public class BottomSheetBuilder {
    public static final int MODE_LIST = 0;

    private final Context context;
    @SuppressLint("RestrictedApi")
    private final MenuBuilder menu;
    /** Titles (String) and items (MenuItem), in the order added. */
    private final List<Object> rows = new ArrayList<>();
    private int mode = MODE_LIST;
    private BottomSheetItemClickListener listener;

    @SuppressLint("RestrictedApi")
    public BottomSheetBuilder(Context context) {
        this.context = context;
        this.menu = new MenuBuilder(context);
    }

    /** Kept only: the stand-in always lists. */
    public BottomSheetBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public BottomSheetBuilder addTitleItem(String title) {
        rows.add(title);
        return this;
    }

    public BottomSheetBuilder addItem(int id, String title, Drawable icon) {
        rows.add(menu.add(Menu.NONE, id, Menu.NONE, title).setIcon(icon));
        return this;
    }

    public BottomSheetBuilder setItemClickListener(BottomSheetItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public BottomSheetMenuDialog createDialog() {
        BottomSheetMenuDialog dialog = new BottomSheetMenuDialog(context);
        // The rows go into a plain LinearLayout with no scrolling view around it, so a sheet
        // taller than the screen cannot be scrolled, unlike the library, whose list mode shows its
        // items in a RecyclerView.
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(16);
        list.setPadding(0, dp(8), 0, dp(8));
        for (Object row : rows) {
            TextView view = new TextView(context);
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER_VERTICAL);
            if (row instanceof MenuItem) {
                MenuItem item = (MenuItem) row;
                view.setText(item.getTitle());
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                Drawable icon = item.getIcon();
                if (icon != null) {
                    icon.setBounds(0, 0, dp(24), dp(24));
                    view.setCompoundDrawablesRelative(icon, null, null, null);
                    view.setCompoundDrawablePadding(dp(32));
                }
                TypedValue background = new TypedValue();
                if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true)) {
                    view.setBackgroundResource(background.resourceId);
                }
                view.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onBottomSheetItemClick(item);
                    }
                });
            } else {
                view.setText((String) row);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                view.setAlpha(0.6f);
            }
            list.addView(view);
        }
        dialog.setContentView(list);
        return dialog;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
