/*
 * Processes a GSLB response header for one host: a ';'-separated list of "cmd,version,args..."
 * entries that are parsed, filtered against stored versions, and run on the IO executor.
 * handleCommands turns the base URL into a host and skips hosts that already have a batch in
 * runningHosts. Otherwise it queues a task that claims the host, sorts the commands by version,
 * and drops any command that is not newer than the stored global or per-host version. It then
 * builds a global list and a host list, runs the global commands under lock, and runs the host
 * commands only if the host is in the white list. Versions and the force-local-DNS flag are saved
 * in SharedPreferences, and most versions are saved only when the command succeeds.
 */
package com.heytap.httpdns.command

import android.content.SharedPreferences
import app.support.NumberUtil
import com.heytap.common.bean.DnsType
import com.heytap.common.util.TimeProvider
import com.heytap.httpdns.HttpDnsCore
import com.heytap.httpdns.domainUnit.DomainUnitEntity
import eventmap.Logger
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

/**
 * Gslb返回指令的处理者
 */
class GslbCommandHandler(private val httpDnsCore: HttpDnsCore) {

    private val logger: Logger

    private val executor: ExecutorService

    /**
     * Maps each host being processed to the header value that claimed it, which allows at most one
     * batch per host at a time; the entry is removed in the finally block.
     */
    private val runningHosts = ConcurrentHashMap<String, String>()

    private val prefs: SharedPreferences

    /**
     * Serializes global command execution (white-list refresh and global version write) across
     * batches for different hosts running at the same time.
     */
    private val lock = Any()

    init {
        val deviceResource = httpDnsCore.deviceResource
        logger = deviceResource.logger
        executor = deviceResource.ioExecutor
        prefs = deviceResource.sharedPreferences
    }

    /**
     * 由外部触发整个命令解析检查和执行过程
     */
    fun handleCommands(baseUrl: String?, headerValue: String) {
        // A null or empty base URL means there is no host to act on, so the header is ignored.
        if (baseUrl.isNullOrEmpty()) {
            return
        }
        //解析URL地址，
        val parsedUrl: URL = if (baseUrl.startsWith("https://") || baseUrl.startsWith("http://")) {
            URL(baseUrl)
        } else {
            URL("https://$baseUrl")
        }
        val host: String = parsedUrl.host ?: ""

        // Each ';'-separated entry is one command; entries that fail to parse are dropped later
        // rather than here.
        val commands = headerValue.split(";")
        if (commands.isEmpty() || host.isEmpty()) {
            logger.d(TAG, "gslb headerValue or host is null or empty ")
            return
        }

        // This pre-check avoids queueing a task for a host that is already busy; two callers can
        // both pass it, so the task repeats the check atomically with putIfAbsent.
        if (runningHosts.containsKey(host)) {
            logger.d(TAG, "$host gslb cmd:${runningHosts[host]} is running")
            return
        }

        val parsedHost: String? = parsedUrl.host ?: ""
        executor.execute {

            // putIfAbsent returns null only to the task that claimed the host; a task that loses
            // the race does nothing and never reaches the finally block, so it cannot remove the
            // winner's entry.
            val preHeaderValue = runningHosts.putIfAbsent(host, headerValue)
            if (preHeaderValue.isNullOrEmpty()) {
                try {
                // Per-host flag that CMD_FORCE_LOCAL_DNS sets and CMD_RESUME_HTTP_DNS clears, read
                // at the start of each batch.
                val forceLocalDns = prefs.getBoolean(FORCE_LOCAL_DNS_KEY_PREFIX + parsedHost, false)

                logger.d(TAG, "origin commands is $commands")
                logger.d(
                    TAG,
                    "forceLocalDns status: $forceLocalDns, hostVersion:${getHostVersion(
                        parsedHost!!
                    )}, global version:${prefs.getLong(CMD_GLOBAL_VERSION_KEY, 0)}"
                )


                // While this is false, unit-set, IP-list and direct-unit commands are not
                // collected; it starts false when the host is already forced to local DNS.
                var availableHostTag = !forceLocalDns

                // Running maxima, so versions must strictly increase within each scope: with
                // stored host version 5 and host entries at versions 5, 6, 6, the 5 is dropped,
                // the first 6 is accepted and raises the max, and the second 6 is dropped.
                var maxHostVersion = getHostVersion(parsedHost)
                var maxGlobalVersion = prefs.getLong(CMD_GLOBAL_VERSION_KEY, 0)
                //可供执行的命令信息
                val availableHostCommands = mutableListOf<CommandInfo>()
                val availableGlobalCommands = mutableListOf<CommandInfo>()

                // Example: "4,12,unitA,x,y," loses its trailing empty field and becomes cmd 4,
                // version 12, args [unitA, x, y]; entries with fewer than two fields or a
                // non-numeric cmd or version map to null and are filtered out. The stable sort
                // puts older versions first and keeps header order for equal versions.
                commands.map {
                    val parts = it.split(",".toRegex())
                    val arg = parts.dropLastWhile { part -> part.isEmpty() } // 移除结尾所有空字符串

                    if (arg.size < 2) {
                        return@map null
                    } else {
                        val cmd = arg[0].toIntOrNull() ?: return@map null
                        val version = arg[1].toLongOrNull() ?: return@map null
                        val tempArg = arg.toMutableList()
                        tempArg.removeAt(0)
                        tempArg.removeAt(0)
                        CommandInfo(cmd, version, tempArg)
                    }
                }.filterNotNull().sortedWith(CommandVersionComparator())
                    .forEach { info ->
                        val version = info.version
                        val cmd = info.cmd
                        //首先判断指令版本号是否大于缓存版本号，只有满足了才标记该指令可执行
                        if (cmd == CMD_RESET_DN_LIST) {
                            if (version > maxGlobalVersion) {
                                maxGlobalVersion = version
                            } else {
                                return@forEach
                            }
                        } else {
                            if (version > maxHostVersion) {
                                maxHostVersion = version
                            } else {
                                return@forEach
                            }
                        }

                        //对指令的黑名单进行过滤，获取最新一个有效指令集合。需要注意全局指令和host指令的区别。

                        val args: MutableList<String>? = info.args

                        // Builds the lists that will be executed; because entries arrive in
                        // ascending version order, each list also ends up in ascending version
                        // order.
                        when (cmd) {
                            // Added only while the tag is true, and earlier entries of the same
                            // type are not replaced.
                            CMD_RESET_DN_UNIT_SET -> {
                                if (availableHostTag) {//不进行覆盖
                                    availableHostCommands.add(CommandInfo(cmd, version, args))
                                }
                            }
                            // Discards everything collected for the host so far, including an
                            // earlier resume, and blocks later unit/IP commands until a resume
                            // arrives.
                            CMD_FORCE_LOCAL_DNS -> {
                                availableHostCommands.apply {
                                    clear()//清理该指令之前的读取的生效指令
                                    add(CommandInfo(cmd, version, args))
                                }
                                //遇到本地DNS标记的指令后其后的直连/名字解析指令全不生效
                                availableHostTag = false
                            }
                            // Replaces older entries of the same type, so only the newest reset-IP
                            // command remains.
                            CMD_RESET_IP_LIST -> {
                                if (availableHostTag) {//可执行标记为true
                                    //移除同类的旧指令
                                    availableHostCommands.removeAll { it.cmd == cmd && it.version <= version }
                                    availableHostCommands.add(CommandInfo(cmd, version, args))
                                }
                            }
                            CMD_DIRECT_DN_UNIT_SET -> {
                                if (availableHostTag) {//可执行标记为true
                                    //移除同类的旧指令
                                    availableHostCommands.removeAll { it.cmd == cmd && it.version <= version }
                                    availableHostCommands.add(CommandInfo(cmd, version, args))
                                }
                            }
                            // Global reset-list commands ignore the host tag; only the newest one
                            // is kept.
                            CMD_RESET_DN_LIST -> {
                                availableGlobalCommands.apply {
                                    removeAll { it.cmd == cmd && it.version <= version }
                                    add(CommandInfo(cmd, version, args))
                                }
                            }
                            // A resume is always collected and allows later unit/IP commands in
                            // the same batch to be collected again.
                            CMD_RESUME_HTTP_DNS -> {
                                availableHostCommands.apply {
                                    add(CommandInfo(cmd, version, args))
                                }
                                //恢复标记后再次允许生效
                                availableHostTag = true
                            }
                        }
                    }

                // Global commands run before host commands. The global version is saved only if
                // refreshWhiteList returns true, so after a failure the same version is accepted
                // again next time.
                val availableGlobalCommand = availableGlobalCommands.toList()
                logger.d(TAG, "available global commands is $availableGlobalCommand")
                // 执行全局命令
                availableGlobalCommand.forEach { commandInfo ->
                    logger.d(
                        TAG,
                        "execute Global Command:${commandInfo.cmd.commandName()} info:$commandInfo"
                    )
                    synchronized(lock) {
                        when (commandInfo.cmd) {
                            CMD_RESET_DN_LIST -> if (httpDnsCore.refreshWhiteList()) {
                                //只有执行成功了且版本号更大才更新新版本号
                                prefs.edit()
                                    .putLong(CMD_GLOBAL_VERSION_KEY, commandInfo.version).apply()
                            }

                            else -> {
                                //不支持的全局命令，不做变更
                            }
                        }
                    }
                }

                // Host versions are written in list order, so the last successful command leaves
                // the highest version stored. The white-list check runs per command, after any
                // global white-list refresh above.
                val availableHostCommand = availableHostCommands.toList()
                logger.d(TAG, "available host commands is $availableHostCommand")
                // 执行host命令
                availableHostCommand.forEach {
                    if (!httpDnsCore.domainWhiteLogic.isInWhiteList(parsedHost)) {
                        logger.d(TAG, "ignore host cmd by not in the white list")
                    } else {
                        logger.d(
                            TAG,
                            "will execute host cmd:${it.cmd.commandName()} info:${it}"
                        )
                        when (it.cmd) {

                            // Sets the flag and saves the version without any success check.
                            CMD_FORCE_LOCAL_DNS -> {
                                prefs.edit().putBoolean(FORCE_LOCAL_DNS_KEY_PREFIX + parsedHost, true)
                                    .apply()
                                prefs.setHostVersion(parsedHost, it.version)
                            }

                            // Saves the version only when dnsCombineLogic exists and the refresh
                            // returns true; otherwise the same version is accepted again on a
                            // later header.
                            CMD_RESET_IP_LIST -> {
                                val dnCombineLogic = httpDnsCore.dnsCombineLogic
                                if (dnCombineLogic?.refreshDnsCache(parsedHost, false) == true) {
                                    prefs.setHostVersion(parsedHost, it.version)
                                }
                            }

                            CMD_RESUME_HTTP_DNS -> {
                                prefs.edit().putBoolean(FORCE_LOCAL_DNS_KEY_PREFIX + parsedHost, false)
                                    .apply()
                                prefs.setHostVersion(parsedHost, it.version)
                            }

                            CMD_DIRECT_DN_UNIT_SET -> {
                                // Requires at least three args, but only the first is used, as the
                                // domain unit set; an empty first arg or an empty host skips the
                                // command.
                                if (NumberUtil.intValueOrZero(it.args?.size) >= 3) {
                                    val dnUnitSet = it.args!![0] ?: ""
                                    val expiredTime =
                                        TimeProvider.currentTimeMillis() + 3600000L
                                    val dnsType = DnsType.TYPE_HTTP.value().toString()
                                    val dnCombineLogic = httpDnsCore.dnsCombineLogic
                                    if (dnCombineLogic != null) {
                                        val domainUnitLogic = dnCombineLogic.domainUnitLogic
                                        if (parsedHost.isNotEmpty() && dnUnitSet.isNotEmpty()) {
                                            domainUnitLogic.logger.i(
                                                "DnUnitLogic",
                                                "directSave. host:$parsedHost, dnUnitSet:$dnUnitSet, expiredTime:$expiredTime,type:$dnsType , sync:true",
                                                null
                                            )
                                            // Stores the unit set for the host in both the
                                            // database (under buildKey) and the domain unit cache,
                                            // with aug/adg filled from config and device info,
                                            // before the DNS cache is refreshed.
                                            val entity = DomainUnitEntity(dnUnitSet, 0L, parsedHost)
                                            val key = domainUnitLogic.buildKey(parsedHost)
                                            entity.aug = domainUnitLogic.dnsConfig.aug()
                                            entity.adg = domainUnitLogic.deviceResource.deviceInfo.adg()
                                            domainUnitLogic.database.domainUnitDao()
                                                .insertOrUpdate(key, listOf(entity))
                                            domainUnitLogic.domainUnitCache.save(entity)
                                            if (dnCombineLogic.refreshDnsCache(parsedHost, false)) {
                                                prefs.setHostVersion(parsedHost, it.version)
                                            }
                                        }
                                    }
                                }
                            }

                            // Same pattern as the reset-IP command, except that refreshDnsCache is
                            // called with true instead of false.
                            CMD_RESET_DN_UNIT_SET -> {
                                val dnCombineLogic = httpDnsCore.dnsCombineLogic
                                if (dnCombineLogic?.refreshDnsCache(parsedHost, true) == true) {
                                    prefs.setHostVersion(parsedHost, it.version)
                                }
                            }
                            else -> {
                                //不支持的命令忽略，版本号不做更新
                            }
                        }
                    }
                }

                } finally {
                    // Runs in finally so that an exception during parsing or execution does not
                    // leave the host blocked for later headers.
                    runningHosts.remove(host)
                }

            }
        }
    }

    /**
     * Returns 0 when the host has no stored version, so any positive version is treated as newer.
     */
    private fun getHostVersion(host: String): Long {
        return prefs.getLong(CMD_HOST_VERSION_PREFIX + host, 0)
    }

    /**
     * apply() updates the in-memory preferences immediately and writes to disk asynchronously.
     */
    private fun SharedPreferences.setHostVersion(host: String, version: Long) {
        edit().putLong(CMD_HOST_VERSION_PREFIX + host, version).apply()
    }

    /**
     * Readable names for log lines; unknown codes are printed as plain numbers.
     */
    private fun Int.commandName(): String {
        return when (this) {
            CMD_RESET_DN_UNIT_SET -> "CMD_RESET_DN_UNIT_SET_1"
            CMD_FORCE_LOCAL_DNS -> "CMD_FORCE_LOCAL_DNS_2"
            CMD_RESET_IP_LIST -> "CMD_RESET_IP_LIST_3"
            CMD_DIRECT_DN_UNIT_SET -> "CMD_DIRECT_DN_UNIT_SET_4"
            CMD_RESET_DN_LIST -> "CMD_RESET_DN_LIST_5"
            CMD_RESUME_HTTP_DNS -> "CMD_RESUME_HTTP_DNS_6"
            else -> this.toString()
        }
    }

    companion object {
        private const val TAG = "Glsb Command Handler"

        /**
         * Command codes as they appear in the first field of each header entry.
         */
        const val CMD_RESET_DN_UNIT_SET = 1
        const val CMD_FORCE_LOCAL_DNS = 2
        const val CMD_RESET_IP_LIST = 3
        const val CMD_DIRECT_DN_UNIT_SET = 4
        const val CMD_RESET_DN_LIST = 5
        const val CMD_RESUME_HTTP_DNS = 6

        /**
         * Preference keys; the host name is appended to the prefix keys to make them per host.
         */
        private const val FORCE_LOCAL_DNS_KEY_PREFIX = "gslb_force_local_dns_"
        private const val CMD_GLOBAL_VERSION_KEY = "gslb_cmd_ver_global"
        private const val CMD_HOST_VERSION_PREFIX = "gslb_cmd_ver_host_"
    }

}
