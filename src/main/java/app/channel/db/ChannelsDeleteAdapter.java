package app.channel.db;

public class ChannelsDeleteAdapter extends b.x.k_2 {
    public final AlertDaoImpl database;

    public ChannelsDeleteAdapter(AlertDaoImpl database, b.x.g_2 __db) {
        super(__db);
        this.database = database;
    }

    @Override
    public String d() {
        // Targets channels, not alerts, and takes no arguments, so it clears every row of that
        // table.
        return "DELETE FROM channels";
    }
}
