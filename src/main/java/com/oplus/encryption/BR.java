package com.oplus.encryption;

/**
 * Ids of the data binding variables and observable properties of this module's layouts, as
 * DataBinderMapperImpl names them.
 */
public class BR {
    public static final int _all = 0;
    public static final int browserAdapter = 1;
    public static final int browserVM = 2;
    public static final int checked = 3;
    public static final int defaultFolderEdit = 4;
    public static final int duration = 5;
    public static final int folderVM = 6;
    public static final int item = 7;
    public static final int normalImageType = 8;
    public static final int searchVM = 9;
    public static final int selectedState = 10;
    public static final int setShowDivider = 11;
    public static final int showVideoIcon = 12;
    public static final int size = 13;
    public static final int title = 14;
}
