package app.ui.viewmodel;

import android.view.View;

import it.welvania.android.subscribercount.ui.about.AboutFragment;

import lib.intents.android.support.fragment.FragmentIntents;

public final class EmailClickListener implements View.OnClickListener {

    public final AboutFragment fragment;

    @Override
    public final void onClick(View it) {

        // 6: subject and text take their defaults
        FragmentIntents.email(this.fragment, "help@support.example", null, null, 6, null);
    }

    public EmailClickListener(AboutFragment fragment) {

        this.fragment = fragment;
    }
}
