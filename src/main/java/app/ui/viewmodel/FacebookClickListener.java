/*
 * On click, opens a fixed redirect link through an ACTION_VIEW intent started from the About
 * fragment.
 */
package app.ui.viewmodel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import it.welvania.android.subscribercount.ui.about.AboutFragment;

public final class FacebookClickListener implements View.OnClickListener {

    public final AboutFragment fragment;

    @Override
    public final void onClick(View view) {
        String url = "https://links.example/redirect/facebook";
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException when no installed app can handle viewing
        // this URI.
        this.fragment.startActivity(intent);
    }

    public FacebookClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }
}
