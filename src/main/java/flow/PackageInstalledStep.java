/*
 * A pay-flow check step. It marks the resource with CheckInstall when no installed pay app package
 * is found, and then always passes control to the chain.
 */
package flow;

import android.content.Context;
import android.text.TextUtils;

import app.identity.AppInfoUtils;

import com.oplus.pay.opensdk.eum.PaySdkEnum;
import com.oplus.pay.opensdk.model.PreOrderParameters;
import com.oplus.pay.opensdk.utils.Resource;

import pay.flow.PayStep;
import pay.flow.StepChain;

/**
 * Fails with CheckInstall when none of the pay apps is installed.
 */
public final class PackageInstalledStep implements PayStep {

    @Override
    public final void execute(Context context, PreOrderParameters preOrderParameters, Resource resource, StepChain chain) {
        if (TextUtils.isEmpty(AppInfoUtils.getInstalledAppPackage(context))) {
            resource.updateStatus(PaySdkEnum.CheckInstall);
        }
        // The chain runs on after the status change, so this step does not stop the flow by
        // itself.
        chain.execute(context, preOrderParameters, resource, chain);
    }
}
