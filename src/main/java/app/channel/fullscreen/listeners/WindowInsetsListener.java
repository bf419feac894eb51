/*
 * One shared, stateless insets listener that consumes the system window insets, so they are not
 * passed on to the view's children.
 */
package app.channel.fullscreen.listeners;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {

    public static final WindowInsetsListener INSTANCE = new WindowInsetsListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return insets.consumeSystemWindowInsets();
    }
}
