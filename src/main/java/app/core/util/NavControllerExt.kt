package app.core.util

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Navigates by an action of the current destination, or to a destination by id, if either exists
 */
fun NavController.navigateSafe(
    @IdRes resId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    // Ids that are neither are skipped silently, so nothing navigates and no error is
    // raised.
    if (currentDestination?.getAction(resId) != null || this.graph?.findNode(resId) != null) {
        navigate(resId, args, navOptions, navigatorExtras)
    }
}
