package app.channel.db;

/**
 * There is no WHERE clause, so every channels row goes. The alerts table is untouched.
 */
public class DeleteAllChannelsStatement extends b.x.k_2 {
    public final app.channel.db.ChannelDaoImpl dao;

    public DeleteAllChannelsStatement(ChannelDaoImpl dao, b.x.g_2 database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String d() {
        return "DELETE FROM channels";
    }
}
