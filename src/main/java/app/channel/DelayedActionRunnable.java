/*
 * Runnable that calls the view model's fetchSubscriberCount when run, so the fetch can be posted
 * or scheduled for later.
 */
package app.channel;

public final class DelayedActionRunnable implements Runnable {

    public final ChannelViewModel owner;

    @Override
    public final void run() {

        this.owner.fetchSubscriberCount();
    }

    public DelayedActionRunnable(ChannelViewModel owner) {

        this.owner = owner;
    }
}
