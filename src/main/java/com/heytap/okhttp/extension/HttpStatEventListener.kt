/*
 * Records timing and outcome data for each OkHttp call by handling every EventListener callback.
 * Each callback first forwards to the optional delegate listener and event dispatcher, then feeds
 * two separate recorders. The trackHelper path logs each phase, stamps start times on the helper
 * and computes durations in the matching end callback. It reports its accumulated track once
 * connectionState returns to 0 at call end or failure. The CallStat path runs only when
 * p_2.J(call) yields a stat; it derives durations from timestamps on the object from p_2.P(call)
 * and copies them into the stat through addTimesTo, so each end callback relies on the stamp its
 * start callback wrote.
 */
package com.heytap.okhttp.extension

import android.net.ConnectivityManager
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import com.heytap.common.Event
import com.heytap.common.bean.DnsType
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.nearx.taphttp.statitics.bean.CallStat
import com.heytap.nearx.taphttp.statitics.bean.ExtraTime
import com.heytap.okhttp.extension.track.CallTrackHelper
import com.heytap.okhttp.extension.track.bean.CallStage
import heytap.net.api.EventDispatcher
import ext.getAttachInfo
import ext.replaceSeparators
import ext.throwableToJson
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import kotlin.reflect.p_2
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.RealConnection
import record.ConnectAttemptRecord
import record.ConnectionRecord
import record.RequestRecord
import util.normalizeDnsType

/**
 * Any of the three constructor values may be null; a null delegate, dispatcher or statHelper just
 * skips that part of each callback, and a null statHelper also leaves trackHelper null.
 */
class HttpStatEventListener(
    val delegate: EventListener?,
    val eventDispatcher: EventDispatcher?,
    val statHelper: HttpStatHelper?
) : EventListener() {
    /**
     * Phase durations in milliseconds for the CallStat path: callbacks overwrite them, addTimesTo
     * appends them to the stat's lists, and newStream zeroes them when the stat lists more than
     * one protocol.
     */
    @JvmField
    var dnsTime: Long = 0
    @JvmField
    var connectTime: Long = 0
    @JvmField
    var tlsTime: Long = 0
    @JvmField
    var requestTime: Long = 0
    @JvmField
    var responseHeaderTime: Long = 0
    /**
     * Holds the costs of repeated DNS or connect phases; connectionAcquired and connectFailed
     * append its text form to httpStat.extraTimes and then reset it, so each connection outcome
     * gets its own entry.
     */
    @JvmField
    val extraTime: ExtraTime = ExtraTime()

    /**
     * Built only when statHelper exists; every trackHelper?.apply block below is skipped
     * otherwise.
     */
    @JvmField
    val trackHelper: CallTrackHelper?=statHelper?.let{
        CallTrackHelper(it)
    }

    /**
     * Closes both recorders on success: the track gets call_success and the total call time, and
     * the stat gets the response body duration for its protocol.
     */
    override fun callEnd(call: Call) {
        delegate?.callEnd(call)
        eventDispatcher?.dispatch(Event.CALL_END, CallTagReader(call))
        trackHelper?.apply {
            logger.log(
                tag,
                "callEnd ${call.request().url}"
            )
            val result = dnsResultList.lastOrNull()
            val trackAdapter = this.trackAdapter
            result?.let {
                // The last request record gets the time since the latest newStream, which set
                // requestStartTime.
                result.duration = SystemClock.uptimeMillis() - this.requestStartTime
                // retryCount grows once per newStream, so the full record list is added only after
                // more than one stream has been opened.
                if (retryCount > 1) {
                    trackAdapter.add("retry_extra", dnsResultList.toString().replaceSeparators())
                }
            }
            // tlsStartTime is stamped in callStart, so call_time spans the whole call; e.g.
            // callStart at 2000 and callEnd at 2350 give 350.
            val callTime = SystemClock.uptimeMillis() - this.tlsStartTime
            trackAdapter.add("call_success", "true")
                .add("call_time", callTime.toString())
            // Flipping bit 0 yields 0 only if the value was exactly 1 beforehand, so the track is
            // reported only then; any other value leaves reporting to a later toggle.
            connectionState = connectionState xor 1
            if (connectionState == 0) {
                reportTrack()
            }
        }

        if (p_2.P(call) != null) {
            SystemClock.uptimeMillis()
        }

        val callStat = p_2.J(call)
        callStat?.apply call@{
            // QUIC and all other protocols report through separate fields and helper calls; the
            // protocol comparison ignores case.
            val protocol=callStat.commonStat.protocol
            if (protocol.equals("QUIC", ignoreCase = true)) {
                // Body time needs the stamps that responseBodyStart and responseBodyEnd wrote;
                // without a p_2.P(call) object the body report is skipped entirely.
                val routeState = p_2.P(call)?:return@call
                        quicStat.quicBodyTime = routeState.responseBodyEndTime - routeState.responseBodyStartTime
                        statHelper?.callQuicBody(callStat, true)
            } else {
                val routeState = p_2.P(call)?:return@call
                        httpStat.bodyTime = routeState.responseBodyEndTime - routeState.responseBodyStartTime
                        statHelper?.callHttpBody(callStat, true)
            }
        }
    }

    /**
     * Mirrors callEnd for a failed call: the track gets the exception, its class chain and
     * call_success=false, and the stat gets the exception, request timing, a failed end and a
     * failed body report.
     */
    override fun callFailed(call: Call, ioe: IOException) {
        delegate?.callFailed(call, ioe)
        eventDispatcher?.dispatch(Event.CALL_FAILED, CallTagReader(call), ioe)

        trackHelper?.apply {
            val errorMessage = ioe.throwableToJson()
            val url = "${call.request().url}"
            logger.log(
                tag,
                "callFailed $url ex $errorMessage"
            )

            val result = dnsResultList.lastOrNull()
            val trackAdapter = this.trackAdapter

            // Unlike callEnd, the record list is added on any failure that has a request record,
            // whatever retryCount is.
            result?.let {
                result.duration = SystemClock.uptimeMillis() - requestStartTime
                trackAdapter.add("retry_extra", dnsResultList.toString().replaceSeparators())
            }
            val callTime = SystemClock.uptimeMillis() - this.tlsStartTime
            // class names of the exception and all its causes, each led by ":"
            val type = StringBuilder()
            var throwable: Throwable? = ioe
            while (throwable != null) {
                type.append(":")
                type.append(throwable.javaClass.simpleName)
                throwable = throwable.cause
            }
            // For an IOException whose cause is a SocketTimeoutException the chain reads
            // ":IOException:SocketTimeoutException".
            val failName = type.toString()
            // response_code carries the class chain here, while responseHeadersEnd fills the same
            // key with the numeric status.
            trackAdapter.add("call_exception", "$ioe").add("response_code", failName)
                .add("call_success", "false").add("call_time", callTime.toString())

            // Same rule as in callEnd: the track is reported only if connectionState was exactly
            // 1.
            connectionState = connectionState xor 1
            if (connectionState == 0) {
                reportTrack()
            }
        }

        if (p_2.P(call) != null) {
            SystemClock.uptimeMillis()
        }

        val callStat = p_2.J(call)
        callStat?.apply {
            statHelper?.callException(callStat, ioe)
            p_2.P(call)?.let { routeState ->
                requestTime = routeState.responseHeadersStartTime - routeState.requestHeadersStartTime
                responseHeaderTime = 0L
                    addTimesTo(callStat)
            }
            // The stat is closed as failed first, then the body report for its protocol is also
            // marked failed.
            statHelper?.callEnd(callStat, false)
            val protocol= callStat.commonStat.protocol
            if (protocol.equals("QUIC", ignoreCase = true)) {
                statHelper?.callQuicBody(callStat, false)
            } else {
                statHelper?.callHttpBody(callStat, false)
            }
        }
    }

    /**
     * Starts both recorders: stamps the call start for call_time, fills the track with request,
     * device and network fields, and asks statHelper for a new CallStat.
     */
    override fun callStart(call: Call) {
        delegate?.callStart(call)
        eventDispatcher?.dispatch(Event.CALL_START, CallTagReader(call))

        trackHelper?.apply {
            val originUrl = "${call.request().url}"
            logger.log(
                tag,
                "callStart:$originUrl"
            )
            tlsStartTime = SystemClock.uptimeMillis()
            val manager = networkInfoManager
            // The carrier is "wifi" on a Wi-Fi active network, otherwise the SIM operator name, or
            // "mobile" when that is empty; it stays "unknown" with no active network or on any
            // exception, and is null without a network info manager.
            val carrierName: String? = if (manager != null) {
                var name = "unknown"
                val context = manager.context
                try {
                    val activeNetworkInfo =
                        (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                    if (activeNetworkInfo != null) {
                        name = if (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
                            "wifi"
                        } else {
                            val simOperatorName =
                                (context.getSystemService("phone") as TelephonyManager).simOperatorName
                            if (!simOperatorName.isNullOrEmpty()) simOperatorName else "mobile"
                        }
                    }
                } catch (e: Throwable) {
                    manager.logger.error("a", "getCarrierName--Exception", e)
                }
                name
            } else {
                null
            }
            // newStream copies errorMessage into each new ConnectionRecord's carrier; a null
            // carrier is stored as "unknown".
            errorMessage = carrierName ?: "unknown"
            trackAdapter.add("method", call.request()?.method)
                .add("sdk_version", "4.9.3.6")
                .add("path", call.request()?.url?.b())
                .add("package_name", apkInfo.value?.region)
                .add("os_version", Build.VERSION.RELEASE)
                .add("model", Build.MODEL).add("network_type", manager?.getNetworkType())
                .add("network_connected", (manager?.isConnected() == true).toString()).add(
                    "carrier",
                    errorMessage
                ).add("domain", call.request().url.host)
        }

        if (p_2.P(call) != null) {
            SystemClock.uptimeMillis()
        }

        val url = call.request().url
        statHelper?.apply {
            // The returned stat is attached only when the call is a RealCall and the helper
            // returned one; otherwise nothing is stored.
            val calStat = callStart(url.host, url.b(), call.request().k)
            if ( calStat!= null && call is RealCall) {
                call.d = calStat
            }
        }
    }

    /**
     * Records a finished connect: the track gets the protocol, the connect time and the attempt
     * number, and the stat gets the connect cost from the p_2.P(call) timestamps.
     */
    override fun connectEnd(
        call: RealCall,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        delegate?.connectEnd(call, inetSocketAddress, proxy, protocol)
        val request = call.originalRequest
        eventDispatcher?.dispatch(
            Event.CONNECTION_END,
            CallTagReader(call),
            inetSocketAddress,
            proxy,
            protocol ?: Any(),
            request.url.j
        )

        trackHelper?.apply helper@{
            val url = "${request.url}"
            logger.log(
                tag,
                "connectEnd $url"
            )
            this@helper.protocol = protocol.toString()
            // When dnsStartTime was still 0, connectStart filled it with its own stamp, so this
            // span may begin at the connect; e.g. dnsStartTime 500 and connectEnd at 620 give 120.
            connectTime = SystemClock.uptimeMillis() - dnsStartTime
            connectTimeList.add(connectTime)

            totalConnCount++
            connection?.apply {
                connectTime = this@helper.connectTime
                connected = true
                failedIpCount = this@helper.failedIpCount
            }

            // failedIpCount counts failures since the last newStream, so two failed addresses
            // before this success give attempt 3.
            sessionTracker?.attempt = failedIpCount + 1

            connectionTracker?.apply {
                elapsedTime = SystemClock.uptimeMillis() - connectStartTime
            }
        }

        p_2.P(call)?.let {
            val routeState = it
            routeState.connectEndTime = SystemClock.uptimeMillis()
        }

        val callStat = p_2.J(call)
        callStat?.apply {
            p_2.P(call)?.let {
                val routeState = it
                val connectCost = routeState.connectEndTime - routeState.connectStartTime
                // A connect time already above 0 marks a repeated connect, so the new cost also
                // goes to extraTime.connect; connectTime then holds the latest cost for
                // addTimesTo.
                if (connectTime > 0L) {
                    this@HttpStatEventListener.extraTime.connect = connectCost
                }
                this@HttpStatEventListener.connectTime = connectCost
                // The QUIC connect time is written whatever the protocol is.
                callStat.quicStat.quicConnectTime = connectCost
            }
        }
    }

    /**
     * Records a failed connect to one address: counters and the attempt record on the track side,
     * closing stamps on the p_2.P(call) object, and a connFailed report with target IP and DNS
     * type on the stat side.
     */
    override fun connectFailed(
        call: RealCall,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, ioe)
        delegate?.connectFailed(call, inetSocketAddress, proxy, ioe)
        eventDispatcher?.dispatch(
            Event.CONNECTION_FAILED, CallTagReader(call), inetSocketAddress, proxy, ioe
        )

        trackHelper?.apply {
            val errorMessage = ioe.throwableToJson()
            val url = "${call.originalRequest.url}"
            logger.log(
                tag,
                "connectFailed $url ex $errorMessage"
            )
            // failedIpCount is reset by newStream, while the two total counters are not reset
            // anywhere in this listener.
            failedIpCount++

            totalFailedIpCount++
            totalConnCount++

            connectionTracker?.apply {
                // Completes the ConnectAttemptRecord that connectStart created and marks it failed
                // at the current stage.
                elapsedTime = SystemClock.uptimeMillis() - connectStartTime
                success = false
                this.exceptionName = ioe.javaClass.name
                this.exceptionMessage = ioe.message
                this.causeName = ioe.cause?.javaClass?.name
                this.causeMessage = ioe.cause?.message
                this.stage = callStage
            }

            // Unlike connectEnd there is no +1 here, so the first failure records attempt 1.
            sessionTracker?.attempt = failedIpCount
            connection?.let {
                it.connected = false
                it.failedIpCount = failedIpCount
            }
        }

        p_2.P(call)?.let {
            val sys = SystemClock.uptimeMillis()
            it.apply {
                // Only missing end stamps are filled, so an end already written keeps its value
                // and later durations are not computed against 0.
                if (connectEndTime == 0L) {
                    connectEndTime = sys
                }
                // A TLS handshake that started but never ended is closed at the same moment.
                if (secureConnectStartTime > 0L && secureConnectEndTime == 0L) {
                    secureConnectEndTime = sys
                }
            }
        }

        val callStat = p_2.J(call)
        callStat?.apply {
            val commonStat = commonStat
            // Missing attach info or a non-String value gives an empty target IP; QUIC_RTT falls
            // back to 0 the same way and was seeded with 0 by connectStart.
            commonStat.targetIp = p_2.I(call)?.getAttachInfo("TARGET_IP") as? String ?: ""
            if (commonStat.protocol.equals("QUIC", ignoreCase= true)) {
                quicStat.quicRtt = p_2.I(call)?.getAttachInfo("QUIC_RTT") as? Long ?: 0L
            }
            // After a failed connect the stat's protocol is set to HTTP, whatever it was before.
            commonStat.protocol = "HTTP"
            // Pending extra costs are flushed into the stat and cleared, so the next connection
            // starts with none.
            httpStat.extraTimes.add(extraTime.toString())
            extraTime.reset()
            statHelper?.let{helper->
                var dnsTypeValue = 0
                // dnsTypeValue stays 0 if the chain is null or throws; any normalized value
                // outside 1 to 3 maps to TYPE_LOCAL.
                try {
                    val value = call.connection?.r?.a
                    if (value != null) {
                        dnsTypeValue = value
                    }
                } catch (e: Exception) {
                    // an unreadable route keeps the DNS type at 0
                }
                helper.connFailed(
                    callStat, inetSocketAddress.address?.hostAddress?:"",
                    when(normalizeDnsType(dnsTypeValue)){
                        1->DnsType.TYPE_HTTP
                        2->DnsType.TYPE_HTTP_ALLNET
                        3->DnsType.TYPE_DIRECT_IP
                        else->DnsType.TYPE_LOCAL
                    },ioe
                )
            }
        }
    }

    /**
     * Only forwards to the delegate and logs; no timing is taken here.
     */
    override fun connectSocketEnd(call: RealCall, address: InetSocketAddress, proxy: Proxy) {
        super.connectSocketEnd(call, address, proxy)
        delegate?.connectSocketEnd(call, address, proxy)

        trackHelper?.apply {
            val url = "${call.originalRequest.url}"
            logger.log(
                tag,
                "connectSocketEnd $url"
            )
        }
    }

    /**
     * Opens a connect attempt: stores the destination IP, stamps connectStartTime, adds a
     * ConnectAttemptRecord to the current connection record and stamps the p_2.P(call) object.
     */
    override fun connectStart(call: RealCall, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        delegate?.connectStart(call, inetSocketAddress, proxy)
        eventDispatcher?.dispatch(
            Event.CONNECTION_START, CallTagReader(call), inetSocketAddress, proxy
        )

        trackHelper?.apply helper@{
            val url = "${call.originalRequest.url}"
            logger.log(
                tag,
                "connectStart $url"
            )
            destIp = inetSocketAddress.address.hostAddress
            connectStartTime = SystemClock.uptimeMillis()
            // Keeps dnsStartTime nonzero, so the span connectEnd computes has a start even without
            // a DNS phase.
            if (dnsStartTime == 0L) {
                dnsStartTime = connectStartTime
            }
            connection?.apply {
                destIp = this@helper.destIp
                this.isNewStream = false
                // The new record becomes connectionTracker, which connectEnd and connectFailed
                // then complete; when connection is null the previous tracker stays in place.
                val tracker = ConnectAttemptRecord(0)
                attempts.add(tracker)
                connectionTracker = tracker
            }

            sessionTracker?.destIp = destIp
            callStage = CallStage.SOKCET_CONNECT.value()
        }

        p_2.P(call)?.let {
            val sys = SystemClock.uptimeMillis()
            it.connectStartTime = sys
        }

        // Seeds QUIC_RTT with 0, so connectFailed reads 0 unless another value replaces it.
        p_2.I(call)?.addAttachInfo("QUIC_RTT", 0L)
    }

    /**
     * Records the connection a call obtained: its target IP and protocol go to both recorders, and
     * the stat gets a connAcquire report whose DNS type maps route.a values 1 to 3, with anything
     * else meaning TYPE_LOCAL.
     */
    override fun connectionAcquired(call: RealCall, connection: RealConnection) {
        delegate?.connectionAcquired(call, connection)
        val route = connection.r
        p_2.e0(call, route.b.a_5)
        eventDispatcher?.dispatch(
            Event.CONNECTION_ACQUIRED, CallTagReader(call), route.d ?: ""
        )
        val request = call.originalRequest

        trackHelper?.apply {
            val url = "${request.url}"
            logger.log(
                tag,
                "connectionAcquired $url"
            )
            destIp =  route.d.address?.hostAddress.toString()

            protocol =  connection.e!!.toString()
            this.connection?.let {
                it.destIp = destIp
                it.connected = true
            }
            sessionTracker?.destIp = destIp
        }

        // A null address gives an empty target IP, and the same value is copied into the request's
        // attach info at the end.
        var targetIp = route.d.address?.hostAddress ?: ""
        p_2.J(call)?.let { callStat->
            callStat.commonStat.targetIp = targetIp
            callStat.commonStat.protocol = connection.e!!.name ?: ""
            // As in connectFailed, pending extra costs are flushed into the stat and cleared.
            callStat.httpStat.extraTimes.add(extraTime.toString())
            extraTime.reset()
            statHelper?.let { helper->
                helper.connAcquire(callStat, route.d.address?.hostAddress ?: "",
                    when(route.a){
                        1->DnsType.TYPE_HTTP
                        2->DnsType.TYPE_HTTP_ALLNET
                        3->DnsType.TYPE_DIRECT_IP
                        else->DnsType.TYPE_LOCAL
                    },
                    route.b.a_5
                )
            }

            // Replaces the domain that dnsStart stored with the route address's host name when one
            // is available.
            route.d.address?.hostName?.let {
                callStat.quicStat.quicDomain = it
            }
        }

        val attachInfo = request.getAttachInfo()
        attachInfo?.apply {
            this@apply.targetIp = targetIp
        }
    }

    /**
     * Only forwards, dispatches and logs the release; no timing or stat is touched.
     */
    override fun connectionReleased(call: Call, connection: RealConnection) {
        delegate?.connectionReleased(call, connection)
        eventDispatcher?.dispatch(Event.CONNECTION_RELEASED, CallTagReader(call), connection)

        trackHelper?.apply {
            val url = "${call.request().url}"
            logger.log(
                tag,
                "connectionReleased $url"
            )
        }
    }

    /**
     * Closes the DNS phase: the track gets the time since dnsStart's startTime, and the stat gets
     * the cost from the DNS stamps on the p_2.P(call) object.
     */
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        delegate?.dnsEnd(call, domainName, inetAddressList)
        eventDispatcher?.dispatch(Event.DNS_END, CallTagReader(call), domainName, inetAddressList)

        trackHelper?.apply {
            val url = "${call.request().url}"
            logger.log(
                tag,
                "dnsEnd $url"
            )
            this@apply.dnsTime = SystemClock.uptimeMillis() - startTime
        }

        p_2.P(call)?.let {
            val routeState = it
            routeState.dnsEndTime = SystemClock.uptimeMillis()
        }

        val callStat = p_2.J(call)
        callStat?.apply {
            val routeState = p_2.P(call)?:return@apply
            val dnsCost = routeState.dnsEndTime - routeState.dnsStartTime
            // A DNS time already above 0 marks a repeated lookup, so its cost also goes to
            // extraTime.dns; e.g. a second lookup of 40 sets both extraTime.dns and dnsTime to 40.
            if (dnsTime > 0L) {
                this@HttpStatEventListener.extraTime.dns = dnsCost
            }
            dnsTime = dnsCost
            quicStat.quicDnsTime = dnsCost
        }
    }

    /**
     * Opens the DNS phase: stamps startTime and the stage on the track, stamps the p_2.P(call)
     * object, and stores the looked-up domain as the stat's QUIC domain.
     */
    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        delegate?.dnsStart(call, domainName)
        eventDispatcher?.dispatch(Event.DNS_START, CallTagReader(call), domainName)

        trackHelper?.apply {
            val url = "${call.request().url}"
            logger.log(
                tag,
                "dnsStart $url"
            )
            startTime = SystemClock.uptimeMillis()
            callStage = CallStage.NDS.value()
        }

        p_2.P(call)?.let {
            val routeState = it
            routeState.dnsStartTime = SystemClock.uptimeMillis()
        }

        val callStat = p_2.J(call)
        callStat?.apply {
            quicStat.quicDomain = domainName
        }
    }

    /**
     * Starts a new stream attempt: bumps retryCount, resets failedIpCount, and appends a fresh
     * RequestRecord and ConnectionRecord that later callbacks fill through sessionTracker and
     * connection.
     */
    override fun newStream(call: RealCall) {
        delegate?.newStream(call)

        trackHelper?.apply {
            val originUrl = "${call.originalRequest.url}"
            logger.log(
                tag,
                "newSteam:$originUrl"
            )
            retryCount++
            requestStartTime =  SystemClock.uptimeMillis()
            failedIpCount =  0

            val result = RequestRecord(0)
            dnsResultList.add(result)
            sessionTracker = result

            val conn = ConnectionRecord()
            conn.apply {
                carrier = errorMessage
                valid = false
                isNewStream = true
            }
            connExtraList.add(conn)
            connection = conn
        }

        p_2.J(call)?.let { callStat->
            if (callStat.commonStat.protocols.size > 1) {
                addTimesTo(callStat)
                dnsTime = 0L
                connectTime = 0L
                tlsTime = 0L
                requestTime = 0L
                responseHeaderTime = 0L
                extraTime.reset()
                callStat.commonStat.protocol =""
                callStat.quicStat.quicStartTime = SystemClock.uptimeMillis()
                callStat.quicStat.quicDnsTime = 0L
                callStat.quicStat.quicConnectTime = 0L
                callStat.quicStat.quicHeaderTime = 0L
                callStat.quicStat.quicErrorMessage.setLength(0)
            }
        }
    }

    /**
     * writeBodyTime runs from endTime, stamped by requestBodyStart; e.g. 3000 to 3045 gives 45,
     * which is also appended to writeBodyTimeList.
     */
    override fun requestBodyEnd(call: RealCall, byteCount: Long) {
        delegate?.requestBodyEnd(call, byteCount)
        eventDispatcher?.dispatch(Event.REQUEST_BODY_END, CallTagReader(call), byteCount)

        trackHelper?.apply {
            val url = "${call.originalRequest.url}"
            logger.log(
                tag,
                "requestBodyEnd $url"
            )
            writeBodyTime =  SystemClock.uptimeMillis() - this.endTime
            writeBodyTimeList.add(writeBodyTime)
            trackAdapter.add("request_body_size", "$byteCount")
        }

        if (p_2.P(call) != null) {
            SystemClock.uptimeMillis()
        }
    }

    /**
     * Stamps endTime as the start of body writing and moves the stage to WRITE_BODY.
     */
    override fun requestBodyStart(call: RealCall) {
        delegate?.requestBodyStart(call)
        eventDispatcher?.dispatch(Event.REQUEST_BODY_START, CallTagReader(call))

        trackHelper?.apply {
            val url = "${call.originalRequest.url}"
            logger.log(
                tag,
                "requestBodyStart $url"
            )
            this@apply.endTime = SystemClock.uptimeMillis()
            callStage = CallStage.WRITE_BODY.value()
        }

        if (p_2.P(call) != null) {
            SystemClock.uptimeMillis()
        }

    }

    /**
     * writeHeaderTime runs from responseStartTime, which requestHeadersStart stamps.
     */
    override fun requestHeadersEnd(call: RealCall, request: Request) {
        delegate?.requestHeadersEnd(call, request)
        eventDispatcher?.dispatch(Event.REQUEST_HEADER_END, CallTagReader(call), request)

        trackHelper?.apply {
            val url = "${call.originalRequest.url}"
            logger.log(
                tag,
                "requestHeadersEnd $url"
            )
            this@apply.writeHeaderTime = SystemClock.uptimeMillis() - this.responseStartTime
            writeHeaderTimeList.add(writeHeaderTime)
        }

        if (p_2.P(call) != null) {
            SystemClock.uptimeMillis()
        }
    }

    /**
     * Stamps the start of header writing for both recorders; requestHeadersStartTime on the
     * p_2.P(call) object is the base of requestTime and responseHeaderTime later.
     */
    override fun requestHeadersStart(call: RealCall) {
        delegate?.requestHeadersStart(call)
        eventDispatcher?.dispatch(Event.REQUEST_HEADER_START, CallTagReader(call))

        trackHelper?.apply {
            val url = "${call.originalRequest.url}"
            logger.log(
                tag,
                "requestHeadersStart $url"
            )
            sessionTracker?.destIp = destIp
            this@apply.responseStartTime =  SystemClock.uptimeMillis()
            callStage = CallStage.WRITE_HEADER.value()
        }

        p_2.P(call)?.let {
            val sys = SystemClock.uptimeMillis()
            it.requestHeadersStartTime = sys
        }

    }

    /**
     * readBodyTime runs from responseHeaderStartTime, stamped by responseBodyStart; the end stamp
     * written below is what callEnd subtracts for body time.
     */
    override fun responseBodyEnd(call: RealCall, byteCount: Long) {
        delegate?.responseBodyEnd(call, byteCount)
        eventDispatcher?.dispatch(Event.RESPONSE_BODY_END, CallTagReader(call), byteCount)

        trackHelper?.apply {
            val url = "${call.originalRequest.url}"
            logger.log(
                tag,
                "responseBodyEnd $url"
            )
            readBodyTime = SystemClock.uptimeMillis() - responseHeaderStartTime
            readBodyTimeList.add(readBodyTime)

            trackAdapter.add("response_body_size", "$byteCount")
        }

        p_2.P(call)?.let {
            val sys = SystemClock.uptimeMillis()
            it.responseBodyEndTime = sys
        }

    }

    /**
     * Stamps the body read start: responseHeaderStartTime on the track and responseBodyStartTime
     * on the p_2.P(call) object.
     */
    override fun responseBodyStart(call: RealCall) {
        delegate?.responseBodyStart(call)
        eventDispatcher?.dispatch(Event.RESPONSE_BODY_START, CallTagReader(call))

        trackHelper?.apply {
            val url = "${call.originalRequest.url}"
            logger.log(
                tag,
                "responseBodyStart $url"
            )
            this@apply.responseHeaderStartTime =SystemClock.uptimeMillis()
            callStage = CallStage.READ_BODY.value()
        }

        p_2.P(call)?.let {
            val sys = SystemClock.uptimeMillis()
            it.responseBodyStartTime = sys
        }
    }

    /**
     * Closes the response header phase and, unless the status is a 3xx code, ends the stat as
     * successful.
     */
    override fun responseHeadersEnd(call: RealCall, response: Response) {
        delegate?.responseHeadersEnd(call, response)
        eventDispatcher?.dispatch(Event.RESPONSE_HEADER_END, CallTagReader(call), response)

        val request = call.originalRequest
        trackHelper?.apply {
            val url = "${request.url}"
            logger.log(
                tag,
                "responseHeadersEnd $url"
            )
            // readHeaderTime is measured from requestBodyStartTime, which responseHeadersStart
            // stamps.
            this@apply.readHeaderTime =SystemClock.uptimeMillis() - this.requestBodyStartTime
            readHeaderTimeList.add(readHeaderTime)

            // X-IP-Source is recorded as an empty string when the header is absent.
            val ipSource = response.header("X-IP-Source","")
            val code = response.code.toString()
            trackAdapter.add("response_code", code)
            trackAdapter.add("X-IP-Source", ipSource)
        }

        p_2.P(call)?.let {
            val sys = SystemClock.uptimeMillis()
            it.responseHeadersEndTime = sys
        }


        val statusCode = response.code
        request.getAttachInfo()?.apply {
            // The attach info's retryCount field receives the HTTP status code.
            this@apply.retryCount = statusCode
        }

        p_2.J(call)?.let{callStat->
            statHelper?.callResponseHeadersEnd(callStat, statusCode)
            p_2.P(call)?.let { routeState->
                val protocol=callStat.commonStat.protocol
                if (protocol.equals("QUIC", ignoreCase =true)) {
                    callStat.quicStat.quicHeaderTime = routeState.responseHeadersEndTime - routeState.requestHeadersStartTime
                    statHelper?.callQuicEnd(callStat, true)
                }
            // Header time spans request headers start to response headers end for every protocol;
            // e.g. 1000 and 1180 give 180. For QUIC the same span is also stored and the QUIC end
            // is reported.
            responseHeaderTime = routeState.responseHeadersEndTime - routeState.requestHeadersStartTime
            }

            // A 3xx response returns here before addTimesTo and callEnd, so a 302 leaves the stat
            // open while a 200 or 404 closes it as successful.
            if (statusCode in 300..399) {
                return
            }
            addTimesTo(callStat)
            statHelper?.callEnd(callStat, true)
            callStat.bodyException = true
        }

    }

    /**
     * Stamps the start of the response header read; requestTime becomes the gap since
     * requestHeadersStart, e.g. 1000 to 1150 gives 150, and the stat side computes the same span
     * from the p_2.P(call) stamps.
     */
    override fun responseHeadersStart(call: RealCall) {
        delegate?.responseHeadersStart(call)
        eventDispatcher?.dispatch(Event.RESPONSE_HEADER_START, CallTagReader(call))

        trackHelper?.apply {
            val url = "${call.originalRequest.url}"
            logger.log(
                tag,
                "responseHeadersStart $url"
            )
            this@apply.requestBodyStartTime = SystemClock.uptimeMillis()
            requestTime = this@apply.requestBodyStartTime - this.responseStartTime
            requestTimeList.add(requestTime)
            callStage = CallStage.READ_HEADER.value()
        }

        p_2.P(call)?.let {
            val sys = SystemClock.uptimeMillis()
            it.responseHeadersStartTime = sys
        }

        val callStat = p_2.J(call)
        callStat?.apply {
            p_2.P(call)?.let{routeState->
                    requestTime = routeState.responseHeadersStartTime - routeState.requestHeadersStartTime
            }
        }
    }

    /**
     * Stamps the TLS start in the track's responseBodyStartTime field and in
     * secureConnectStartTime on the p_2.P(call) object, which connectFailed checks to close an
     * unfinished handshake.
     */
    override fun secureConnectStart(call: RealCall) {
        delegate?.secureConnectStart(call)
        eventDispatcher?.dispatch(Event.SECURE_CONNECT_START, CallTagReader(call))

        trackHelper?.apply {
            val url = "${call.originalRequest.url}"
            logger.log(
                tag,
                "secureConnectStart $url"
            )
            this@apply.responseBodyStartTime = SystemClock.uptimeMillis()
            callStage = CallStage.TLS_CONNECT.value()
        }

        p_2.P(call)?.let {
            val sys = SystemClock.uptimeMillis()
            it.secureConnectStartTime = sys
        }
    }

    /**
     * Appends the five current durations once per list, so index i in every list comes from the
     * same call; it does not clear them, which newStream does when the stat lists several
     * protocols.
     */
    fun addTimesTo(stat: CallStat) {
        stat.httpStat.dnsTimes.add(dnsTime)
        stat.httpStat.connectTimes.add(connectTime)
        stat.httpStat.tlsTimes.add(tlsTime)
        stat.httpStat.requestTimes.add(requestTime)
        stat.httpStat.responseHeaderTimes.add(responseHeaderTime)
    }
}
