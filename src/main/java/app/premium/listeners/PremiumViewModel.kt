/*
 * View model with no members of its own beyond BaseViewModel.
 */
package app.premium.listeners

import android.app.Application
import app.ui.base.BaseViewModel

class PremiumViewModel(application: Application) : BaseViewModel(application) {

}
