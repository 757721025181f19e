/*
 * Holds order state in LiveData that starts with an empty state, so observers receive a non-null
 * value from the start.
 */
package app.paycenter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import payment.OrderState;

public final class OrderViewModel extends ViewModel {
    public final MutableLiveData<OrderState> orderData = new MutableLiveData<>(new OrderState.OrderStateEmpty());
}
