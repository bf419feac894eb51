package com.github.rubensousa.bottomsheetbuilder.adapter;

import android.view.MenuItem;

/**
 * Stand-in for bottomsheetbuilder's BottomSheetItemClickListener (com.github.rubensousa:bottomsheetbuilder, served
 * by no registry here): told which item of the sheet was clicked.
 */
public interface BottomSheetItemClickListener {

    void onBottomSheetItemClick(MenuItem item);
}
