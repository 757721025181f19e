/*
 * Keeps one shared network client and adapts the base client's hooks. getInstance creates the
 * instance under double-checked locking. If initPending is set, getInstance also runs the base
 * initialization and clears the flag, and the init override clears it too. setNetworkBuilder
 * attaches a CommonParamsProvider to each non-null builder.
 */
package com.calnotec;

import android.content.Context;

import com.platform.account.net.utils.AcBaseNetworkUtil;
import com.platform.account.net.utils.PackageUtil;
import com.platform.usercenter.common.net.AcNetworkBase;
import com.platform.usercenter.common.util.AcLogUtil;

import app.dbutil.EncryptionUtils;

public class IdNetwork extends AcNetworkBase {
    /**
     * Volatile so a thread that sees a non-null instance outside the lock also sees it fully
     * constructed.
     */
    public static volatile IdNetwork instance;
    /**
     * Not volatile and read outside the lock, so concurrent callers may both run the pending
     * initialization.
     */
    public static boolean initPending;

    public IdNetwork(Context context) {
        super(context);
    }

    public static IdNetwork getInstance(Context context) {
        if (instance == null) {
            synchronized (IdNetwork.class) {
                if (instance == null) {
                    instance = new IdNetwork(context);
                }
            }
        }
        // Runs on every call, so the pending initialization happens on the next getInstance after
        // the flag is set.
        if (initPending) {
            instance.initBase(context);
            initPending = false;
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        initPending = false;
    }

    @Override
    public netconfig.NetworkConfig.Builder setNetworkBuilder(String category, netconfig.NetworkConfig.Builder builder) {
        // A null builder is passed through unchanged rather than given parameters.
        if (builder != null) {
            builder.commonParams = new CommonParamsProvider(mContext);
        }
        return builder;
    }

    @Override
    public boolean isOpen() {
        // Reports the client as not open in every case.
        return false;
    }

    @Override
    public boolean isOverseaOnePlus() {
        // All three conditions must hold: the brand check, the oversea host flag, and that
        // package's version code being at least 82800.
        boolean isOverseaOp = AcBaseNetworkUtil.isOnePlusBrand(mContext) && EncryptionUtils.isHostOversea
                && PackageUtil.getVersionCode(mContext, EncryptionUtils.xorStringChecked("")) >= 82800;
        AcLogUtil.i("AcIDNetworkUtil", "set isOverseaOp $isOverseaOp");
        return isOverseaOp;
    }

    // Runs the base initialization without this class's override.
    private void initBase(Context context) {
        super.init(context);
    }
}
