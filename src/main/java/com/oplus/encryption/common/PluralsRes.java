/*
 * Three int constants named for plural text entries, inlined into callers at compile time.
 */
package com.oplus.encryption.common;

public final class PluralsRes {

    public static final int encrypt_size_too_large = 2131689491;

    public static final int file_processing_progress = 2131689496;

    public static final int search_result_count = 2131689504;
}
