/*
 * Carries per-request retry, target and config data, and treats two instances as equal whenever
 * they share a targetIp, whatever their other fields hold. Apart from retryCount and targetIp, the
 * fields are fixed at construction and hold mutable holders or defaults.
 */
package net.request

import com.heytap.common.bean.BoolConfig
import com.heytap.trace.TraceLevel
import java.util.concurrent.atomic.AtomicInteger

class RequestAttachInfo(flags: Int) {
    @JvmField
    var retryCount: Int = 0
    @JvmField
    var targetIp: String? = ""

    /**
     * Built with the no-argument constructor, so keySize is 0 and no validation runs.
     */
    @JvmField
    val cipherConfig: CipherStreamParams = CipherStreamParams()
    @JvmField
    val taskState: AtomicInteger = AtomicInteger(0)
    @JvmField
    val state: RetryState = RetryState()
    @JvmField
    val enabled: Boolean = true
    @JvmField
    val traceLevel: TraceLevel = TraceLevel.DEFAULT
    @JvmField
    val primaryConfig: BoolConfig = BoolConfig.NONE
    /**
     * This copies the reference from primaryConfig, so all three configs start as BoolConfig.NONE.
     */
    @JvmField
    val secondaryConfig: BoolConfig = primaryConfig
    @JvmField
    val tertiaryConfig: BoolConfig = secondaryConfig

    constructor() : this(0)

    override fun toString(): String {
        return "RequestAttachInfo(targetIp=$targetIp)"
    }

    override fun hashCode(): Int {
        return targetIp?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is RequestAttachInfo -> false
            else -> targetIp == other.targetIp
        }
    }
}
