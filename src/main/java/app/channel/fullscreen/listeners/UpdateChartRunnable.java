package app.channel.fullscreen.listeners;

/**
 * Wraps triggerChartUpdate on the owning view model for deferred execution.
 */
public final class MediaStopRunnable implements Runnable {

    public final FullscreenViewModel owner;

    @Override
    public final void run() {
        this.owner.updateChart();
    }

    public MediaStopRunnable(FullscreenViewModel owner) {
        super();
        this.owner = owner;
    }
}
