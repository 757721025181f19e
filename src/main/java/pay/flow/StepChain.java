/*
 * Runs PayStep instances in the order added, sharing one index: each call runs the step at index
 * and advances it, and that step calls chain.execute again to continue. The run ends when the
 * index reaches the list size or the Resource status is not CheckSuccess; the index is never
 * reset.
 */
package pay.flow;

import android.content.Context;

import com.oplus.pay.opensdk.eum.PaySdkEnum;
import com.oplus.pay.opensdk.model.PreOrderParameters;
import com.oplus.pay.opensdk.utils.Resource;

import java.util.ArrayList;

public final class StepChain implements PayStep {

    public final ArrayList<PayStep> steps;
    public int index;

    public StepChain() {
        this.steps = new ArrayList<>();
        this.index = 0;
    }

    @Override
    public final void execute(
            Context context,
            PreOrderParameters preOrderParameters,
            Resource resource,
            StepChain chain
    ) {
        if (index == steps.size()) {
            return;
        }
        if (resource.getCode() != PaySdkEnum.CheckSuccess.getCode()) {
            return;
        }
        PayStep step = this.steps.get(index);
        // Advanced before the step runs, so the step's nested call to the chain picks the next
        // step.
        this.index++;
        step.execute(context, preOrderParameters, resource, chain);
    }

    public final void addStep(PayStep stepExecutor) {
        this.steps.add(stepExecutor);
    }
}
