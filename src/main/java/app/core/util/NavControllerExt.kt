package app.core.util

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Navigates to a destination by id if graph contains one
 */
fun NavController.navigateSafe(
    @IdRes resId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    // Ids not found in the graph are skipped silently, so nothing navigates and no error is
    // raised.
    if (this.graph?.findNode(resId) != null) {
        navigate(resId, args, navOptions, navigatorExtras)
    }
}
