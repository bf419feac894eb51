/*
 * Wraps an AlertsFragment as a one-argument function that passes a list of items to the fragment's
 * updateItems. It also reports reflection metadata (owner, name and JVM signature) that describes
 * it as a reference to that method.
 */
package app.ui.alerts

import com.mikepenz.fastadapter.IItem
import it.welvania.android.subscribercount.ui.alerts.AlertsFragment
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Arity-1 reference bound to the fragment; getName and getSignature must keep matching
 * AlertsFragment.updateItems.
 */
internal class AddAlertsReference(fragment: AlertsFragment) : FunctionReference(1, fragment),
    Function1<List<IItem<*>>, Any?> {

    /**
     * The owner is AlertsFragment's KClass, so reflection treats the fragment class as the
     * declaring container.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AlertsFragment::class.java)
    }

    override val name: String get() {
        return "updateItems"
    }

    override fun getSignature(): String {
        return "updateItems(Ljava/util/List;)V"
    }

    fun updateItems(items: List<IItem<*>>) {
        (receiver as AlertsFragment).updateItems(items)
    }

    /**
     * This is the Function1 entry point; it returns Unit, which fits the Any? result type.
     */
    override fun invoke(items: List<IItem<*>>) {
        updateItems(items)
    }
}
