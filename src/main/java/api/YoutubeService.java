/*
 * Declares the channel lookups: subscriber count, info, a channel list, a search and analytics.
 * Each call is asynchronous and delivers its result to an ApiCallback instead of returning it.
 */
package api;

import app.core.ApiCallback;

import it.welvania.android.subscribercount.data.model.Analytics;
import it.welvania.android.subscribercount.data.model.ChannelList;
import it.welvania.android.subscribercount.data.model.Info;
import it.welvania.android.subscribercount.data.model.Search;
import it.welvania.android.subscribercount.data.model.SubscriberCount;

import java.util.List;

public interface YoutubeService {

    void getSubscriberCount(String channelId, ApiCallback<SubscriberCount.Data> cb);

    void getInfo(String channelId, ApiCallback<Info.Data> cb);

    /**
     * All requested channels arrive as one String, and the answer is a list of channels.
     */
    void getChannelList(String channels, ApiCallback<List<ChannelList.Channel>> cb);

    /**
     * A query yields a list of matching channels, not a single one.
     */
    void searchChannels(String query, ApiCallback<List<Search.Channel>> cb);

    void getAnalytics(String channelId, ApiCallback<Analytics.Data> cb);
}
