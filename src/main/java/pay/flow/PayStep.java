/*
 * One step of the pay flow; implementations do their check and then call chain.execute to let the
 * next step run.
 */
package pay.flow;

import android.content.Context;

import com.oplus.pay.opensdk.model.PreOrderParameters;
import com.oplus.pay.opensdk.utils.Resource;

public interface PayStep {

    void execute(
            Context context,
            PreOrderParameters preOrderParameters,
            Resource resource,
            StepChain chain
    );
}
