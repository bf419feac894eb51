/*
 * Adds no members of its own to BaseViewModel and takes only the Application.
 */
package app.ui.viewmodel

import android.app.Application
import app.ui.base.BaseViewModel

class AppViewModel(application: Application) : BaseViewModel(application)
