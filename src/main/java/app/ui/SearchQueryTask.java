package app.ui;

import app.events.SearchEvent;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Timer task that posts a search event for the channel.
 */
public final class ChannelRefreshTask extends TimerTask {
    public final String channelId;

    @Override
    public void run() {

        // Runs on the Timer's thread, not the main thread, so the event is posted from there.
        EventBus.getDefault().post(new SearchEvent(this.channelId, true));
    }

    public ChannelRefreshTask(String channelId) {

        this.channelId = channelId;
    }
}
