/*
 * Reports the outcome of each request to the StatsReporter component, using the host and port from
 * the URL and the target IP from the request's RequestAttachInfo tag. Every response goes through
 * checkResponseCode. Connect failures and timeouts, whether thrown directly or as the cause of a
 * RouteException, are reported as not accessible and then rethrown. Nothing is sent unless
 * AccountInfoProvider says the user is logged in and a StatsReporter is registered. The chain must
 * be a NetChain, or the cast throws.
 */
package com.heytap.okhttp.extension

import net.request.RequestAttachInfo
import com.heytap.nearx.taphttp.core.HeyCenter
import http.NetChain
import heytap.net.api.AccountInfoProvider
import heytap.net.api.StatsReporter
import java.net.ConnectException
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RouteException

class ErrorReportingInterceptor(val center: HeyCenter?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = (chain as NetChain).request
        return try {
            val rsp = chain.proceed(request)
            checkResponseCode(request, rsp)
            rsp
        } catch (e: ConnectException) {
            reportFailure(request, e.toString(), false)
            throw e
        } catch (e: SocketTimeoutException) {
            center?.logger?.info("SpecialConnectionStub", "will mark failed when SocketTimeoutException", null)
            reportFailure(request, e.toString(), false)
            throw e
        } catch (e: RouteException) {
            // Only route failures caused by a connect error or a timeout are reported; other route
            // failures are rethrown unreported.
            if (e.cause != null && (e.cause is ConnectException || e.cause is SocketTimeoutException)) {
                reportFailure(request, e.toString(), false)
            }
            throw e
        }

    }

    fun checkResponseCode(request: Request, response: Response) {
        val code = response.code
        val skip399 = 399 == code
        // Code 399 and codes 501 to 504 are reported with access false. For example, 200 gives
        // true and 503 gives false.
        val access = when (code) {
            501, 502, 503, 504 -> false
            else -> true
        }
        reportFailure(request, "rsp code ${code}", access && !skip399)
    }

    fun reportFailure(request: Request, error: String?, access: Boolean) {
        val accountInfoProvider = center?.getComponent(AccountInfoProvider::class.java)
        val requestAttachInfo = request.tag(RequestAttachInfo::class.java)
        val statsReporter = center?.getComponent(StatsReporter::class.java)
        if (accountInfoProvider?.isLoggedIn() == true && statsReporter != null) {
            statsReporter.reportEvent(
                request.url.host,
                request.url.port,
                requestAttachInfo?.targetIp ?: "",
                access, error ?: ""
            )
        }
    }
}
