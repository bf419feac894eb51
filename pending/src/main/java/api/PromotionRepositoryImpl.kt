package api

import app.api.PromotionApiService
import it.welvania.android.subscribercount.data.model.Promotion

class PromotionRepositoryImpl(private val apiService: PromotionApiService) : PromotionService {

    /**
     * The callback goes unchanged to the API call; no result mapping happens here.
     */
    override fun getPromotion(callback: o.d_2<Promotion.Result>) {
        apiService.getPromotion().a(callback)
    }

}
