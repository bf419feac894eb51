/*
 * Links the search view to the event bus and navigation. Opening search posts
 * SearchToggleEvent(true) and navigates from the start screen to the search screen. Closing it
 * posts false and pops the back stack. The two animation callbacks do nothing.
 */
package app.ui;

import com.ferfalk.simplesearchview.SimpleSearchView;

import app.events.SearchToggleEvent;

import app.core.util.NavControllerExtKt;

import it.welvania.android.subscribercount.R;
import it.welvania.android.subscribercount.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;

public final class MainSearchListener implements SimpleSearchView.SearchViewListener {

    public final MainActivity activity;


    @Override
    public void onSearchViewShownAnimation() {

    }

    @Override
    public void onSearchViewClosedAnimation() {

    }

    @Override
    public void onSearchViewShown() {

        EventBus.getDefault().post(new SearchToggleEvent(true));

        // args, options and extras take their defaults
        NavControllerExtKt.navigateSafe(this.activity.getNavigationController(),
                                        R.id.action_startFragment_to_searchFragment,
                                        null,
                                        null,
                                        null);
    }

    @Override
    public void onSearchViewClosed() {

        EventBus.getDefault().post(new SearchToggleEvent(false));

        // Pops whatever entry is on top of the back stack, which undoes the navigation in
        // onSearchViewShown only while the search screen is still on top.
        this.activity.getNavigationController().popBackStack();
    }

    public MainSearchListener(MainActivity activity) {

        this.activity = activity;
    }
}
