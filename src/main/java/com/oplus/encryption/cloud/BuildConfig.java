package com.oplus.encryption.cloud;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.oplus.encryption.cloud";

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "brandxPallExportAall";

  public static final String FLAVOR_b = "brandx";

  public static final String FLAVOR_product = "pall";

  public static final String FLAVOR_region = "export";

  public static final String FLAVOR_apilevel = "aall";
}
