/*
 * Gson-mapped model of a cloud reminder configuration response: a list of reminder entries, each
 * with text, a category, a start and end time, a tracking id and a set of buttons. Each button
 * carries a link, and getAction turns that link into a ButtonAction. It does so only when the link
 * is an in-app router link, and it uses the link's "token" query parameter to choose the action.
 */
package com.oplus.encryption.common.repository

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class CloudConfigResponseData(
    @SerializedName("resourceInfos")
    val configDataList: List<ConfigData>
) {
    data class ConfigData(
        @SerializedName("remindConfigId")
        val remindConfigId: Int,
        @SerializedName("content")
        val content: String,
        @SerializedName("remindCategory")
        val remindCategory: RemindCategory,
        @SerializedName("startTime")
        val startTime: Long,
        @SerializedName("endTime")
        val endTime: Long,
        @SerializedName("buttons")
        val buttons: List<ButtonInfo>,
        @SerializedName("trackId")
        val trackId: String
    ) {
        data class ButtonInfo(
            @SerializedName("index")
            val index: Int,
            @SerializedName("content")
            val content: String,
            @SerializedName("linkInfo")
            val linkInfo: LinkInfo
        ) {
            fun getAction(): ButtonAction? {
                return Uri.parse(linkInfo.jumpLink).takeIf {
                    // The prefix is matched against the whole URI string, so query parameters are
                    // read only for router links.
                    it.toString().startsWith("oplus://encryption/router")
                }?.let {
                    when (it.getQueryParameter("token")) {
                        "page_cloud_setting" -> ButtonAction.PAGE_CLOUD_SETTING
                        "sw_auto_sync" -> ButtonAction.OPEN_CLOUD_SYNC
                        "sw_auto_sync_and_optimize_storage" -> ButtonAction.OPEN_AUTO_SYNC_AND_OPTIMIZE_STORAGE
                        "sw_mobile_data" -> ButtonAction.OPEN_MOBILE_SWITCH
                        "page_half_screen_payment" -> ButtonAction.UPGRADE
                        "ignore" -> ButtonAction.IGNORE
                        else -> null
                    }
                }
            }
        }

        /**
         * Gson matches enum constants by name, so the JSON values must use these exact spellings;
         * a value that matches none becomes null.
         */
        enum class RemindCategory {
            SWITCH,
            PAY,
        }

        data class LinkInfo(
            @SerializedName("linkType")
            val linkType: LinkType,
            @SerializedName("jumpLink")
            val jumpLink: String
        )

        enum class LinkType {
            WEB_VIEW,
            BROWSER,
            NATIVE,
            FAST_APP,
            DOWNLOAD
        }
    }

    /**
     * Button outcomes are never read from JSON directly; they come only from getAction's token
     * mapping.
     */
    enum class ButtonAction {
        IGNORE,
        PAGE_CLOUD_SETTING,
        OPEN_CLOUD_SYNC,
        OPEN_AUTO_SYNC_AND_OPTIMIZE_STORAGE,
        OPEN_MOBILE_SWITCH,
        UPGRADE
    }
}
