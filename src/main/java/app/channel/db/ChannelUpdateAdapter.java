package app.channel.db;

import it.welvania.android.subscribercount.data.model.Channel;

/**
 * Updates the row whose channelId matches. A Channel with no existing row changes nothing and is
 * not inserted. OR ABORT stops the statement on a constraint violation.
 */
public class ChannelUpdateAdapter extends b.x.b_2<Channel> {
    public final app.channel.db.ChannelDaoImpl dao;

    public ChannelUpdateAdapter(ChannelDaoImpl dao, b.x.g_2 database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String d() {
        return "UPDATE OR ABORT `channels` SET `channelId` = ?,`title` = ?,`description` = ?,`bannerUrl` = ?,`avatarUrl` = ?,`subscribers` = ?,`subscriberDifference` = ?,`hiddenSubscriberCount` = ?,`views` = ?,`videos` = ?,`comments` = ?,`timestamp` = ?,`order` = ? WHERE `channelId` = ?";
    }

    @Override
    public void a(b.A.a.f_2 stmt, Channel value) {
        if (value.getChannelId() == null) {
            stmt.a(1);
        } else {
            stmt.a(1, value.getChannelId());
        }
        if (value.getTitle() == null) {
            stmt.a(2);
        } else {
            stmt.a(2, value.getTitle());
        }
        if (value.getDescription() == null) {
            stmt.a(3);
        } else {
            stmt.a(3, value.getDescription());
        }
        if (value.getBannerUrl() == null) {
            stmt.a(4);
        } else {
            stmt.a(4, value.getBannerUrl());
        }
        if (value.getAvatarUrl() == null) {
            stmt.a(5);
        } else {
            stmt.a(5, value.getAvatarUrl());
        }
        stmt.a(6, value.getSubscribers());
        stmt.a(7, value.getSubscriberDifference());
        final int _tmp;
        _tmp = value.getHiddenSubscriberCount() ? 1 : 0;
        stmt.a(8, _tmp);
        stmt.a(9, value.getViews());
        stmt.a(10, value.getVideos());
        stmt.a(11, value.getComments());
        stmt.a(12, value.getTimestamp());
        stmt.a(13, value.getOrder());
        // channelId is bound twice, as SET value 1 and WHERE value 14, so the key is rewritten to
        // its own value.
        if (value.getChannelId() == null) {
            stmt.a(14);
        } else {
            stmt.a(14, value.getChannelId());
        }
    }
}
