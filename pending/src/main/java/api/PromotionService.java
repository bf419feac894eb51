package api;

import it.welvania.android.subscribercount.data.model.Promotion;

import network.ResponseCallback;

public interface PromotionService {

    /**
     * The promotion result arrives only through the callback; the method itself returns nothing.
     */
    void getPromotion(ResponseCallback<Promotion.Result> cb);
}
