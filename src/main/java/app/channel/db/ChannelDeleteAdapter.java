package app.channel.db;

import it.welvania.android.subscribercount.data.model.Channel;

/**
 * Deletes by channelId alone, ignoring the other fields of the Channel. A channelId with no row
 * deletes nothing.
 */
public class ChannelDeleteAdapter extends b.x.b_2<Channel> {
    public final app.channel.db.ChannelDaoImpl dao;

    public ChannelDeleteAdapter(ChannelDaoImpl dao, b.x.g_2 database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String d() {
        return "DELETE FROM `channels` WHERE `channelId` = ?";
    }

    @Override
    public void a(b.A.a.f_2 stmt, Channel value) {
        if (value.getChannelId() == null) {
            stmt.a(1);
        } else {
            stmt.a(1, value.getChannelId());
        }
    }
}
