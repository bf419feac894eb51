package app.channel.fullscreen.listeners;

import android.media.MediaPlayer;

public final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {

    public final SubscriberCountCallback owner;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Releases the player the view model currently holds: the one that completed, since a
        // player that is replaced is released before it can complete.
        MediaPlayer player = this.owner.viewModel.getCurrentPlayer();
        if (player != null) {
            player.release();
        }

        // Clearing the reference keeps the view model from holding a released player.
        this.owner.viewModel.setCurrentPlayer(null);
    }

    public MusicCompletionListener(SubscriberCountCallback owner) {
        this.owner = owner;
    }
}
