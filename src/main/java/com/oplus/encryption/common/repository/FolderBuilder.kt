/*
 * Builds the FolderInfo groups shown for a list of MediaItemInfo entries, chosen by encryptType.
 * Type 0 always yields an "all" folder, then photo and video folders only when matching items
 * exist; type 1 yields one audio-named "all" folder; any other value returns an empty list.
 * Display names come from string resources through AppBackgroundState's context, which must be
 * available when this runs.
 */
package com.oplus.encryption.common.repository

import com.oplus.encryption.common.StringRes
import com.oplus.encryption.common.utils.AppBackgroundState

object FolderBuilder {
    fun buildFolders(
        encryptType: Int,
        mediaItems: List<MediaItemInfo>,
        mediaFolder: FolderInfo?,
        innerPhotosFolder: FolderInfo?,
        innerVideosFolder: FolderInfo?
    ): ArrayList<FolderInfo> {
        val folders = ArrayList<FolderInfo>()
        when (encryptType) {
            0 -> {
                // The "all" folder is added even when mediaItems is empty, in which case count is
                // 0 and cover is null.
                FolderInfo().apply {
                    this.encryptionType = encryptType
                    this.source = "self"
                    this.type = "all"
                    this.name = AppBackgroundState.getContext().resources.getString(StringRes.default_folder_media)
                    this.count = mediaItems.size

                    // 计算 key：取 mediaFolder 的 key，不存在则为空
                    this.key = mediaFolder?.getKey() ?: ""
                    // 设置 cover：如果 key 与某个 item 的 bucketId 匹配，优先使用该 item 作为 cover
                    this.cover = if (this.getKey().isNotEmpty()) {
                        // Example: key "b7" and items with bucketIds [b1, b7] pick the second
                        // item; with no match the first item is used, and null when the list is
                        // empty.
                        mediaItems.firstOrNull { it.bucketId == this.key } ?: mediaItems.getOrNull(0)
                    } else {
                        mediaItems.getOrNull(0)
                    }
                    folders.add(this)
                }

                // 统计图片类型
                addFolder(encryptType, mediaItems, folders, 2, innerPhotosFolder)
                // 统计视频类型
                addFolder(encryptType, mediaItems, folders, 1, innerVideosFolder)
            }
            1 -> {
                // The audio folder sets neither key nor cover, so getKey() returns "" and cover
                // stays null.
                val folder = FolderInfo().apply {
                    this.encryptionType = encryptType
                    this.source = "self"
                    this.type = "all"
                    this.name = AppBackgroundState.getContext().resources.getString(StringRes.default_folder_audio)
                    this.count = mediaItems.size
                }
                folders.add(folder)
            }
        }
        return folders
    }

    /**
     * Appends one folder of items whose encryption type equals filterType, or nothing when none
     * match; filterType 2 gives photos, 1 videos, anything else "all" with the media name.
     */
    fun addFolder(encryptType: Int, mediaItems: List<MediaItemInfo>, folders: ArrayList<FolderInfo>, filterType: Int, mediaFolder: FolderInfo?) {
        val folderType = when (filterType) {
            2 -> "photos"
            1 -> "videos"
            else -> "all"
        }
        // getEncryptionType() reports 4 for a null type, so such items never match filter 1 or 2.
        val filteredItems = mediaItems.filter { it.getEncryptionType() == filterType }
        if (filteredItems.isNotEmpty()) {
            val folder = FolderInfo().apply {
                this.encryptionType = encryptType
                this.source = "self"
                this.type = folderType
                this.name =
                    when (folderType) {
                        "photos" -> AppBackgroundState.getContext().resources.getString(StringRes.default_folder_pictures)
                        "videos" -> AppBackgroundState.getContext().resources.getString(StringRes.default_folder_videos)
                        else -> AppBackgroundState.getContext().resources.getString(StringRes.default_folder_media)
                    }
                this.count = filteredItems.size

                // 计算 key 并尝试从 filteredItems 中确定 cover
                this.key = mediaFolder?.getKey() ?: ""
                this.cover = if (this.getKey().isNotEmpty()) {
                    filteredItems.firstOrNull { it.bucketId == mediaFolder?.getKey() } ?: filteredItems.getOrNull(0)
                } else {
                    filteredItems.getOrNull(0)
                }
            }
            folders.add(folder)
        }
    }
}
