package app.billing;

import c.a.a.a.A;
import c.a.a.a.x;

import java.util.List;

public final class InventoryListener implements A {

    public InventoryListener(QueryInventoryRunnable query) {
        this.query = query;
    }

    public final QueryInventoryRunnable query;

    /**
     * Passes the result code and SKU list through unchanged to the query's callback.
     */
    @Override
    public final void a(int resultCode, List<x> skuList) {
        query.callback.a(resultCode, skuList);
    }
}
