/*
 * A ProductViewModel whose product loading submits its own task to the cloud IO executor in place
 * of the base class task, passing this view model to it.
 */
package app.paycenter;

import android.app.Application;

import androidx.activity.k_2;

import app.support.CloudIOTaskExecutor;

public final class PayOrderViewModel extends ProductViewModel {

    public PayOrderViewModel(Application application) {
        super(application);
    }

    @Override
    public final void loadProducts() {
        CloudIOTaskExecutor.execute(new k_2(8, this));
    }
}
