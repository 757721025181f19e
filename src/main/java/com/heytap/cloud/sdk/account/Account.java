/*
 * Holds an account's name, type and token as an immutable Parcelable value. The three-argument
 * constructor replaces an empty or null name or type with "heytap". The parcel constructor takes
 * values exactly as written, in the same name, type, token order that writeToParcel uses. Equality
 * and hashing use only name and type, so accounts that differ only in token are equal. toString
 * masks the name and token through hideMiddleInfo.
 */
package com.heytap.cloud.sdk.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Account implements Parcelable {

    public static final String ACCOUNT_NAME_HEYTAP = "heytap";

    public static final String ACCOUNT_TYPE_HEYTAP = "heytap";

    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        @Override // android.os.Parcelable.Creator
        public Account createFromParcel(Parcel parcel) {
            return new Account(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    /**
     * hashCode uses these: 17 * 31 gives its 527 constant, and 31 multiplies the name term.
     */
    public static final int HASH_REFACTOR1 = 17;

    public static final int HASH_REFACTOR2 = 31;
    private static final int HIDE_MIDDLE_INFO_LEN2 = 2;
    private static final int HIDE_MIDDLE_INFO_LEN3 = 3;
    private final String mName;
    private final String mToken;
    private final String mType;

    public Account(String name, String type) {
        // The token defaults to an empty string, which toString prints as empty.
        this(name, type, "");
    }

    // Masks the middle of a value for logging, keeping only a few edge characters
    private static String hideMiddleInfo(String str) {
        if (str == null) {
            return null;
        }
        int length = str.length();
        // Longer than three keeps two characters at each end, e.g. "abcdef" gives "ab***ef".
        if (length > 3) {
            return String.valueOf(str.charAt(0)) + str.charAt(1) + "***" + str.charAt(length - 2) + str.charAt(length - 1);
        }
        // Lengths 2 and 3 skip this block and keep one character at each end, e.g. "abc" gives
        // "a***c"; length 1 gives "a***" and empty gives "".
        if (length != 2 && length != 3) {
            if (length == 1) {
                return str + "***";
            }
            return "";
        }
        return str.charAt(0) + "***" + str.charAt(length - 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Account)) {
            return false;
        }
        Account account = (Account) obj;
        // The token is ignored, which keeps equals consistent with hashCode.
        if (this.mName.equals(account.mName) && this.mType.equals(account.mType)) {
            return true;
        }
        return false;
    }

    public String getName() {
        return this.mName;
    }

    public String getToken() {
        return this.mToken;
    }

    public String getType() {
        return this.mType;
    }

    @Override
    public int hashCode() {
        // Computes (name hash + 527) * 31 + type hash, so only name and type feed the result.
        return this.mType.hashCode() + ((this.mName.hashCode() + 527) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Account {name=");
        builder.append(hideMiddleInfo(this.mName));
        builder.append(", type=");
        builder.append(this.mType);
        builder.append(", token=");
        // A null token makes hideMiddleInfo return null, which the builder appends as "null".
        builder.append(hideMiddleInfo(this.mToken));
        builder.append("}");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This write order must match the read order in Account(Parcel).
        parcel.writeString(this.mName);
        parcel.writeString(this.mType);
        parcel.writeString(this.mToken);
    }

    public Account(Parcel parcel) {
        // No "heytap" defaults are applied here; values come back exactly as they were written.
        this.mName = parcel.readString();
        this.mType = parcel.readString();
        this.mToken = parcel.readString();
    }

    public Account(String name, String type, String token) {
        this.mName = TextUtils.isEmpty(name) ? "heytap" : name;
        this.mType = TextUtils.isEmpty(type) ? "heytap" : type;
        this.mToken = token;
    }
}
