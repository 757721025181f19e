/*
 * Supplies the common request parameters the network layer reads, built from one Context. The
 * methods that return real values are the package name and version getters, extApp, fromPkg and
 * fromPkgVersion, read through VersionUtils and AcEnvUtil. The device, SIM and user identifier
 * getters return empty strings. getPayVersion returns zero. The header map, app map, push ID and
 * device ID getters return null, so callers must handle null there.
 */
package com.calnotec;

import android.content.Context;

import com.platform.usercenter.common.util.AcEnvUtil;

import java.util.Map;

import netparams.CommonParams;

/**
 * @Description 公用请求参数
 */
public class CommonParamsProvider implements CommonParams {

    /**
     * The Context every getter reads from; it is passed once at construction and never replaced.
     */
    public final Context context;

    public CommonParamsProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getSerial() {
        return "";
    }

    @Override
    public String getUcPackage() {
        return VersionUtils.getAcPackageName(context);
    }

    @Override
    public int getUcVersion() {
        return VersionUtils.getAcVersionCode(context);
    }

    @Override
    public String getImei() {
        return "";
    }

    @Override
    public String getImei1() {
        return "";
    }

    @Override
    public String getSlot0Iccid() {
        return "";
    }

    @Override
    public String getSlot1Iccid() {
        return "";
    }

    @Override
    public String getSlot0PhoneNum() {
        return "";
    }

    @Override
    public String getSlot1PhoneNum() {
        return "";
    }

    @Override
    public String getSlot0Imsi() {
        return "";
    }

    @Override
    public String getSlot1Imsi() {
        return "";
    }

    @Override
    public String getSerialNumberForUser() {
        return "";
    }

    /**
     * Null rather than an empty map, so whatever merges common headers must tolerate a missing
     * map.
     */
    @Override
    public Map getCommonHeader() {
        return null;
    }

    @Override
    public String getAuid() {
        return "";
    }

    @Override
    public String getGuid() {
        return "";
    }

    @Override
    public String getDuid() {
        return "";
    }

    @Override
    public String getSerialNum() {
        return "";
    }

    @Override
    public int getPayVersion() {
        return 0;
    }

    @Override
    public Map getAppMap() {
        return null;
    }

    @Override
    public String getAcPackage() {
        return VersionUtils.getAcPackageName(context);
    }

    @Override
    public int getAcVersion() {
        return VersionUtils.getAcVersionCode(context);
    }

    @Override
    public String getOuid() {
        return "";
    }

    @Override
    public String getMac() {
        return "";
    }

    @Override
    public String getApid() {
        return "";
    }

    @Override
    public String getWifiSsid() {
        return "";
    }

    @Override
    public String instantVerson() {
        return "";
    }

    @Override
    public String pushId() {
        return null;
    }

    @Override
    public String extApp() {
        // The result is "/" plus the version code plus "/" plus the package name. For example,
        // version 100 of package a.b gives "/100/a.b".
        return "/" + AcEnvUtil.getPkgVersionCode(context) + "/" + AcEnvUtil.getPkgName(context);
    }

    @Override
    public String userDeviceID() {
        return null;
    }

    /**
     * The context argument is ignored; the package name always comes from the Context held in the
     * field.
     */
    @Override
    public String fromPkg(Context context) {
        return AcEnvUtil.getPkgName(this.context);
    }

    /**
     * Both arguments are ignored; the result is the version code of the package owning the stored
     * Context, not of pkgName.
     */
    @Override
    public int fromPkgVersion(Context context, String pkgName) {
        return AcEnvUtil.getPkgVersionCode(this.context);
    }
}
