/*
 * Implements the CloudIOFile data access by routing nearly every method through two helpers.
 * Writes go to execute, which binds the arguments to a shared, reusable statement and runs it in
 * its own transaction. Reads go to query, which binds a fresh RoomSQLiteQuery and turns each
 * cursor row into a CloudIOFile through the column-by-name converter. bind is shared by both and
 * fixes how Java values map to SQLite types. Most statements are built once in the constructor and
 * reused, so the SQL text and the order of arguments in each call must stay in step.
 */
package app.cloud.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.ArrayList;
import java.util.List;

/**
 * CloudIOFile table access for every cloud kit database. Each write runs its statement in a
 * transaction and hands the statement back in finally; each query maps all columns of its rows.
 */
public final class CloudIOFileDao_Impl implements CloudIOFileDao {
    /**
     * Six-placeholder key clause appended to several statements. Callers pass module, zone, type,
     * filePath, md5 and cloudId in that order, right after any SET values. For updateFileSizeById
     * that makes fileSize placeholder 1 and the key placeholders 2 to 7.
     */
    private static final String KEY6 = " WHERE module=? AND zone=? AND type=? AND file_path=? AND md5=? AND cloud_id=?";

    /**
     * Key clause without type, matching thumb_info and share_info instead. It has seven
     * placeholders, filled after the single SET value of the status, priority and limit-type
     * updates, so each of those calls binds eight values in all.
     */
    private static final String KEY_NO_TYPE = " WHERE module=? AND zone=? AND file_path=? AND md5=? AND cloud_id=? AND thumb_info=? AND share_info=?";

    /**
     * Database that every statement and query runs against, and whose transactions execute,
     * insertFile and deleteFilesInList open.
     */
    private final RoomDatabase __db;

    /**
     * Called only inside insertFile's transaction.
     */
    private final CloudIOFileInsertAdapter __insertionAdapterOfCloudIOFile;

    private final UpdateCacheUriStatement __preparedStmtOfUpdateCacheUri;

    private final DeleteByModuleZoneStatement __preparedStmtOfDeleteByModuleAndZone;

    private final DeleteFilesByModule __preparedStmtOfDeleteByModule;

    private final DeleteAllFiles __preparedStmtOfDeleteAllFiles;

    private final UpdateIoUrlStatement __preparedStmtOfUpdateIoUrlAndSize;

    private final UpdateFileStatusStatement __preparedStmtOfUpdateFileStatus;

    private final UpdateCloudIOFileStatusQuery __preparedStmtOfUpdateFileMetadataAndSize;

    private final UpdateFileMetadataStatement __preparedStmtOfUpdateFileMetadata;

    /**
     * This field and the SharedSQLiteStatement fields below it are built by statement() from
     * inline SQL in the constructor. The fields above use their own statement classes.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    private final SharedSQLiteStatement __preparedStmtOfDeleteFileByKey;

    private final SharedSQLiteStatement __preparedStmtOfUpdateFileFields;

    private final SharedSQLiteStatement __preparedStmtOfUpdateStatusAndError;

    private final SharedSQLiteStatement __preparedStmtOfUpdateFileSizeById;

    private final SharedSQLiteStatement __preparedStmtOfUpdateFileDownloadState;

    private final SharedSQLiteStatement __preparedStmtOfUpdateThumbInfo;

    private final SharedSQLiteStatement __preparedStmtOfUpdateCloudIds;

    private final SharedSQLiteStatement __preparedStmtOfUpdateShareInfo;

    private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

    private final SharedSQLiteStatement __preparedStmtOfUpdatePriority;

    private final SharedSQLiteStatement __preparedStmtOfUpdateLimitType;

    private final SharedSQLiteStatement __preparedStmtOfUpdateCloudIdAndCheckPayload;

    private final SharedSQLiteStatement __preparedStmtOfUpdateSpaceIdAndServerExtra;

    private final SharedSQLiteStatement __preparedStmtOfUpdateSliceRuleIdAndUserRoute;

    private final SharedSQLiteStatement __preparedStmtOfUpdateSliceRuleIdByPath;

    public CloudIOFileDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCloudIOFile = new CloudIOFileInsertAdapter(__db);
        this.__preparedStmtOfUpdateCacheUri = new UpdateCacheUriStatement(__db);
        this.__preparedStmtOfDeleteByModuleAndZone = new DeleteByModuleZoneStatement(__db);
        this.__preparedStmtOfDeleteByModule = new DeleteFilesByModule(__db);
        this.__preparedStmtOfDeleteAllFiles = new DeleteAllFiles(__db);
        this.__preparedStmtOfUpdateIoUrlAndSize = new UpdateIoUrlStatement(__db);
        this.__preparedStmtOfUpdateCloudIdAndCheckPayload = new UpdateCloudIdAndPayload(__db);
        this.__preparedStmtOfUpdateSpaceIdAndServerExtra = new UpdateSpaceAndServerExtra(__db);
        this.__preparedStmtOfUpdateSliceRuleIdAndUserRoute = new UpdateSliceRuleAndRoute(__db);
        this.__preparedStmtOfUpdateSliceRuleIdByPath = new UpdateSliceRuleId(__db);
        this.__preparedStmtOfUpdateFileStatus = new UpdateFileStatusStatement(__db);
        this.__preparedStmtOfUpdateFileMetadataAndSize = new UpdateCloudIOFileStatusQuery(__db);
        this.__preparedStmtOfUpdateFileMetadata = new UpdateFileMetadataStatement(__db);
        // A SharedSQLiteStatement asks createQuery for its SQL only when it is first acquired, so
        // building all of them here does no database work yet.
        this.__preparedStmtOfDeleteById = statement(__db, "DELETE FROM CloudIOFile WHERE _id=?");
        this.__preparedStmtOfDeleteFileByKey = statement(__db, "DELETE FROM CloudIOFile" + KEY6);
        this.__preparedStmtOfUpdateFileFields = statement(__db, "UPDATE CloudIOFile SET md5=?, cloud_id=?, thumb_info=?, share_info=?, slice_rule_id=?, user_route=?, space_id=?, server_md5=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?");
        this.__preparedStmtOfUpdateStatusAndError = statement(__db, "UPDATE CloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=?" + KEY6);
        this.__preparedStmtOfUpdateFileSizeById = statement(__db, "UPDATE CloudIOFile SET file_size=?" + KEY6);
        this.__preparedStmtOfUpdateFileDownloadState = statement(__db, "UPDATE CloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=?, priority=?, extra=?, record_id=?, io_url=?, sub_download_type=?, download_support_range=?" + KEY6);
        // KEY6 plus two more conditions gives nine placeholders. Placeholder 1 is the new
        // thumb_info, 2 to 7 are the key, 8 is the current thumb_info being replaced and 9 is
        // share_info, which is the order updateThumbInfo passes.
        this.__preparedStmtOfUpdateThumbInfo = statement(__db, "UPDATE CloudIOFile SET thumb_info=?" + KEY6 + " AND thumb_info=? AND share_info=?");
        // The SET value comes first here, so callers must bind cloudId before type even though the
        // key lists type first.
        this.__preparedStmtOfUpdateCloudIds = statement(__db, "UPDATE CloudIOFile SET cloud_id=? WHERE type=? AND module=? AND zone=? AND file_path=? AND md5=? AND thumb_info=? AND share_info=?");
        this.__preparedStmtOfUpdateShareInfo = statement(__db, "UPDATE CloudIOFile SET share_info=? WHERE type=? AND module=? AND zone=? AND file_path=? AND md5=? AND cloud_id=? AND thumb_info=?");
        this.__preparedStmtOfUpdateStatus = statement(__db, "UPDATE CloudIOFile SET status=?" + KEY_NO_TYPE);
        this.__preparedStmtOfUpdatePriority = statement(__db, "UPDATE CloudIOFile SET priority=?" + KEY_NO_TYPE);
        this.__preparedStmtOfUpdateLimitType = statement(__db, "UPDATE CloudIOFile SET limit_type=?" + KEY_NO_TYPE);
    }

    /**
     * Wraps fixed SQL in an anonymous SharedSQLiteStatement. createQuery just returns the captured
     * string, which is why sql is final.
     */
    private static SharedSQLiteStatement statement(RoomDatabase database, final String sql) {
        return new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    /**
     * The insert runs in its own transaction and is committed only if insertAndReturnId returns.
     * An exception skips setTransactionSuccessful, so endTransaction rolls the insert back.
     */
    @Override
    public long insertFile(CloudIOFile file) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfCloudIOFile.insertAndReturnId(file);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of rows changed, as every execute-based method does. 0 means no row
     * matched the key.
     */
    @Override
    public int updateCacheForFile(String cacheUri, String module, String zone, int type, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo) {
        return execute(__preparedStmtOfUpdateCacheUri, cacheUri, module, zone, type, filePath, md5, cloudId, thumbInfo, shareInfo);
    }

    @Override
    public ArrayList queryByModuleAndZone(String module, String zone) {
        return query("SELECT * FROM CloudIOFile WHERE module=? AND zone=?", module, zone);
    }

    @Override
    public ArrayList queryByTypeAndZone(int type, String zone, int status) {
        return query("SELECT * FROM CloudIOFile WHERE type=? AND zone=? AND status=?", type, zone, status);
    }

    @Override
    public int deleteByModuleAndZone(String module, String zone) {
        return execute(__preparedStmtOfDeleteByModuleAndZone, module, zone);
    }

    @Override
    public int deleteByModule(String module) {
        return execute(__preparedStmtOfDeleteByModule, module);
    }

    /**
     * Matching uses =, so a null key argument is bound as NULL and matches no row, which gives an
     * empty list. The same holds for the key-based updates and deletes, which then return 0.
     */
    @Override
    public ArrayList queryByPath(int type, String module, String zone, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo) {
        return query("SELECT * FROM CloudIOFile WHERE type=? AND module=? AND zone=? AND file_path=? AND md5=? AND cloud_id=? AND thumb_info=? AND share_info=?",
                type, module, zone, filePath, md5, cloudId, thumbInfo, shareInfo);
    }

    @Override
    public ArrayList queryByTypeAndStatus(int type, int status) {
        return query("SELECT * FROM CloudIOFile WHERE type=? AND status=?", type, status);
    }

    @Override
    public ArrayList queryByTypeAndPath(int type, String filePath) {
        return query("SELECT * FROM CloudIOFile WHERE type=? AND file_path=?", type, filePath);
    }

    @Override
    public ArrayList queryByCloudId(String cloudId) {
        return query("SELECT * FROM CloudIOFile WHERE cloud_id=?", cloudId);
    }

    /**
     * Uses update_time >= time, while queryUpdatedBefore uses < time. The two split the table with
     * no overlap: a row at exactly time is returned only here.
     */
    @Override
    public ArrayList queryUpdatedSince(long time) {
        return query("SELECT * FROM CloudIOFile WHERE update_time>=?", time);
    }

    /**
     * Rows come out highest priority first, and within one priority lowest _id first. For example,
     * rows (priority 5, _id 9), (5, 3) and (1, 2) with limit 2 return _id 3, then 9.
     */
    @Override
    public ArrayList queryPendingFiles(int type, int status, int limitType, long limit) {
        return query("SELECT * FROM CloudIOFile WHERE type=? AND status=? AND limit_type=? ORDER BY priority DESC, _id LIMIT ?", type, status, limitType, limit);
    }

    @Override
    public ArrayList queryByModuleTypeZone(String module, int type, int status, String zone) {
        return query("SELECT * FROM CloudIOFile WHERE module=? AND type=? AND status=? AND zone=?", module, type, status, zone);
    }

    @Override
    public int deleteAllFiles() {
        return execute(__preparedStmtOfDeleteAllFiles);
    }

    /**
     * Uses its own no-argument query instead of query(), since the result is one number. It
     * returns 0 if the cursor has no row.
     */
    @Override
    public int countFiles() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM CloudIOFile", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * One outer transaction holds all the deletes, and each execute call nests its own transaction
     * inside it. If an element is not a CloudIOFile the cast throws, the outer transaction is
     * never marked successful, and endTransaction rolls back the deletes already made. An empty
     * list returns 0; otherwise the result sums the rows deleted for each id.
     */
    @Override
    public int deleteFilesInList(List files) {
        int _total = 0;
        __db.beginTransaction();
        try {
            for (Object file : files) {
                _total += execute(__preparedStmtOfDeleteById, ((CloudIOFile) file).getId());
            }
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteFileByKey(String module, String zone, int type, String filePath, String md5, String cloudId) {
        return execute(__preparedStmtOfDeleteFileByKey, module, zone, type, filePath, md5, cloudId);
    }

    @Override
    public ArrayList queryFilesByKey(String module, String zone, int type, String filePath, String md5, String cloudId) {
        return query("SELECT * FROM CloudIOFile" + KEY6, module, zone, type, filePath, md5, cloudId);
    }

    @Override
    public int updateIoUrlAndSize(String ioUrl, long fileSize, String module, String zone, int type, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo) {
        return execute(__preparedStmtOfUpdateIoUrlAndSize, ioUrl, fileSize, module, zone, type, filePath, md5, cloudId, thumbInfo, shareInfo);
    }

    @Override
    public int updateFileStatus(int status, int errorCode, int subErrorCode, String errorMsg, long updateTime, String module, String zone, int type, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo) {
        return execute(__preparedStmtOfUpdateFileStatus, status, errorCode, subErrorCode, errorMsg, updateTime, module, zone, type, filePath, md5, cloudId, thumbInfo, shareInfo);
    }

    /**
     * The first eight values fill SET and the last six fill WHERE. oldMd5 and oldShareInfo select
     * the row by its current values, while md5 and shareInfo become its new ones, and the row is
     * found by file_uri rather than file_path.
     */
    @Override
    public int updateFileFields(String md5, String cloudId, String thumbInfo, String shareInfo, String sliceRuleId, String userRoute, String spaceId, String serverMd5, String module, String zone, int type, String fileUri, String oldMd5, String oldShareInfo) {
        return execute(__preparedStmtOfUpdateFileFields, md5, cloudId, thumbInfo, shareInfo, sliceRuleId, userRoute, spaceId, serverMd5, module, zone, type, fileUri, oldMd5, oldShareInfo);
    }

    @Override
    public int updateFileMetadataAndSize(int status, int errorCode, int subErrorCode, String errorMsg, long updateTime, int priority, String extra, String recordId, int limitType, long fileSize, String module, String zone, int type, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo) {
        return execute(__preparedStmtOfUpdateFileMetadataAndSize, status, errorCode, subErrorCode, errorMsg, updateTime, priority, extra, recordId, limitType, fileSize, module, zone, type, filePath, md5, cloudId, thumbInfo, shareInfo);
    }

    @Override
    public int updateStatusAndError(int status, int errorCode, int subErrorCode, String errorMsg, long updateTime, String module, String zone, int type, String filePath, String md5, String cloudId) {
        return execute(__preparedStmtOfUpdateStatusAndError, status, errorCode, subErrorCode, errorMsg, updateTime, module, zone, type, filePath, md5, cloudId);
    }

    @Override
    public int updateFileSizeById(long fileSize, String module, String zone, int type, String filePath, String md5, String cloudId) {
        return execute(__preparedStmtOfUpdateFileSizeById, fileSize, module, zone, type, filePath, md5, cloudId);
    }

    @Override
    public int updateFileMetadata(int status, int errorCode, int subErrorCode, String errorMsg, long updateTime, int priority, String extra, String recordId, int limitType, String module, String zone, int type, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo) {
        return execute(__preparedStmtOfUpdateFileMetadata, status, errorCode, subErrorCode, errorMsg, updateTime, priority, extra, recordId, limitType, module, zone, type, filePath, md5, cloudId, thumbInfo, shareInfo);
    }

    @Override
    public int updateFileDownloadState(int status, int errorCode, int subErrorCode, String errorMsg, long updateTime, int priority, String extra, String recordId, String ioUrl, int subDownloadType, int isSupportRange, String module, String zone, int type, String filePath, String md5, String cloudId) {
        return execute(__preparedStmtOfUpdateFileDownloadState, status, errorCode, subErrorCode, errorMsg, updateTime, priority, extra, recordId, ioUrl, subDownloadType, isSupportRange, module, zone, type, filePath, md5, cloudId);
    }

    @Override
    public int updateThumbInfo(String thumbInfo, String module, String zone, int type, String filePath, String md5, String cloudId, String oldThumbInfo, String shareInfo) {
        return execute(__preparedStmtOfUpdateThumbInfo, thumbInfo, module, zone, type, filePath, md5, cloudId, oldThumbInfo, shareInfo);
    }

    /**
     * Argument order follows the SQL, not the parameter list. cloudId is bound first as the SET
     * value, then type and the rest of the key.
     */
    @Override
    public int updateCloudIds(int type, String module, String zone, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo) {
        return execute(__preparedStmtOfUpdateCloudIds, cloudId, type, module, zone, filePath, md5, thumbInfo, shareInfo);
    }

    /**
     * shareInfo moves to the front as the SET value. The WHERE clause then matches on cloud_id and
     * thumb_info but not on share_info.
     */
    @Override
    public int updateShareInfo(int type, String module, String zone, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo) {
        return execute(__preparedStmtOfUpdateShareInfo, shareInfo, type, module, zone, filePath, md5, cloudId, thumbInfo);
    }

    @Override
    public int updateStatus(int status, String module, String zone, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo) {
        return execute(__preparedStmtOfUpdateStatus, status, module, zone, filePath, md5, cloudId, thumbInfo, shareInfo);
    }

    @Override
    public int updatePriority(int priority, String module, String zone, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo) {
        return execute(__preparedStmtOfUpdatePriority, priority, module, zone, filePath, md5, cloudId, thumbInfo, shareInfo);
    }

    @Override
    public int updateLimitType(int limitType, String module, String zone, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo) {
        return execute(__preparedStmtOfUpdateLimitType, limitType, module, zone, filePath, md5, cloudId, thumbInfo, shareInfo);
    }

    @Override
    public ArrayList queryUpdatedBefore(long time) {
        return query("SELECT * FROM CloudIOFile WHERE update_time<?", time);
    }

    @Override
    public ArrayList queryByModule(String module) {
        return query("SELECT * FROM CloudIOFile WHERE module=?", module);
    }

    /**
     * module is bound before limit because that is the order of the placeholders. limit is bound
     * as a long.
     */
    @Override
    public ArrayList queryByModuleLimit(int limit, String module) {
        return query("SELECT * FROM CloudIOFile WHERE module=? LIMIT ?", module, limit);
    }

    /**
     * status is excluded with !=, so this returns rows of the type in any other status. type is
     * bound first to match the SQL.
     */
    @Override
    public ArrayList queryUnfinished(int status, int type) {
        return query("SELECT * FROM CloudIOFile WHERE type=? AND status!=?", type, status);
    }

    @Override
    public ArrayList queryUnfinishedByModule(int status, String module, int type) {
        return query("SELECT * FROM CloudIOFile WHERE module=? AND type=? AND status!=?", module, type, status);
    }

    @Override
    public ArrayList queryUnfinishedByModuleZone(String module, int status, int type, String zone) {
        return query("SELECT * FROM CloudIOFile WHERE module=? AND zone=? AND type=? AND status!=?", module, zone, type, status);
    }

    /**
     * Pages by _id. Passing the largest _id of the previous page returns the next page; for
     * example, lastId 40 and limit 20 return at most 20 rows with _id above 40, in ascending
     * order.
     */
    @Override
    public ArrayList queryUnfinishedAfterId(int status, int type, int limit, long lastId) {
        return query("SELECT * FROM CloudIOFile WHERE type=? AND status!=? AND _id>? ORDER BY _id LIMIT ?", type, status, lastId, limit);
    }

    /**
     * type is passed fifth, after zone, not first as in the parameter list. The values are bound
     * to placeholders 1 to 8 in the order given here.
     */
    @Override
    public int updateCloudIdAndCheckPayload(int type, String cloudId, String checkPayload, String module, String zone, String fileUri, String md5, String shareInfo) {
        return execute(__preparedStmtOfUpdateCloudIdAndCheckPayload, cloudId, checkPayload, module, zone, type, fileUri, md5, shareInfo);
    }

    @Override
    public int updateSpaceIdAndServerExtra(int type, String spaceId, String serverExtra, String module, String zone, String fileUri, String md5, String shareInfo) {
        return execute(__preparedStmtOfUpdateSpaceIdAndServerExtra, spaceId, serverExtra, module, zone, type, fileUri, md5, shareInfo);
    }

    @Override
    public int updateSliceRuleIdAndUserRoute(int type, String sliceRuleId, String userRoute, String module, String zone, String fileUri, String md5, String shareInfo) {
        return execute(__preparedStmtOfUpdateSliceRuleIdAndUserRoute, sliceRuleId, userRoute, module, zone, type, fileUri, md5, shareInfo);
    }

    @Override
    public int updateSliceRuleIdByPath(String sliceRuleId, String module, String zone, int type, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo) {
        return execute(__preparedStmtOfUpdateSliceRuleIdByPath, sliceRuleId, module, zone, type, filePath, md5, cloudId, thumbInfo, shareInfo);
    }

    /**
     * The statement is bound before the transaction begins, and its count is committed only if
     * executeUpdateDelete returns. release runs in finally, after endTransaction, so the statement
     * goes back to its holder for reuse on both success and failure.
     */
    private int execute(SharedSQLiteStatement holder, Object... args) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = holder.acquire();
        bind(_stmt, args);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            holder.release(_stmt);
        }
    }

    /**
     * Each call acquires a RoomSQLiteQuery sized to the argument count and binds the arguments in
     * order. The cursor is read fully into a list presized to its row count, and cursor and query
     * are released in finally even if mapping a row throws.
     */
    private ArrayList<CloudIOFile> query(String sql, Object... args) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        bind(_statement, args);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final ArrayList<CloudIOFile> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_CloudIOFile(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Placeholders are 1-based, so args[0] goes to index 1. A null binds NULL and a String binds
     * text; anything else is cast to Number and bound as a long, so ints and longs alike become
     * integers, and any other object throws ClassCastException.
     */
    private static void bind(SupportSQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                program.bindNull(i + 1);
            } else if (args[i] instanceof String) {
                program.bindString(i + 1, (String) args[i]);
            } else {
                program.bindLong(i + 1, ((Number) args[i]).longValue());
            }
        }
    }

    /**
     * Each column is looked up by name for every row. getColumnIndexOrThrow throws
     * IllegalArgumentException if one is missing, so the query must return all of these columns,
     * as the SELECT * queries here do. Integer columns are read as long and narrowed to int where
     * the setter takes an int.
     */
    private static CloudIOFile __entityCursorConverter_CloudIOFile(Cursor cursor) {
        final CloudIOFile _entity = new CloudIOFile();
        _entity.setRecordId(string(cursor, "record_id"));
        _entity.setModule(string(cursor, "module"));
        _entity.setZone(string(cursor, "zone"));
        _entity.setType((int) number(cursor, "type"));
        _entity.setFileUri(string(cursor, "file_uri"));
        _entity.setMd5(string(cursor, "md5"));
        _entity.setCloudId(string(cursor, "cloud_id"));
        _entity.setFilePath(string(cursor, "file_path"));
        _entity.setShareInfo(string(cursor, "share_info"));
        _entity.setCacheUri(string(cursor, "cache_uri"));
        _entity.setCloudThumbInfo(string(cursor, "thumb_info"));
        _entity.setPriority((int) number(cursor, "priority"));
        _entity.setExtra(string(cursor, "extra"));
        _entity.setServerExtra(string(cursor, "server_extra"));
        _entity.setCheckPayload(string(cursor, "check_payload"));
        _entity.setLimitType((int) number(cursor, "limit_type"));
        _entity.setId(number(cursor, "_id"));
        _entity.setFileSize(number(cursor, "file_size"));
        _entity.setStatus((int) number(cursor, "status"));
        _entity.setSliceRuleId(string(cursor, "slice_rule_id"));
        _entity.setSpaceId(string(cursor, "space_id"));
        _entity.setIoUrl(string(cursor, "io_url"));
        _entity.setCompleteUrl(string(cursor, "complete_url"));
        _entity.setErrorCode((int) number(cursor, "error_code"));
        _entity.setSubErrorCode((int) number(cursor, "sub_error_code"));
        _entity.setErrorMsg(string(cursor, "error_msg"));
        _entity.setUpdateTime(number(cursor, "update_time"));
        _entity.setIgnoreSpaceLogic((int) number(cursor, "ignore_space_logic"));
        _entity.setServerMd5(string(cursor, "server_md5"));
        _entity.setSubDownloadType((int) number(cursor, "sub_download_type"));
        _entity.setIsSupportRange((int) number(cursor, "download_support_range"));
        _entity.setUserRoute(string(cursor, "user_route"));
        return _entity;
    }

    /**
     * Keeps SQL NULL as Java null by checking isNull before reading.
     */
    private static String string(Cursor cursor, String column) {
        final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(_index) ? null : cursor.getString(_index);
    }

    /**
     * Unlike string(), there is no isNull check, so a NULL value is not told apart from a stored
     * number.
     */
    private static long number(Cursor cursor, String column) {
        return cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, column));
    }
}
