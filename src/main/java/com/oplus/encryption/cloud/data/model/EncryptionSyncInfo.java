/*
 * Holds one encrypted file's sync record as a flat set of fields, filled either from the current
 * row of a database Cursor or from a DataInfo object, then read and changed through plain getters
 * and setters. The two filling constructors handle absent data differently. A missing Cursor
 * column leaves the field at its Java default. A null DataInfo value is mapped to 0, or to "all"
 * for the folder id. All three constructors first set mPartialEncode to 1. toString prints the
 * whole record, passing each path field through FileUtil.stripDirectory first.
 */
package com.oplus.encryption.cloud.data.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.oplus.encryption.common.EncryptionLog;
import com.oplus.encryption.common.utils.file.FileUtil;
import com.oplus.encryption.db.DataInfo;

public class EncryptionSyncInfo {

    private static final String TAG = "EncryptionSyncInfo";

    private int mDeleted;
    private int mDirty;
    private int mErrorCode;
    private int mSyncStatus;
    private int mSyncType;
    private int mType;
    private int mLevel;
    private int mImageId;
    private int mSyncFailedCount;
    private int mRecycleStatus;
    /**
     * Every constructor starts this at 1, and a Cursor without the partial_encode column keeps
     * that 1. The DataInfo constructor replaces it with 0 when its source value is null.
     */
    private int mPartialEncode;
    private long mDateAdded;
    private long mDateModified;
    private long mLastSize;
    private long mOriginalSize;
    private long mSyncDate;
    private long mLastSyncFailTime;
    private long mDataTaken;
    private long mRecyclerTime;
    private String mCShotId;
    private String mDisplayName;
    private String mEncryptionName;
    private String mEncryptionPath;
    private String mFileId;
    private String mFileMD5;
    private String mFileTitle;
    /**
     * The Cursor constructor leaves this null when folder_id is absent or null, but the DataInfo
     * constructor stores "all" in that case. getFolderId turns null into an empty string.
     */
    private String mFolderId;
    private String mGlobalId;
    private String mItemId;
    private String mMetaData;
    private String mMimeType;
    private String mOriginalPath;
    private String mRootPath;
    private String mRouteSN;
    private String mSort;
    private String mTemp;
    /**
     * No constructor touches this flag, so it stays false until setIsFolder is called.
     */
    private boolean mIsFolder = false;

    /**
     * Every field keeps its Java default (0, null or false) except mPartialEncode, so callers fill
     * the record through the setters.
     */
    public EncryptionSyncInfo() {
        mPartialEncode = 1;
    }

    /**
     * Copies the row the cursor currently points at, so the caller must already have moved it onto
     * a row. Each column is looked up by name and skipped when getColumnIndex returns -1, which
     * leaves that field at its default. Names must match the table's exact spelling, e.g.
     * "orignal_path" and "orignal_size"; a name that does not match leaves the field empty without
     * any error.
     */
    public EncryptionSyncInfo(Cursor cursor) {
        mPartialEncode = 1;
        // the item id is taken from the encryption path column
        int columnIndex = cursor.getColumnIndex("encryption_path");
        if (columnIndex >= 0) {
            setItemId(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("orignal_path");
        if (columnIndex >= 0) {
            setOriginalPath(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("orignal_size");
        if (columnIndex >= 0) {
            setOriginalSize(cursor.getLong(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("_size");
        if (columnIndex >= 0) {
            setLastSize(cursor.getLong(columnIndex));
        }
        // Reads the same column as the item id above, so whenever this column exists mItemId and
        // mEncryptionPath hold the same value.
        columnIndex = cursor.getColumnIndex("encryption_path");
        if (columnIndex >= 0) {
            setEncryptionPath(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("root_path");
        if(columnIndex >= 0){
            setRootPath(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("_display_name");
        if (columnIndex >= 0) {
            setDisplayName(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("media_type");
        if (columnIndex >= 0) {
            setType(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("date_added");
        if (columnIndex >= 0) {
            setDateAdded(cursor.getLong(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("date_modified");
        if (columnIndex >= 0) {
            setDateModified(cursor.getLong(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fileMD5");
        if (columnIndex >= 0) {
            setFileMD5(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fileId");
        if (columnIndex >= 0) {
            setFileId(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("globalId");
        if (columnIndex >= 0) {
            setGlobalId(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("cshot_id");
        if (columnIndex >= 0) {
            setCShotId(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("routeSN");
        if (columnIndex >= 0) {
            setRouteSN(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("metaData");
        if (columnIndex >= 0) {
            setMetaData(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("dirty");
        if (columnIndex >= 0) {
            setDirty(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("deleted");
        if (columnIndex >= 0) {
            setDeleted(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("syncType");
        if (columnIndex >= 0) {
            setSyncType(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("syncStatus");
        if (columnIndex >= 0) {
            setSyncStatus(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("errorCode");
        if (columnIndex >= 0) {
            setErrorCode(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("syncDate");
        if (columnIndex >= 0) {
            setSyncDate(cursor.getLong(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("syncFailedCount");
        if (columnIndex >= 0) {
            setSyncFailedCount(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("lastSyncFailTime");
        if (columnIndex >= 0) {
            setLastSyncFailTime(cursor.getLong(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("syncLevel");
        if (columnIndex >= 0) {
            setLevel(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("datetaken");
        if (columnIndex >= 0) {
            setDataTaken(cursor.getLong(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("title");
        if (columnIndex >= 0) {
            setFileTitle(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("image_id");
        if (columnIndex >= 0) {
            setImageId(cursor.getInt(columnIndex));
        }
        // The remaining columns are written straight to the fields instead of through setters. The
        // setters are plain assignments, so the result is the same.
        columnIndex = cursor.getColumnIndex("encryption_name");
        if (columnIndex >= 0) {
            mEncryptionName = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("folder_id");
        if (columnIndex >= 0) {
            mFolderId = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("fileRecycled");
        if (columnIndex >= 0) {
            mRecycleStatus = cursor.getInt(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("recycledTime");
        if (columnIndex >= 0) {
            mRecyclerTime = cursor.getLong(columnIndex);
        }
        // A row without this column keeps the 1 assigned at the top of the constructor.
        columnIndex = cursor.getColumnIndex("partial_encode");
        if (columnIndex >= 0) {
            mPartialEncode = cursor.getInt(columnIndex);
        }
    }
    /**
     * A null argument returns early with the same defaults as the no-argument constructor.
     * Otherwise, boxed getters that return null are mapped to 0, so a missing value and a stored
     * zero end up identical.
     */
    public EncryptionSyncInfo(DataInfo dataInfo){
        mPartialEncode = 1;
        if(dataInfo == null){
            return;
        }
        mItemId = dataInfo.getEncryptionPath();
        mOriginalPath = dataInfo.getOriginPath();
        mOriginalSize = dataInfo.getOriginSize();
        // Reads the public mutableFileSize field directly rather than through a getter, and null
        // becomes 0.
        mLastSize = dataInfo.mutableFileSize != null ? dataInfo.mutableFileSize : 0;
        mEncryptionPath = dataInfo.getEncryptionPath();
        mRootPath = dataInfo.getRootPath();
        mDisplayName = dataInfo.getDisplayName();
        mType = dataInfo.getMediaType();
        mDateAdded = dataInfo.getDateAdded() != null ? dataInfo.getDateAdded() : 0L;
        mDateModified = dataInfo.getDateModified() != null ? dataInfo.getDateModified() : 0L;
        mFileMD5 = dataInfo.getFileMd5();
        mFileId = dataInfo.getFileId();
        mGlobalId = dataInfo.getGlobalId();
        // String concatenation converts the value to text, e.g. 42 becomes "42", so the field
        // holds a string rather than a number.
        mCShotId = dataInfo.getMutableImageCshotId() + "";
        mRouteSN = dataInfo.getRouteSn();
        mMetaData = dataInfo.getMetaData();
        mDirty = dataInfo.getStatusDirty();
        mDeleted = dataInfo.getFileDelete();
        mSyncType = dataInfo.getSyncType() != null ? dataInfo.getSyncType() : 0;
        mSyncStatus = dataInfo.getSyncStatus() != null ? dataInfo.getSyncStatus() : 0;
        mErrorCode = dataInfo.getErrorCode() != null ? dataInfo.getErrorCode() : 0;
        // The sync date arrives as text. Null or empty text is skipped, and text that fails to
        // parse is only logged, so in both cases mSyncDate stays 0. Valid text such as "12345"
        // becomes 12345L.
        if (!TextUtils.isEmpty(dataInfo.getSyncDate())) {
            try {
                mSyncDate = Long.parseLong(dataInfo.getSyncDate());
            } catch (NumberFormatException e) {
                EncryptionLog.warn(TAG,"[EncryptionSyncInfo] mSyncDate parseLong exception: " + e.getMessage());
            }
        }
        mSyncFailedCount = dataInfo.getSyncFailedCount() != null ? dataInfo.getSyncFailedCount() : 0;
        // Handled the same way as the sync date: null, empty or unparsable text leaves the field
        // at 0, and a parse failure is logged.
        if (!TextUtils.isEmpty(dataInfo.getLastSyncFailTime())) {
            try {
                mLastSyncFailTime = Long.parseLong(dataInfo.getLastSyncFailTime());
            } catch (NumberFormatException e) {
                EncryptionLog.warn(TAG,"[EncryptionSyncInfo] mLastSyncFailTime parseLong exception: " + e.getMessage());
            }
        }
        mLevel = dataInfo.getSyncLevel() != null ? dataInfo.getSyncLevel() : 0;
        mDataTaken = dataInfo.getImageDataTaken() != null ? dataInfo.getImageDataTaken() : 0;
        mFileTitle = dataInfo.getImageTitle();
        mImageId = dataInfo.getImageId() != null ? dataInfo.getImageId() : 0;
        mEncryptionName = dataInfo.getEncryptionName();
        // A null folder id becomes "all" here, whereas the Cursor constructor keeps null.
        mFolderId = dataInfo.getFolderId() != null ? dataInfo.getFolderId() : "all";
        mRecycleStatus = dataInfo.getFileRecycleStatus() != null ? dataInfo.getFileRecycleStatus() : 0;
        mRecyclerTime = dataInfo.getRecycledTime() != null ? dataInfo.getRecycledTime() : 0;
        // A null value gives 0 here, overwriting the 1 assigned at the start of this constructor.
        mPartialEncode = dataInfo.getPartialEncode() != null ? dataInfo.getPartialEncode() : 0;

    }
    public String getCShotId() {
        return mCShotId;
    }

    public long getDataTaken() {
        return mDataTaken;
    }

    public long getDateAdded() {
        return mDateAdded;
    }

    public long getDateModified() {
        return mDateModified;
    }

    public int getDeleted() {
        return mDeleted;
    }

    public int getDirty() {
        return mDirty;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getEncryptionName() {
        return mEncryptionName;
    }

    public String getEncryptionPath() {
        return mEncryptionPath;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getFileId() {
        return mFileId;
    }

    public String getFileMD5() {
        return mFileMD5;
    }

    public String getFileTitle() {
        return mFileTitle;
    }

    public String getFolderId() {
        // Never returns null: an unset folder id comes back as "", so callers cannot tell a null
        // id from an empty one.
        return mFolderId == null ? "" : mFolderId;
    }

    public String getGlobalId() {
        return mGlobalId;
    }

    public int getImageId() {
        return mImageId;
    }

    public boolean getIsFolder() {
        return mIsFolder;
    }

    public String getItemId() {
        return mItemId;
    }

    public long getLastSize() {
        return mLastSize;
    }

    public long getLastSyncFailTime() {
        return mLastSyncFailTime;
    }

    public int getLevel() {
        return mLevel;
    }

    public String getMetaData() {
        return mMetaData;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public String getOriginalPath() {
        return mOriginalPath;
    }

    public long getOriginalSize() {
        return mOriginalSize;
    }

    public int getPartialEncode() {
        return mPartialEncode;
    }

    public int getRecycleStatus() {
        return mRecycleStatus;
    }

    public long getRecyclerTime() {
        return mRecyclerTime;
    }

    public String getRootPath() {
        return mRootPath;
    }

    public String getRouteSN() {
        return mRouteSN;
    }

    public String getSort() {
        return mSort;
    }

    public long getSyncDate() {
        return mSyncDate;
    }

    public int getSyncFailedCount() {
        return mSyncFailedCount;
    }

    public int getSyncStatus() {
        return mSyncStatus;
    }

    public int getSyncType() {
        return mSyncType;
    }

    public String getTemp() {
        return mTemp;
    }

    public int getType() {
        return mType;
    }

    public void setCShotId(String cShotId) {
        mCShotId = cShotId;
    }

    public void setDataTaken(long dataTaken) {
        mDataTaken = dataTaken;
    }

    public void setDateAdded(long dateAdded) {
        mDateAdded = dateAdded;
    }

    public void setDateModified(long dateModified) {
        mDateModified = dateModified;
    }

    public void setDeleted(int deleted) {
        mDeleted = deleted;
    }

    public void setDirty(int dirty) {
        mDirty = dirty;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public void setEncryptionName(String encryptionName) {
        mEncryptionName = encryptionName;
    }

    public void setEncryptionPath(String encryptionPath) {
        mEncryptionPath = encryptionPath;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setFileId(String fileId) {
        mFileId = fileId;
    }

    public void setFileMD5(String fileMD5) {
        mFileMD5 = fileMD5;
    }

    public void setFileTitle(String fileTitle) {
        mFileTitle = fileTitle;
    }

    public void setFolderId(String folderId) {
        mFolderId = folderId;
    }

    public void setGlobalId(String globalId) {
        mGlobalId = globalId;
    }

    public void setImageId(int imageId) {
        mImageId = imageId;
    }

    /**
     * The only way mIsFolder can become true.
     */
    public void setIsFolder(boolean isFolder) {
        mIsFolder = isFolder;
    }

    public void setItemId(String itemId) {
        mItemId = itemId;
    }

    public void setLastSize(long lastSize) {
        mLastSize = lastSize;
    }

    public void setLastSyncFailTime(long lastSyncFailTime) {
        mLastSyncFailTime = lastSyncFailTime;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public void setMetaData(String metaData) {
        mMetaData = metaData;
    }

    /**
     * Neither filling constructor sets the MIME type, so this setter is its only source.
     */
    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    public void setOriginalPath(String originalPath) {
        mOriginalPath = originalPath;
    }

    public void setOriginalSize(long originalSize) {
        mOriginalSize = originalSize;
    }

    public void setPartialEncode(int partialEncode) {
        mPartialEncode = partialEncode;
    }

    public void setRecycleStatus(int recycleStatus) {
        mRecycleStatus = recycleStatus;
    }

    public void setRecyclerTime(long recyclerTime) {
        mRecyclerTime = recyclerTime;
    }

    public void setRootPath(String rootPath) {
        mRootPath = rootPath;
    }

    public void setRouteSN(String routeSN) {
        mRouteSN = routeSN;
    }

    /**
     * Sort is filled only through this setter; no constructor reads it.
     */
    public void setSort(String sort) {
        mSort = sort;
    }

    public void setSyncDate(long syncDate) {
        mSyncDate = syncDate;
    }

    public void setSyncFailedCount(int syncFailedCount) {
        mSyncFailedCount = syncFailedCount;
    }

    public void setSyncStatus(int syncStatus) {
        mSyncStatus = syncStatus;
    }

    public void setSyncType(int syncType) {
        mSyncType = syncType;
    }

    /**
     * Temp is filled only through this setter; no constructor reads it.
     */
    public void setTemp(String temp) {
        mTemp = temp;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * The item, original, encryption and root paths go through FileUtil.stripDirectory before
     * being printed. Names, hashes, ids and metadata are printed unchanged. mIsFolder is not part
     * of the output.
     */
    @Override
    public String toString(){
        return "mItemId="+ FileUtil.stripDirectory(mItemId) +", mOriginalPath=" + FileUtil.stripDirectory(mOriginalPath) + ", mOriginalSize=" + mOriginalSize + ", "
                + "mLastSize=" + mLastSize + ", mEncryptionPath=" + FileUtil.stripDirectory(mEncryptionPath) + ", mRootPath=" + FileUtil.stripDirectory(mRootPath) + ", "
                + "mDisplayName=" + mDisplayName + ", mType=" + mType + ", mDateAdded=" + mDateAdded + ", "
                + "mDateModified=" + mDateModified + ", mDataTaken=" + mDataTaken + ", mFileMD5=" + mFileMD5 + ", "
                + "mFileId=" + mFileId + ", mGlobalId=" + mGlobalId + ", mCShotId=" + mCShotId + ", "
                + "mRouteSN=" + mRouteSN + ", mMetaData=" + mMetaData + ", mSort=" + mSort + ", "
                + "mTemp=" + mTemp + ", mMimeType=" + mMimeType + ", mFileTitle=" + mFileTitle + ", "
                + "mDirty=" + mDirty + ", mDeleted=" + mDeleted + ", mSyncType=" + mSyncType + ", "
                + "mSyncStatus=" + mSyncStatus + ", mErrorCode=" + mErrorCode + ", mSyncDate=" + mSyncDate + ", "
                + "mSyncFailedCount=" + mSyncFailedCount + ", mLastSyncFailTime-" + mLastSyncFailTime + ", mLevel=" + mLevel + ", "
                + "mImageId-" + mImageId + ", mEncryptionName-" + mEncryptionName + ", mRecycleStatus-" + mRecycleStatus + ", "
                + "mRecyclerTime-" + mRecyclerTime + ", mFolderId-" + mFolderId + ", mPartialEncode"+ mPartialEncode;
    }
}
