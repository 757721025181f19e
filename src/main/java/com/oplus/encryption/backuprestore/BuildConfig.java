package com.oplus.encryption.backuprestore;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "oppoPallDomesticAall";
    public static final String FLAVOR_apilevel = "aall";
    public static final String FLAVOR_b = "oppo";
    public static final String FLAVOR_product = "pall";
    public static final String FLAVOR_region = "domestic";
    public static final String LIBRARY_PACKAGE_NAME = "com.oplus.encryption.backuprestore";
}
