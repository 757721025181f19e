/*
 * A chain step that checks an app is installed: a set packageName must be installed; otherwise at
 * least one of three known packages must be. A failure only marks the shared Resource with
 * CheckInstall. The step still hands control to the chain, which then stops because the status is
 * no longer CheckSuccess.
 */
package pay.flow;

import android.content.Context;
import android.text.TextUtils;

import app.identity.AppInfoUtils;
import app.identity.KnownPackages;

import com.oplus.pay.opensdk.eum.PaySdkEnum;
import com.oplus.pay.opensdk.model.PreOrderParameters;
import com.oplus.pay.opensdk.utils.Resource;

/**
 * 根据包名校验是否安装
 */
public final class PackageCheckStep implements PayStep {

    public String packageName;

    @Override
    public final void execute(
            Context context,
            PreOrderParameters preOrderParameters,
            Resource resource,
            StepChain chain
    ) {
        if (!TextUtils.isEmpty(this.packageName)) {
            if (!AppInfoUtils.isPackageInstalled(context, this.packageName)) {
                resource.updateStatus(PaySdkEnum.CheckInstall);
            }
        } else {
            // Fails only when none of the three known packages is installed.
            if (
                    !AppInfoUtils.isPackageInstalled(context, KnownPackages.tertiaryPackageName) &&
                            !AppInfoUtils.isPackageInstalled(context, KnownPackages.secondaryPackageName) &&
                            !AppInfoUtils.isPackageInstalled(context, KnownPackages.primaryPackageName)
            ) {
                resource.updateStatus(PaySdkEnum.CheckInstall);
            }
        }
        chain.execute(context, preOrderParameters, resource, chain);
    }
}
