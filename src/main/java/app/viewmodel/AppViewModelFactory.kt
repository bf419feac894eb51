package app.viewmodel

import android.app.Application

import app.ui.base.BaseViewModel

/**
 * Adds no members to BaseViewModel; only passes the Application through.
 */
class AppViewModelFactory(application: Application) : BaseViewModel(application)
