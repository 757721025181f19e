/*
 * Immutable value that crosses process boundaries as a Parcel: callers fill a Builder and call
 * build(), and the receiving side rebuilds it through CREATOR. writeToParcel and createFromParcel
 * must handle the fields in the same order.
 */
package com.heytap.cloud.sdk.support;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sync module an app declares to the cloud app: its name, package and whether it is on.
 */
public class SupportModule implements Parcelable {
    private final String moduleName;
    private final String pkgName;
    private final boolean support;

    /**
     * Private, so instances come only from Builder.build() or CREATOR.createFromParcel; nothing is
     * checked, so a null name or package stays null.
     */
    private SupportModule(String moduleName, String pkgName, boolean support) {
        this.moduleName = moduleName;
        this.pkgName = pkgName;
        this.support = support;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public boolean isSupport() {
        return support;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moduleName);
        dest.writeString(pkgName);
        // The boolean goes into the Parcel as an int, 1 for true and 0 for false; the reader
        // treats only 1 as true.
        dest.writeInt(support ? 1 : 0);
    }

    public static final Creator<SupportModule> CREATOR = new Creator<SupportModule>() {
        @Override
        public SupportModule createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads must keep the write order:
            // moduleName, then pkgName, then the support flag.
            return new SupportModule(in.readString(), in.readString(), in.readInt() == 1);
        }

        @Override
        public SupportModule[] newArray(int size) {
            return new SupportModule[size];
        }
    };

    public static class Builder {
        private String moduleName;
        private String pkgName;
        /**
         * Starts false, so a module built without setSupport is reported as off.
         */
        private boolean support;

        public Builder setModuleName(String moduleName) {
            this.moduleName = moduleName;
            return this;
        }

        public Builder setPkgName(String pkgName) {
            this.pkgName = pkgName;
            return this;
        }

        public Builder setSupport(boolean support) {
            this.support = support;
            return this;
        }

        public SupportModule build() {
            return new SupportModule(moduleName, pkgName, support);
        }
    }
}
