/*
 * Binds names to fixed int constants in pairs: each base name is followed by a _night twin exactly
 * one higher, e.g. empty_content 2131755012 and empty_content_night 2131755013.
 */
package app.res;

public final class EmptyStateResources {
    public static final int empty_content = 2131755012;
    public static final int empty_content_night = 2131755013;
    public static final int empty_image_video = 2131755014;
    public static final int empty_image_video_night = 2131755015;
    public static final int empty_music = 2131755016;
    public static final int empty_music_night = 2131755017;
    public static final int empty_other = 2131755018;
    public static final int empty_other_night = 2131755019;
    public static final int empty_search = 2131755020;
    public static final int empty_search_night = 2131755021;
    /**
     * The values jump from 2131755021 to 2131755024 here, so the one-higher rule holds within a
     * pair but not between pairs.
     */
    public static final int security_chip_decrypt_loading = 2131755024;
    public static final int security_chip_decrypt_loading_night = 2131755025;
    public static final int security_chip_encryption_loading = 2131755026;
    public static final int security_chip_encryption_loading_night = 2131755027;
}
