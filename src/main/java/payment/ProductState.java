package payment;

import com.heytap.cloudkit.libpay.upgrade.http.response.SpaceProductBaseInfo;

/**
 * What the purchase panels know about the products on offer.
 */
public abstract class ProductState {

    /** Nothing loaded yet. */
    public static final class ProductStateEmpty extends ProductState {
    }

    /** The product query failed; the panel offers a retry. */
    public static final class ProductStateError extends ProductState {
    }

    /** The products from the server; isMore is true for the full list of the more-packages panel. */
    public static final class Loaded extends ProductState {
        public final SpaceProductBaseInfo response;
        public final boolean isMore;

        public Loaded(SpaceProductBaseInfo response, boolean isMore) {
            this.response = response;
            this.isMore = isMore;
        }
    }
}
