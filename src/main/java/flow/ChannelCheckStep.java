package flow;

import android.content.Context;

import com.oplus.pay.opensdk.model.PreOrderParameters;
import com.oplus.pay.opensdk.utils.Resource;

import pay.flow.PayStep;
import pay.flow.StepChain;

/**
 * Hands the pay channel of the order to the callback (when set) before the chain goes on.
 */
public final class ChannelCheckStep implements PayStep {

    public PayStep callback;

    @Override
    public final void execute(Context context, PreOrderParameters preOrderParameters, Resource resource, StepChain chain) {
        if (callback != null) {
            callback.execute(context, preOrderParameters, resource, chain);
        }
        chain.execute(context, preOrderParameters, resource, chain);
    }
}
