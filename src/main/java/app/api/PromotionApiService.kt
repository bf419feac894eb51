/*
 * Retrofit endpoint: a GET on the relative path promotions, returned as a Call of
 * Promotion.Result.
 */
package app.api

import it.welvania.android.subscribercount.data.model.Promotion
import retrofit2.Call
import retrofit2.http.GET

interface PromotionApiService {

    @GET("promotions")
    fun getPromotion(): Call<Promotion.Result>
}
