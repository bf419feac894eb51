/*
 * Lets fetchSubscriberCount be passed anywhere a Runnable is taken; each run calls it once more on
 * the same owner.
 */
package app.channel.fullscreen.listeners;

/**
 * Wraps fetchSubscriberCount on the owning view model so it can run later.
 */
public final class FetchSubscriberCountRunnable implements Runnable {

    public final FullscreenViewModel owner;

    @Override
    public final void run() {
        this.owner.fetchSubscriberCount();
    }

    public FetchSubscriberCountRunnable(FullscreenViewModel owner) {
        this.owner = owner;
    }
}
