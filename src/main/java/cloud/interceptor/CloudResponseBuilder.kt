/*
 * Lets interceptors answer a request locally. The response object is serialized with the inherited
 * gson and returned as a JSON body with status 200 and an empty message. The same JSON is also
 * placed, Base64-encoded, in the CLOUD-KIT-OOS-DOWNLOAD header.
 */
package cloud.interceptor

import android.util.Base64

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse

import java.net.HttpURLConnection

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

abstract class CloudResponseBuilder : CloudPreParser() {
    private val mediaType = "application/json; charset=UTF-8".toMediaType()

    fun buildResponse(request: Request, data: CloudBaseResponse<*>):Response {
        val responseJson = gson.toJson(data)
        // NO_WRAP keeps the encoding on one line, since header values cannot hold line breaks; for
        // example the JSON {} becomes e30=.
        val base64 = String(Base64.encode(responseJson.toByteArray(), Base64.NO_WRAP))
        return Response.Builder().apply {
            body(responseJson.toResponseBody(mediaType))
            request(request)
            addHeader("CLOUD-KIT-OOS-DOWNLOAD", base64)
            protocol(Protocol.HTTP_1_1)
            code(HttpURLConnection.HTTP_OK)
            message("")
        }.build()
    }
}
