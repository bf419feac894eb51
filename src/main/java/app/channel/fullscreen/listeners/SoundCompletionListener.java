/*
 * When playback completes, releases the player the view model currently holds and sets it to null,
 * so the view model is not left holding a released player.
 */
package app.channel.fullscreen.listeners;

import android.media.MediaPlayer;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    public final SubscriberCountCallback owner;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // This releases the view model's current player, not the mediaPlayer argument, and the two
        // differ if the view model has already switched players.
        MediaPlayer player = this.owner.viewModel.getCurrentPlayer();
        if (player != null) {
            player.release();
        }

        this.owner.viewModel.setCurrentPlayer(null);
    }

    public SoundCompletionListener(SubscriberCountCallback owner) {
        this.owner = owner;
    }
}
