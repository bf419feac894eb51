/*
 * On click, opens an email composer addressed to the support address, started from the About
 * fragment through Anko's email helper.
 */
package app.ui.viewmodel;

import android.view.View;

import it.welvania.android.subscribercount.ui.about.AboutFragment;

import org.jetbrains.anko.support.v4.SupportIntentsKt;

public final class EmailClickListener implements View.OnClickListener {

    public final AboutFragment fragment;

    @Override
    public final void onClick(View view) {

        // The subject and text are left empty
        SupportIntentsKt.email(this.fragment, "help@support.example", "", "");
    }

    public EmailClickListener(AboutFragment fragment) {

        this.fragment = fragment;
    }
}
