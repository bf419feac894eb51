/*
 * Gives view models the app's repository, data manager and analytics, resolved at construction,
 * plus two API services.
 */
package app.ui.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import it.welvania.android.subscribercount.App
import api.PromotionService
import api.YoutubeService as PrirerenInteractorInterface

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    private val className: String = this.javaClass.name

    /**
     * Each service is fetched on first access only, using Kotlin's default synchronized lazy
     * initialisation.
     */
    protected val prirerenInteractor: PrirerenInteractorInterface by lazy { App.apiComponent().youtubeService() }
    protected val promotionsInteractor: PromotionService by lazy { App.apiComponent().promotionService() }

    val repository = App.appComponent().repository()
    protected val dataManager = App.appComponent().dataManager()
    protected val analytics = App.appComponent().analytics()
}
