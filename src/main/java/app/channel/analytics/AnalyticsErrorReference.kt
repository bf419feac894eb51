package app.channel.analytics

import app.result.AnalyticsState
import it.welvania.android.subscribercount.ui.channel.analytics.AnalyticsFragment
import kotlin.jvm.functions.Function1
import kotlin.reflect.KDeclarationContainer

/**
 * Bound to one fragment. Invoking it with an AnalyticsState hands that state to the fragment's
 * showStateDialog.
 */
class AnalyticsErrorReference(fragment: AnalyticsFragment) : kotlin.jvm.internal.FunctionReference(1, fragment), Function1<AnalyticsState, Any?> {
    override fun getSignature(): String = "showStateDialog(Lapp/result/AnalyticsState;)V"
    override val name: String = "showStateDialog"
    override fun getOwner(): KDeclarationContainer = AnalyticsFragment::class

    override fun invoke(p1: AnalyticsState) {
        (receiver as AnalyticsFragment).showStateDialog(p1)
    }
}
