package payment;

import com.heytap.cloudkit.libpay.upgrade.http.response.PayResultResponse;

/**
 * The pay result of one order as the result panel shows it.
 */
public abstract class OrderState {

    /** No result known for the order. */
    public static final class OrderStateEmpty extends OrderState {
    }

    /** The result is being queried. */
    public static final class OrderStateLoading extends OrderState {
    }

    /** The order is not paid yet. */
    public static final class Pending extends OrderState {
    }

    /** The order is paid. */
    public static final class Success extends OrderState {
        public final PayResultResponse response;

        public Success(PayResultResponse response) {
            this.response = response;
        }
    }
}
