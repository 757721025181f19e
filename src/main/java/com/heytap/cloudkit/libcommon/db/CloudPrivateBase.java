package com.heytap.cloudkit.libcommon.db;

/**
 * A cloud database with the four DAOs of CloudDataBase only.
 */
public abstract class CloudPrivateBase extends CloudDataBase {
}
