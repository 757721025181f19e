/*
 * Exposes product state through LiveData that starts from an empty state. loadProducts hands a
 * task carrying this view model to the cloud IO executor, and results can be posted back through
 * postProduct.
 */
package app.paycenter;

import android.app.Application;

import androidx.appcompat.widget.y0_2;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.support.CloudIOTaskExecutor;
import payment.ProductState;

public class ProductViewModel extends AndroidViewModel {
    public final MutableLiveData<ProductState> productData = new MutableLiveData<>(new ProductState.ProductStateEmpty());

    public ProductViewModel(Application application) {
        super(application);
    }

    public void loadProducts() {
        CloudIOTaskExecutor.execute(new y0_2(6, this));
    }

    /**
     * postValue may be called from a worker thread; observers get the value on the main thread,
     * and only the latest of several quick posts is delivered.
     */
    public final void postProduct(ProductState state) {
        productData.postValue(state);
    }
}
