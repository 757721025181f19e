/*
 * Read-only contract for a record's _id, createNum, uploadNum, sequenceId and eventTime values.
 */
package sync

interface SyncRecord {
    val _id: Long

    val createNum: Long

    val uploadNum: Long

    val sequenceId: String

    val eventTime: Long
}
