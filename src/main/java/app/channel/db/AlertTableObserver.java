package app.channel.db;

import java.util.Set;

/**
 * The set of changed tables is ignored; any notification refreshes the owner.
 */
public class AlertTableObserver extends b.x.e_2.b_2 {
    public final AlertLiveData owner;

    public AlertTableObserver(AlertLiveData owner, String first, String... rest) {
        super(first, rest);
        this.owner = owner;
    }

    // Invalidates the live data so the query runs again after the table changed.
    @Override
    public void a(Set<String> tables) {
        owner.c();
    }
}
