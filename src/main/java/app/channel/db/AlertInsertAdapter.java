package app.channel.db;

import it.welvania.android.subscribercount.data.model.Alert;

public class AlertInsertAdapter extends b.x.c_2<Alert> {
    public final AlertDaoImpl database;

    public AlertInsertAdapter(AlertDaoImpl database, b.x.g_2 __db) {
        super(__db);
        this.database = database;
    }

    @Override
    public String d() {
        // OR REPLACE turns a unique-key conflict into a replacement of the old row, so inserting a
        // known alert overwrites it.
        return "INSERT OR REPLACE INTO `alerts`(`channelId`,`channelTitle`,`avatarUrl`,`subscribersGoal`,`subscribers`,`tries`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void a(b.A.a.f_2 stmt, Alert value) {
        // Placeholders are 1-based and follow the column list order; a null text value binds as
        // SQL NULL.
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
    }
}
