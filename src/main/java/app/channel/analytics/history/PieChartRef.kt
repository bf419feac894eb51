package app.channel.analytics.history

import com.github.mikephil.charting.data.PieEntry
import kotlin.jvm.functions.Function1
import kotlin.reflect.KDeclarationContainer

/**
 * Bound to one PieHistoryFragment. Invoking it with a list of pie entries calls that fragment's
 * populateChart.
 */
class PieChartRef(pieHistoryFragment: PieHistoryFragment) :
    kotlin.jvm.internal.FunctionReference(1, pieHistoryFragment),
    Function1<List<PieEntry>, Any?> {
    override fun getSignature(): String = "populateChart(Ljava/util/List;)V"
    override val name: String = "populateChart"
    override fun getOwner(): KDeclarationContainer = PieHistoryFragment::class

    override fun invoke(p1: List<PieEntry>) {
        (receiver as PieHistoryFragment).populateChart(p1)
    }
}
