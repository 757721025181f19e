/*
 * Gathers device, build, app and user identifiers for tracking. Most values are read once from
 * Build, system properties and the app's PackageInfo when the object is first accessed, while
 * appUuid and multiDeviceSn are computed lazily and duid, ouid and osDisplayVersion are re-read on
 * each access. Initializers run in declaration order, so packageInfo must stay above versionCode,
 * versionName and appLabel, which fall back to 0 or "" when it is null. Property-based values try
 * a primary BrandConstants key and move to the next key only when the previous value is empty.
 */
package com.oplus.nearx.track.internal.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Process
import android.os.UserManager
import android.text.TextUtils
import com.oplus.nearx.track.internal.common.BrandConstants
import com.oplus.nearx.track.internal.common.content.ContextHolder
import com.oplus.nearx.track.internal.storage.sp.SharePreferenceHelper
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

@SuppressLint("DefaultLocale")
internal object PhoneMsgUtil {

    /**
     * Lazy, so the context is fetched from ContextHolder only when first needed, such as by
     * getPackageInfo during initialization or by the lazy properties.
     */
    private val context by lazy {
        ContextHolder.getContext()
    }

    /**
     * 设备型号
     */
    val model: String = if (Build.MODEL.isNotEmpty()) {
        // An empty MODEL is reported as "0".
        Build.MODEL.uppercase(Locale.getDefault())
    } else {
        TrackUtils.logger.warn("PhoneMsgUtil", "No MODEL.")
        "0"
    }

    /**
     * 检查BOARD信息，结果不保存
     */
    init {
        // The uppercased BOARD value is discarded; the only effect is a warning when BOARD is
        // empty.
        if (Build.BOARD.isNotEmpty()) {
            Build.BOARD.uppercase(Locale.getDefault())
        } else {
            TrackUtils.logger.warn("PhoneMsgUtil", "No BOARD.")
        }
    }

    /**
     * 获取PlatformType：QCOM为2，匹配MT开头的硬件为1，其余为0
     */
    val platformType: Int = run {
        // Matches two characters drawn from M and T followed by up to ten letters or digits; e.g.
        // "MT6789" gives 1, "QCOM" gives 2, and an empty HARDWARE becomes "0" and gives 0.
        val pattern = Pattern.compile("^[MT]{2}[a-zA-Z0-9]{0,10}$")
        val hardWare: String = if (Build.HARDWARE.isNotEmpty()) {
            Build.HARDWARE.uppercase(Locale.getDefault())
        } else {
            TrackUtils.logger.warn("PhoneMsgUtil", "No HARDWARE INFO.")
            "0"
        }
        when {
            "QCOM" == hardWare -> 2
            pattern.matcher(hardWare).find() -> 1
            else -> 0
        }
    }

    /**
     * 安卓显示版本
     */
    val displayId: String = SystemPropertyHelper.getOrEmpty("ro.build.display.id")

    /**
     * 获取Android系统版本
     */
    val osVersion: String = Build.VERSION.RELEASE

    /**
     * 设备唯一标识符
     */
    val deviceIdentifier = SystemPropertyHelper.getOrEmpty(BrandConstants.deviceIdKeyPrimary).takeIf { it.isNotEmpty() }
        ?: SystemPropertyHelper.getOrEmpty(BrandConstants.deviceIdKeySecondary).takeIf { it.isNotEmpty() }
            ?: SystemPropertyHelper.getOrEmpty(BrandConstants.deviceIdKeyTertiary).takeIf { it.isNotEmpty() }
                ?: SystemPropertyHelper.getOrEmpty(BrandConstants.deviceIdKeyFallback)

    /**
     * rom版本号
     */
    val romVersion: String = run {
        // The fallback key is read only when the primary value is empty.
        val romVersion = SystemPropertyHelper.getOrEmpty(BrandConstants.romVersionKeyPrimary)
        if (romVersion.isEmpty()) SystemPropertyHelper.getOrEmpty(BrandConstants.romVersionKeyFallback) else romVersion
    }

    /**
     * Read once here; versionCode narrows longVersionCode with toInt, keeping only its low 32
     * bits.
     */
    private val packageInfo: PackageInfo? = getPackageInfo()

    /**
     * 应用版本号
     */
    val versionCode: Int = packageInfo?.longVersionCode?.toInt() ?: 0

    /**
     * 应用版本名
     */
    val versionName: String = packageInfo?.versionName ?: ""

    /**
     * 应用名称
     */
    val appLabel: String = packageInfo?.applicationInfo?.loadLabel(context.packageManager)?.toString() ?: ""

    val emptyStdId: String = run {
        // The call runs once during object initialization, and emptyStdId is always the empty
        // string.
        ContextHolder.getStdIdSource()
        ""
    }

    /**
     * app的uuid，首次生成后保存在SP中
     */
    val appUuid: String by lazy {
        // Reuses the UUID stored under "app_uuid"; on first use a random UUID is generated and
        // saved, so later runs return the same value while the preference is kept.
        SharePreferenceHelper.getInstance().getString("app_uuid", null) ?: run {
            val uuid = UUID.randomUUID().toString()
            SharePreferenceHelper.getInstance().putString("app_uuid", uuid)
            uuid
        }
    }

    /**
     * 多用户设备唯一标识符(当前用户序列号)
     */
    val multiDeviceSn: String by lazy {
        try {
            // Serial number of the current user from UserManager; "" when the service is missing
            // or the call throws.
            return@lazy (context.getSystemService(Context.USER_SERVICE) as? UserManager)
                ?.getSerialNumberForUser(Process.myUserHandle())?.toString() ?: ""
        } catch (e: Exception) {
            TrackUtils.logger.error("PhoneMsgUtil", TrackUtils.getStackMessage(e))
        }
        ""
    }

    /**
     * StdId中的duid
     */
    val duid: String
        get() = if (ContextHolder.getStdIdSource().getStdId() != null) {
            // Empty when the source has no StdId or its duid is null.
            ContextHolder.getStdIdSource().getStdId()?.duid ?: ""
        } else {
            ""
        }

    /**
     * StdId中的ouid
     */
    val ouid: String
        get() = if (ContextHolder.getStdIdSource().getStdId() != null) {
            // Empty when the source has no StdId or its ouid is null.
            ContextHolder.getStdIdSource().getStdId()?.ouid ?: ""
        } else {
            ""
        }

    /** The device identifier as the head's client id. */
    val clientId: String get() = deviceIdentifier

    /** The current user's serial number as the multi-user id. */
    val multiUserId: String get() = multiDeviceSn

    /**
     * Returns duid, not appUuid.
     */
    fun getAppUuid2(): String = duid

    /**
     * Returns ouid, not multiDeviceSn.
     */
    fun getMultiDeviceSn2(): String = ouid

    /**
     * 获取OSDisplayVersion
     */
    val osDisplayVersion: String?
        get() {
            // A null or blank primary value falls back to the second key.
            var oSDisplayVersion: String? = SystemPropertyHelper.get(BrandConstants.osDisplayKeyPrimary)
            if (oSDisplayVersion.isNullOrBlank()) {
                oSDisplayVersion = SystemPropertyHelper.get(BrandConstants.osDisplayKeyFallback)
            }
            // Null from both lookups yields null; an empty or "0" (any case) value is replaced by
            // the uppercased Build.VERSION.RELEASE, or by "0" when that is empty, e.g. "0" with
            // release "14" gives "14".
            return oSDisplayVersion?.let {
                if (TextUtils.isEmpty(it) || "0".equals(it, true)) {
                    if (Build.VERSION.RELEASE.isNotEmpty()) {
                        Build.VERSION.RELEASE.uppercase(Locale.getDefault())
                    } else {
                        TrackUtils.logger.warn("PhoneMsgUtil", "No OS VERSION.")
                        "0"
                    }
                } else {
                    it
                }
            }
        }

    /**
     * PackageInfo
     */
    private fun getPackageInfo(): PackageInfo? {
        // Any exception is logged and yields null, which leaves the version and label fields at
        // their defaults.
        try {
            val packageManager = context.packageManager
            return packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            TrackUtils.logger.error("PhoneMsgUtil", TrackUtils.getStackMessage(e))
        }
        return null
    }
}
