package app.channel.db;

import it.welvania.android.subscribercount.data.model.Alert;

public class AlertUpdateAdapter extends b.x.b_2<Alert> {
    public final AlertDaoImpl database;

    public AlertUpdateAdapter(AlertDaoImpl database, b.x.g_2 __db) {
        super(__db);
        this.database = database;
    }

    @Override
    public String d() {
        // OR ABORT undoes only this statement on a constraint conflict. Placeholder 7 repeats the
        // channelId, so the key itself never changes.
        return "UPDATE OR ABORT `alerts` SET `channelId` = ?,`channelTitle` = ?,`avatarUrl` = ?,`subscribersGoal` = ?,`subscribers` = ?,`tries` = ? WHERE `channelId` = ?";
    }

    @Override
    public void a(b.A.a.f_2 stmt, Alert value) {
        if (value.getChannelId() == null) {
            stmt.a(1);
        } else {
            stmt.a(1, value.getChannelId());
        }
        if (value.getChannelTitle() == null) {
            stmt.a(2);
        } else {
            stmt.a(2, value.getChannelTitle());
        }
        if (value.getAvatarUrl() == null) {
            stmt.a(3);
        } else {
            stmt.a(3, value.getAvatarUrl());
        }
        stmt.a(4, value.getSubscribersGoal());
        stmt.a(5, value.getSubscribers());
        stmt.a(6, value.getTries());
        // With a null id the WHERE matches nothing, because NULL equals nothing, so no row is
        // updated.
        if (value.getChannelId() == null) {
            stmt.a(7);
        } else {
            stmt.a(7, value.getChannelId());
        }
    }
}
