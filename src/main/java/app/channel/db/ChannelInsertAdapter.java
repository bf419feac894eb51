package app.channel.db;

import it.welvania.android.subscribercount.data.model.Channel;

/**
 * Writes a whole Channel row. INSERT OR REPLACE means an existing row with the same channelId is
 * replaced, not duplicated.
 */
public class ChannelInsertAdapter extends b.x.c_2<Channel> {
    public final app.channel.db.ChannelDaoImpl dao;

    public ChannelInsertAdapter(ChannelDaoImpl dao, b.x.g_2 database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String d() {
        return "INSERT OR REPLACE INTO `channels`(`channelId`,`title`,`description`,`bannerUrl`,`avatarUrl`,`subscribers`,`subscriberDifference`,`hiddenSubscriberCount`,`views`,`videos`,`comments`,`timestamp`,`order`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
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
        // Stored as 1 or 0. Readers treat any nonzero value as true.
        _tmp = value.getHiddenSubscriberCount() ? 1 : 0;
        stmt.a(8, _tmp);
        stmt.a(9, value.getViews());
        stmt.a(10, value.getVideos());
        stmt.a(11, value.getComments());
        stmt.a(12, value.getTimestamp());
        stmt.a(13, value.getOrder());
    }
}
