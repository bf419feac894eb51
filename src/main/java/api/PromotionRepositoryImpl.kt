/*
 * Fetches the promotion by enqueuing PromotionApiService's call, so the result or failure goes to
 * the supplied Retrofit callback.
 */
package api

import app.api.PromotionApiService
import it.welvania.android.subscribercount.data.model.Promotion
import retrofit2.Callback

class PromotionRepositoryImpl(private val apiService: PromotionApiService) : PromotionService {

    override fun getPromotion(callback: Callback<Promotion.Result>) {
        apiService.getPromotion().enqueue(callback)
    }

}
