/*
 * A view model that registers a broadcast receiver for four pay response actions and keeps it in a
 * static holder, so each new instance replaces the receiver registered by the previous one. It
 * also carries the selected product and the pay channel that the order task reads.
 */
package app.paycenter;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.heytap.cloudkit.libpay.upgrade.http.response.SpaceProductBaseInfo;

import pay.cloud.TaldeLiaReceiver;
import pay.cloud.TaldeLiaReceiverHolder;
import pay.cloud.ReceiverListener;

public final class TaldeLiaViewModel extends AndroidViewModel implements ReceiverListener {

    public final MutableLiveData<Boolean> resultFlag = new MutableLiveData<>();
    public SpaceProductBaseInfo.ProductInfo selectedProduct;
    public String payChannel;

    public TaldeLiaViewModel(Application application) {
        super(application);
        // Unregisters any receiver left by an earlier instance before installing a new one with
        // this view model as its listener.
        releaseReceiver();
        TaldeLiaReceiverHolder.receiver = new TaldeLiaReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("nearme.pay.response");
        filter.addAction("nearme.pay.response.balance");
        filter.addAction("nearme.pay.response.order");
        filter.addAction("nearme.plugin.aciton.notify.cp_sms_pay");
        application.registerReceiver(TaldeLiaReceiverHolder.receiver, filter, 2);
    }

    @Override
    public final void releaseReceiver() {
        // After a release the holder is null, so a second call finds nothing to unregister and
        // does nothing.
        TaldeLiaReceiver receiver = TaldeLiaReceiverHolder.receiver;
        if (receiver != null) {
            Context context = getApplication();
            // Unregisters through the application context, the same context the constructor
            // registered with.
            context.unregisterReceiver(receiver);
            TaldeLiaReceiverHolder.receiver = null;
        }
    }
}
