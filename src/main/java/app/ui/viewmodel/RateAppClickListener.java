/*
 * On click, opens the app's store listing page through an ACTION_VIEW intent started from the
 * About fragment.
 */
package app.ui.viewmodel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import it.welvania.android.subscribercount.ui.about.AboutFragment;

public final class RateAppClickListener implements View.OnClickListener {

    public final AboutFragment fragment;

    @Override
    public final void onClick(View view) {
        String url = "https://play.google.com/store/apps/details?id=com.example.counter";
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException when no installed app can handle viewing
        // this URI.
        this.fragment.startActivity(intent);
    }

    public RateAppClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }
}
