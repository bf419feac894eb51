/*
 * Lets updateChart be passed wherever a Runnable is taken; each run calls it once on the same
 * owner.
 */
package app.channel.fullscreen.listeners;

/**
 * Wraps updateChart on the owning view model for deferred execution.
 */
public final class UpdateChartRunnable implements Runnable {

    public final FullscreenViewModel owner;

    @Override
    public final void run() {
        this.owner.updateChart();
    }

    public UpdateChartRunnable(FullscreenViewModel owner) {
        this.owner = owner;
    }
}
