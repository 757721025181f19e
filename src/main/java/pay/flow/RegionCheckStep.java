/*
 * Chain step that compares the app's PAY_SDK_FLAVOR_REGION meta-data value with the order's
 * country code and sets CheckStart on the shared Resource when they do not agree. It then calls on
 * to the chain, which stops on its own when the status is not CheckSuccess.
 */
package pay.flow;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.oplus.pay.opensdk.eum.PaySdkEnum;
import com.oplus.pay.opensdk.model.PreOrderParameters;
import com.oplus.pay.opensdk.utils.Resource;

public final class RegionCheckStep implements PayStep {

    @Override
    public final void execute(
            Context context,
            PreOrderParameters preOrderParameters,
            Resource resource,
            StepChain chain
    ) {
        String cCode = preOrderParameters.mCountryCode;
        String channelId = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo =
                    packageManager.getApplicationInfo(
                            context.getPackageName(), PackageManager.GET_META_DATA
                    );
            // Only NameNotFoundException is caught: missing meta-data or a missing key throws a
            // NullPointerException out of execute. When the package lookup fails, channelId keeps
            // its initial value.
            channelId = applicationInfo.metaData.get("PAY_SDK_FLAVOR_REGION").toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 校验渠道号和商户号的国家码是否一致，不一致则提示不支持
        if (channelId.equalsIgnoreCase("")) {
            if (!cCode.equalsIgnoreCase("")) {
                resource.updateStatus(PaySdkEnum.CheckStart);
            }
        } else {
            if (cCode.equalsIgnoreCase("")) {
                resource.updateStatus(PaySdkEnum.CheckStart);
            }
        }
        chain.execute(context, preOrderParameters, resource, chain);
    }
}
