package com.oplus.encryption.cloud.cloudkit

// The recovery code's names for the batch transfer types of this package.
typealias DownloadCallback = FileUploadCallback
typealias DownloadTasksCallback = FileUploadCallback
typealias DownloadTasksResult = UploadFilesResult
typealias TransferResult = CloudIOErrorFile
typealias FileUploadError = CloudIOErrorFile
