package app.channel.analytics.history

import com.github.mikephil.charting.data.PieEntry
import kotlin.jvm.functions.Function1
import kotlin.reflect.KDeclarationContainer

/**
 * Bound to one MilestoneFragment. Invoking it with a list of pie entries calls that fragment's
 * showPieEntries.
 */
class PieChartRef(fragment: MilestoneFragment) :
    kotlin.jvm.internal.FunctionReference(1, fragment),
    Function1<List<PieEntry>, Any?> {
    override fun getSignature(): String = "showPieEntries(Ljava/util/List;)V"
    override val name: String = "showPieEntries"
    override fun getOwner(): KDeclarationContainer = MilestoneFragment::class

    override fun invoke(p1: List<PieEntry>) {
        (receiver as MilestoneFragment).showPieEntries(p1)
    }
}
