/*
 * Declares one asynchronous call that hands a promotion result to a Retrofit callback instead of
 * returning it.
 */
package api;

import it.welvania.android.subscribercount.data.model.Promotion;

import retrofit2.Callback;

public interface PromotionService {

    void getPromotion(Callback<Promotion.Result> cb);
}
