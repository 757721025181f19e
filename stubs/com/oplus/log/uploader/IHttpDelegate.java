// Stand-in for the log-uploader SDK's HTTP delegate: the app's code does the requests.
package com.oplus.log.uploader;

import com.usertrace.cdo.usertrace.domain.dto.UserTraceConfigDto;

import java.io.File;

public interface IHttpDelegate {
    UserTraceConfigDto checkUpload(String url) throws Exception;

    ResponseWrapper uploadCode(String url);

    ResponseWrapper uploadFile(String url, File file) throws Exception;
}
