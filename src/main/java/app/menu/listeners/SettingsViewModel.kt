/*
 * View model with no members of its own beyond BaseViewModel.
 */
package app.menu.listeners

import android.app.Application
import app.ui.base.BaseViewModel

class SettingsViewModel(application: Application) : BaseViewModel(application) {

}
