/*
 * Declares Retrofit calls whose relative paths resolve against the client's base URL. The two
 * methods taking @Url are the exception: they give the full address instead. Every method returns
 * a Call, which the caller runs once with execute or enqueue. Metadata calls put data type, module
 * and zone in the path, while most file calls put module and type there.
 */
package com.heytap.cloudkit.libsync.netrequest;

import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudRandomHost;
import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudSwitchInterceptor;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libsync.io.transfer.download.GetFileMetaData;
import com.heytap.cloudkit.libsync.io.transfer.download.GetFileMetaReq;
import com.heytap.cloudkit.libsync.io.transfer.upload.CloudSliceFileUploadData;
import com.heytap.cloudkit.libsync.io.transfer.upload.PrepareUploadRequest;
import com.heytap.cloudkit.libsync.io.transfer.upload.PrepareUploadRspData;
import com.heytap.cloudkit.libsync.io.transfer.upload.bean.CloudApplySucFile;
import com.heytap.cloudkit.libsync.metadata.CloudMetaDataSyncImpl;
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudMetaDataRecord;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The cloud kit's data host: operation data, logout, and the file transfer calls.
 */
public interface CloudHostService {

    /**
     * The request path goes as a query parameter and the data as the body. Retrofit URL-encodes
     * the module path segment.
     */
    @POST("cloudkit/v1/operation/{module}")
    Call<CloudBaseResponse<String>> getOperationData(@Path("module") String module,
            @Query("path") String requestPath, @Body String requestData);

    /**
     * Returns a raw CloudBaseResponse, so its data is untyped.
     */
    @POST("cloudkit/v1/logout")
    Call<CloudBaseResponse> requestLogout();

    /**
     * Headers from the map are added to this request only.
     */
    @POST("cloudkit/v1/io/{module}/{type}/prepare")
    Call<CloudBaseResponse<PrepareUploadRspData>> prepareUploadV2(@HeaderMap Map<String, String> headers,
            @Path("module") String module, @Path("type") String type, @Body PrepareUploadRequest request);

    /**
     * Backup and recovery carry CloudSwitchInterceptor; query and count do not.
     */
    @CloudSwitchInterceptor
    @POST("cloudkit/v1/metadata/{type}/{module}/{zone}/backup")
    Call<CloudBaseResponse<CloudMetaDataSyncImpl.BackupRsp>> backupMetaData(@Path("type") String type,
            @Path("module") String module, @Path("zone") String zone, @Body CloudMetaDataSyncImpl.BackupRequest request);

    @CloudSwitchInterceptor
    @POST("cloudkit/v1/metadata/{type}/{module}/{zone}/recovery")
    Call<CloudBaseResponse<CloudMetaDataSyncImpl.RecoveryRsp>> recoveryMetaData(@Path("type") String type,
            @Path("module") String module, @Path("zone") String zone, @Body CloudMetaDataSyncImpl.RecoveryRequest request);

    /**
     * The record ids are sent as the body list, and the answer lists the matching records.
     */
    @POST("cloudkit/v1/metadata/{type}/{module}/{zone}/query")
    Call<CloudBaseResponse<List<CloudMetaDataRecord>>> queryMetaData(@Path("type") String type,
            @Path("module") String module, @Path("zone") String zone, @Body List<String> recordIds);

    /**
     * The count comes back boxed, as the data of the response.
     */
    @POST("cloudkit/v1/metadata/{type}/{module}/{zone}/count")
    Call<CloudBaseResponse<Long>> getMetaDataCount(@Path("type") String type, @Path("module") String module,
            @Path("zone") String zone);

    /**
     * Retrofit skips null query values, so a null cpLabel or recordType is left out of the URL.
     */
    @POST("cloudkit/v1/metadata/{type}/syncEnd")
    Call<CloudBaseResponse<Object>> reportSyncEnd(@Path("type") String type, @Query("cpLabel") String cpLabel,
            @Query("recordType") String recordType);

    /**
     * Only the data type goes in the path; the space ids go in the body.
     */
    @POST("cloudkit/v1/io/{type}/release")
    Call<CloudBaseResponse<Object>> releaseSpace(@Path("type") String type, @Body List<String> spaceIds);

    /** Goes to a host of the user route its CLOUD-KIT-USER-ROUTE header carries. */
    @CloudRandomHost
    @POST
    Call<CloudBaseResponse<CloudSliceFileUploadData>> uploadSliceFile(@Url String url,
            @HeaderMap Map<String, String> headers, @Body RequestBody body);

    /** Ends a sliced upload into the space applyId: the server joins the slices and answers the stored file. */
    @POST("cloudkit/v1/io/{module}/{type}/complete")
    Call<CloudBaseResponse<CloudApplySucFile>> completeUpload(@Path("module") String module, @Path("type") String type,
            @Body Map<String, String> request);

    /**
     * Uses the same module and type path as prepare and complete, ending in meta.
     */
    @POST("cloudkit/v1/io/{module}/{type}/meta")
    Call<CloudBaseResponse<GetFileMetaData>> getFileMeta(@Path("module") String module,
            @Path("type") String type, @Body GetFileMetaReq request);

    @GET
    Call<ResponseBody> downloadFile(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * cloudId and thumbInfo travel as query parameters; the raw ResponseBody also needs closing.
     */
    @GET("cloudkit/v1/io/{module}/{type}/thumb")
    Call<ResponseBody> downloadThumbFile(@Path("module") String module, @Path("type") String type,
            @Query("cloudId") String cloudId, @HeaderMap Map<String, String> headers,
            @Query("thumbInfo") String thumbInfo);
}
