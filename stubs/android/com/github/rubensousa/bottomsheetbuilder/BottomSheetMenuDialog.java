package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Stand-in for bottomsheetbuilder's BottomSheetMenuDialog (served by no registry here): the Material bottom-sheet
 * dialog that BottomSheetBuilder.createDialog fills.
 */
public class BottomSheetMenuDialog extends BottomSheetDialog {

    public BottomSheetMenuDialog(Context context) {
        super(context);
    }
}
