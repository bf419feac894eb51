/*
 * Fragment helpers that restyle the host activity: the action bar's title and colour, and the
 * bottom navigation's tints. Each generic helper casts the host to T with as?, so a detached
 * fragment or a host of another type has no effect. The non-generic versions fix T to
 * BaseActivity. Because of that, plain calls need no type argument, and Java can call them, which
 * it cannot do with reified inline functions.
 */
package app.image.glide

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.ui.common.base.BaseActivity

/**
 * Does nothing unless the host activity is a T with a support action bar.
 */
inline fun <reified T: BaseActivity> Fragment.setTitle(title: String) {
    (activity as? T)?.supportActionBar?.setTitle(title)
}

inline fun <reified T: BaseActivity> Fragment.setNavItemTint(color: Int) {
    // Silently does nothing unless the host is a T with a BottomNavigationView at mainNavigation
    // that already has an icon tint.
    val bottomNav = (activity as? T)?.findViewById<View>(R.id.mainNavigation) as? BottomNavigationView
    val iconTint = bottomNav?.itemIconTintList
    if (bottomNav != null && iconTint != null) {
        // Checked items get the new color. Unchecked items keep their current unchecked tint, with
        // black as the fallback. Icons and labels share this list.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                color,
                iconTint.getColorForState(intArrayOf(-android.R.attr.state_checked), Color.BLACK)
            )
        )
        // state_checked comes first because a ColorStateList uses the first state set that
        // matches. For example, a checked item matches the first row and gets color. Any separate
        // text colours the nav bar had are replaced by this list.
        bottomNav.itemIconTintList = colorStateList
        bottomNav.setItemTextColor(colorStateList)
    }
}

/**
 * Does nothing unless the host activity is a T with a support action bar.
 */
inline fun <reified T: BaseActivity> Fragment.setActionBarColor(color: Int) {
    (activity as? T)?.supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
}

/**
 * The helpers above for any BaseActivity host.
 */
fun Fragment.setActionBarTitle(title: String) = setTitle<BaseActivity>(title)

/**
 * The JvmName gives this function its own JVM name, since the generic setActionBarColor with the
 * same receiver and Int parameter would compile to the same signature.
 */
@JvmName("setActionBarColorOfHost")
fun Fragment.setActionBarColor(color: Int) = setActionBarColor<BaseActivity>(color)

fun Fragment.tintNavIcons(color: Int) = setNavItemTint<BaseActivity>(color)
