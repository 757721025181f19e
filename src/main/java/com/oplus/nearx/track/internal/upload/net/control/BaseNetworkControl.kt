/*
 * Base for network controls that wrap a CloudRequest; its url property builds the final address by
 * appending every request parameter as a query pair.
 */
package com.oplus.nearx.track.internal.upload.net.control

import cloud.CloudRequest
import com.oplus.nearx.track.internal.utils.TrackUtils

import java.net.URL

/**
 * @param request 请求信息封装类，它包含请求地址、请求头、请求参数、请求方法和请求体
 */
internal abstract class BaseNetworkControl(
    open val request: CloudRequest
) {

    /**
     * 获取带有请求参数的Url
     * return URL
     */
    val url: URL
        get() {
            var url = request.url

            // The first separator depends on whether the base address already has a query string.
            var prefix = "?"

            // 校验URL地址中是否已经带有其他参数
            //检测来源的"url"中是否包含"?",也就是说，检测请求是否已经存在参数
            if (url.contains("?")) {
                //如果存在参数,在params参数之前,就要加上"&"
                prefix = "&"
            }

            //为URL添加请求的参数
            for (entry in request.params.entries) {
                url = "$url$prefix${entry.key}=${entry.value}"

                prefix = "&"
            }

            // The getter rebuilds and logs the URL on every read; URL throws MalformedURLException
            // when the result is not a valid address.
            val builtUrl = URL(url)

            TrackUtils.logger.info("TrackUpload", "sendRequest url=[$builtUrl]")
            return builtUrl
        }
}
