/*
 * Wraps StartViewModel.refresh so it can be passed wherever a () -> Unit is expected, such as
 * SwipeRefreshListener's argument.
 */
package app.ui.start

/**
 * Function object that refreshes the start screen's counts now.
 */
class RefreshFunctionReference(private val viewModel: StartViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}
