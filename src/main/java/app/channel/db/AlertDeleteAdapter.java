package app.channel.db;

import it.welvania.android.subscribercount.data.model.Alert;

public class AlertDeleteAdapter extends b.x.b_2<Alert> {
    public final AlertDaoImpl database;

    public AlertDeleteAdapter(AlertDaoImpl database, b.x.g_2 __db) {
        super(__db);
        this.database = database;
    }

    @Override
    public String d() {
        return "DELETE FROM `alerts` WHERE `channelId` = ?";
    }

    @Override
    public void a(b.A.a.f_2 stmt, Alert value) {
        // A null id binds NULL, and "= NULL" matches no row in SQL, so nothing is deleted.
        if (value.getChannelId() == null) {
            stmt.a(1);
        } else {
            stmt.a(1, value.getChannelId());
        }
    }
}
