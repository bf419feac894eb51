package app.channel.fullscreen.listeners;

/**
 * Wraps triggerFetch on the owning view model so it can run later.
 */
public final class MediaStartRunnable implements Runnable {

    public final FullscreenViewModel owner;

    @Override
    public final void run() {
        this.owner.fetchSubscriberCount();
    }

    public MediaStartRunnable(FullscreenViewModel owner) {
        super();
        this.owner = owner;
    }
}
