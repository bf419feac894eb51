/*
 * Keeps one process-wide AppCore in the companion's instance, created by init with the application
 * and debug flag; its colors are read by CustomTabs and can be replaced through setColors. Reading
 * instance before init throws UninitializedPropertyAccessException.
 */
package app.core2

import android.app.Application
import android.os.Build
import android.util.Log

/**
 * Application wide configuration & dependency provider
 */
class AppCore {

    lateinit var application: Application

    var debugMode: Boolean = false

    var primaryColor = android.R.attr.colorPrimary
    /**
     * Below API 25 this takes primaryColor's initial value.
     */
    var secondaryColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        android.R.attr.colorSecondary
    } else {
        primaryColor
    }

    companion object {
        lateinit var instance: AppCore

        /**
         * Each call builds a new AppCore, dropping colors set earlier, so setColors must come
         * after init.
         */
        fun init(application: Application, debugMode: Boolean) {
            instance = AppCore()
            instance.application = application
            instance.debugMode = debugMode
            // debugMode is only known once it has been set, not in the constructor
            if (debugMode) {
                Log.i("TesselKit", "Debugging mode has been enabled.")
            }
        }

        /**
         * Writes to the current instance, so it throws if init has not run.
         */
        fun setColors(primaryColor: Int, secondaryColor: Int) {
            instance.primaryColor = primaryColor
            instance.secondaryColor = secondaryColor
        }
    }

    /**
     * Runs on every construction, so it logs once per init call.
     */
    init {
        Log.i("TesselKit", "TesselKit library has been initialized successfully.")
    }
}
