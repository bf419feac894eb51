package app.channel.db;

import java.util.Set;

public class ChannelTableObserver extends b.x.e_2.b_2 {
    public final ChannelsLiveData liveData;

    public ChannelTableObserver(ChannelsLiveData liveData, String singleTableName, String...moreTables) {
        super(singleTableName, moreTables);
        this.liveData = liveData;
    }

    @Override
    public void a(Set<String> set) {
        liveData.c();
    }
}
