/*
 * Describes a module agent by name, level, class names and dependency names. It orders agents so
 * that dependencies come before the agents that depend on them, and higher levels come before
 * lower ones.
 */
package com.heytap.msp.module.base

import androidx.annotation.Keep

/**
 * 模块信息
 */
@Keep
class ModuleAgentInfo(var agentName: String?,      // 模块代理名称
                      var level: Int,              //模块等级
                      var className: String?,      //代理类名
                      var serviceClassName: String?, //服务类名
                      var dependent: List<String?>    //依赖关系
) : Comparable<ModuleAgentInfo> {

    constructor(agentName: String?) : this(agentName, null, null)

    constructor(agentName: String?, serviceClassName: String?) : this(agentName, null, serviceClassName)

    /**
     * The shorter constructors all end here, which gives level 10 and an empty, mutable dependency
     * list.
     */
    constructor(agentName: String?, className: String?, serviceClassName: String?) : this(agentName, 10, className, serviceClassName, ArrayList()) {

    }


    /**
     * A dependency link wins over level. If o lists this agent, this one sorts first. With no
     * link, level 20 against 10 gives -1, so the higher level comes first, and equal levels give
     * 0.
     */
    override fun compareTo(o: ModuleAgentInfo): Int {
        if (o.dependent.contains(agentName)) {
            return -1
        } else if (dependent.contains(o.agentName)) {
            return 1
        } else if (level - o.level > 0) {
            return -1
        } else if (level - o.level >= 0) {
            return 0
        }
        return 1
    }

}
