/*
 * Encrypts and decrypts files by streaming them between FileChannels. copyFile handles existence
 * checks, opening channels and cleanup, while a copier lambda does the byte work. Encrypted output
 * starts with the IV, followed by either the whole file run through the cipher or, for files over
 * DATA_BLOCK_SIZE, only the first block encrypted and the rest copied unchanged. Decryption reads
 * the IV back and uses the folder database record and isPartialEncoded to choose full, partial or
 * no decryption. When the cipher is unavailable, data is copied as plaintext, and Base64 helpers
 * log failures before rethrowing.
 */
package com.oplus.encryption.common.utils.crypto

import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.closeSafely
import com.oplus.encryption.db.AppDataBase
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.Base64
import app.support.CommonUtils

private const val TAG = "CryptoUtils"

/** AES/CTR IV written at the start of every encrypted file */
const val IV_SIZE = 16

/** Big files are encrypted only in their first block of this many bytes (partial_encode) */
const val DATA_BLOCK_SIZE = 1024 * 1024

/**
 * Returns the payload size of an encrypted file by dropping the IV, while lengths up to IV_SIZE
 * come back unchanged, so 100 gives 84 and 10 gives 10.
 */
fun dataLength(length: Long): Long {
    return length.takeIf { it <= IV_SIZE } ?: (length - IV_SIZE)
}

/**
 * Copies the rest of the source unchanged in 64 KiB chunks, and count seeds the progress total so
 * bytes already handled by processFirstBlock are reported with the first batch. Returns false when
 * stopped, including a stop noticed right after the last read, in which case pending progress is
 * not reported.
 */
fun copyRemaining(
    sourceChannel: FileChannel,
    targetChannel: FileChannel,
    isStopped: () -> Boolean,
    onProgress: ((Long) -> Unit)?,
    count: Long
): Boolean {
    val byteBuffer = ByteBuffer.allocate(8192 * 8)
    var increase = count
    var allOf = true
    var index = 0
    while (true) {
        if (isStopped()) {
            allOf = false
            break
        }
        val read = sourceChannel.read(byteBuffer)
        if (-1 == read) break

        byteBuffer.flip()
        targetChannel.write(byteBuffer)
        byteBuffer.clear()

        increase += read
        // index is tested before it is incremented, so progress fires on every 202nd read, about
        // 12.6 MiB of 64 KiB chunks, and the running delta then restarts from zero.
        if (index++ > 200) {
            index = 0
            onProgress?.invoke(increase)
            increase = 0
        }
    }
    if (isStopped()) {
        return false
    }
    // Reports the bytes left over from the last partial batch of reads.
    if (increase != 0L) {
        onProgress?.invoke(increase)
    }
    return allOf
}

/**
 * Copies the whole source, passing each chunk through the wrapper's cipher when one is given. It
 * writes the raw chunk when there is no wrapper or its cipher is null, which turns it into a plain
 * copy on the fallback paths.
 */
fun transferWithCipher(
    sourceChannel: FileChannel,
    targetChannel: FileChannel,
    isStopped: () -> Boolean,
    onProgress: ((Long) -> Unit)?,
    wrapper: AbsCipherWrapper? = null
): Boolean {
    val byteBuffer = ByteBuffer.allocate(8192 * 8)  // 64kb
    var increase = 0L
    var allOf = true
    var index = 0
    while (true) {
        if (isStopped()) {
            allOf = false
            break
        }
        val read = sourceChannel.read(byteBuffer)
        if (-1 == read) {
            wrapper?.apply {
                // At end of input the cipher is finished, and a null result can only mean there
                // was no cipher to finish.
                val doFinal = cipher.value?.doFinal(byteArrayOf())
                if (doFinal == null) {
                    EncryptionLog.error("AbsCipherWrapper", "cipher is null, can not doFinal!")
                }
            }
            break
        }

        byteBuffer.flip()
        // Copies out exactly the bytes read, since the final read of a file is usually shorter
        // than the buffer.
        val array = ByteArray(byteBuffer.remaining())
        byteBuffer.get(array, 0, array.size)
        val updateArray = wrapper?.let { cp ->
            cp.cipher.value?.update(array).apply {
                if (this == null) {
                    EncryptionLog.error("AbsCipherWrapper", "cipher is null, can not update!")
                }
            }
        }
        if (updateArray != null) {
            targetChannel.write(ByteBuffer.wrap(updateArray))
        } else {
            targetChannel.write(ByteBuffer.wrap(array))
        }
        byteBuffer.clear()

        increase += read
        if (index++ > 200) {
            index = 0
            onProgress?.invoke(increase)
            increase = 0
        }
    }
    if (isStopped()) {
        return false
    }
    if (increase != 0L) {
        onProgress?.invoke(increase)
    }
    return allOf
}

/**
 * Runs copier over freshly opened channels and returns its result. A missing source fails at once.
 * An existing target with overwrite set is left as is, its length is passed to onExisting, and the
 * call counts as success. An existing target that is not a file fails, and any other existing
 * target is deleted first.
 */
fun copyFile(
    sourceFile: File,
    targetFile: File,
    onError: ((String) -> Unit)? = null,
    overwrite: Boolean = false,
    onExisting: ((Long) -> Unit)?,
    copier: (FileChannel, FileChannel) -> Boolean
): Boolean {
    var isSuccess = false
    var sourceFileChannel: FileChannel? = null
    var targetFileChannel: FileChannel? = null
    if (!sourceFile.exists()) {
        EncryptionLog.errorKeyed(
            TAG,
            "[copyByChannel] sourceFile not exist!",
            sourceFile.absolutePath
        )
        onError?.invoke("sourceFile not exist!")
        closeSafely(sourceFileChannel, targetFileChannel)
        return isSuccess
    }
    if (targetFile.exists()) {
        if (overwrite) {
            onExisting?.invoke(targetFile.length())
            closeSafely(sourceFileChannel, targetFileChannel)
            return true
        }
        if (!targetFile.isFile) {
            EncryptionLog.errorKeyed(
                TAG,
                "[copyByChannel] targetFile is not file!",
                targetFile.absolutePath
            )
            closeSafely(sourceFileChannel, targetFileChannel)
            return isSuccess
        }
        targetFile.deleteRecursively()
    }

    // An IOException from opening or copying is reported through onError and leaves isSuccess
    // false.
    try {
        sourceFileChannel = RandomAccessFile(sourceFile, "r").channel
        targetFileChannel = RandomAccessFile(targetFile, "rw").channel
        isSuccess = copier(sourceFileChannel, targetFileChannel)
    } catch (e: IOException) {
        onError?.invoke(e.toString())
        EncryptionLog.error(TAG, "[copyByChannel] e=$e")
    } finally {
        closeSafely(sourceFileChannel, targetFileChannel)
    }

    // Deletes partial or stopped output so that a failed run leaves no target behind.
    if (!isSuccess && targetFile.exists()) {
        targetFile.delete()
    }
    return isSuccess
}

fun encryptFile(
    sourceFile: File,
    targetFile: File,
    isStopped: () -> Boolean,
    onError: ((String) -> Unit)?,
    onIncrease: ((Long) -> Unit)?,

    ): Boolean {
    // overwrite stays false, so an existing regular target is deleted and encrypted again.
    return copyFile(sourceFile, targetFile, onError, onExisting = null) { sourceChannel, targetChannel ->
        encryptChannels(
            sourceChannel = sourceChannel,
            targetChannel = targetChannel,
            isStopped = isStopped,
            onIncrease = onIncrease
        )
    }
}

/**
 * Writes the encrypted form of the source into the target and returns whether the run completed.
 * An empty source or an unavailable cipher falls back to a plain copy with no IV.
 */
fun encryptChannels(
    sourceChannel: FileChannel,
    targetChannel: FileChannel,
    isStopped: () -> Boolean,
    onIncrease: ((Long) -> Unit)?,
): Boolean {
    if (sourceChannel.size() == 0L) {
        EncryptionLog.warn(TAG, "[encryptFile] sourceChannel.size is 0, no need encrypt")
        return transferWithCipher(
            sourceChannel,
            targetChannel,
            isStopped,
            onIncrease
        )
    }
    val wrapper = EncryptCipherWrapper()
    if (wrapper.cipher.value == null) {
        EncryptionLog.warn(TAG, "[encryptFile] cipher is null, can not encrypt")
        return transferWithCipher(
            sourceChannel,
            targetChannel,
            isStopped,
            onIncrease
        )
    }
    // Write IV into File Encoded
    val ivBuffer = ByteBuffer.wrap(wrapper.ivArray)
    // The IV goes first so decryptFile can read it back, and progress callbacks never count these
    // 16 bytes.
    targetChannel.write(ivBuffer)
    // Files over one block get only their first 1 MiB encrypted, so a 3 MiB source becomes 16 IV
    // bytes, 1 MiB of ciphertext and 2 MiB copied as is. A file of exactly DATA_BLOCK_SIZE bytes
    // takes the full-encryption branch.
    if (sourceChannel.size() > DATA_BLOCK_SIZE) {
        val count = processFirstBlock(sourceChannel, targetChannel, isStopped,wrapper)
        return copyRemaining(
            sourceChannel = sourceChannel,
            targetChannel = targetChannel,
            isStopped = isStopped,
            onProgress = onIncrease,
            count = count
        )
    } else {
        return transferWithCipher(
            sourceChannel,
            targetChannel,
            isStopped,
            onIncrease,
            wrapper
        )
    }
}

/**
 * Reverses encryptChannels into targetFile. onIncrease also receives the existing target's length
 * when overwrite lets copyFile skip the work.
 */
fun decryptFile(
    sourceFile: File,
    targetFile: File,
    isStopped: () -> Boolean,
    onIncrease: ((Long) -> Unit)?,
    overwrite: Boolean = false,
    isPartialEncoded: Boolean = false,

    ): Boolean {

    return copyFile(
        sourceFile = sourceFile,
        targetFile = targetFile,
        onExisting = onIncrease,
        overwrite = overwrite
    ) { sourceChannel, targetChannel ->
        if (sourceChannel.size() < IV_SIZE) {
            // The file is too short to hold an IV, so it is copied as is.
            EncryptionLog.warn(TAG, "[decryptFile] sourceChannel.size < IV_SIZE, no need decrypt")
            return@copyFile transferWithCipher(sourceChannel, targetChannel, isStopped, onIncrease)
        }
        // read iv from source
        val bytebuffer = ByteBuffer.allocate(IV_SIZE)
        sourceChannel.read(bytebuffer)
        bytebuffer.flip()
        val ivArray = ByteArray(bytebuffer.remaining())
        bytebuffer.get(ivArray, 0, ivArray.size)
        // Sets the position explicitly so that decryption starts right after the IV.
        sourceChannel.position(IV_SIZE.toLong())
        val wrapper = DecryptCipherWrapper(ivArray)
        if (wrapper.cipher.value == null) {
            EncryptionLog.warn(TAG, "[decryptFile] cipher is null, can not decrypt")
            // Without a cipher, the source is rewound and copied unchanged, IV bytes included.
            sourceChannel.position(0)
            return@copyFile transferWithCipher(sourceChannel, targetChannel, isStopped, onIncrease)
        }

        // Only the first database record for the source path is consulted. With none, fileInfo is
        // null, and the choice below rests on isPartialEncoded alone.
        val fileInfo = AppDataBase.folderQueryDao.getByKey(sourceFile.absolutePath).getOrNull(0)
        // A stored size equal to the current size is taken to mean the file holds no IV, so it is
        // copied from the start without decryption.
        if (fileInfo?.mutableFileSize == sourceChannel.size()) {
            EncryptionLog.warn(TAG, "[decryptFile] sourceFile length equals original file length")
            sourceChannel.position(0)
            return@copyFile transferWithCipher(sourceChannel, targetChannel, isStopped, onIncrease)
        }

        // A partially encoded file has only its first block encrypted.
        if (fileInfo?.partialEncode == 1 || isPartialEncoded) {
            EncryptionLog.debug(TAG, "[decryptFile] PE ${sourceFile.name}")
            val count = processFirstBlock(sourceChannel, targetChannel, isStopped, wrapper)
            // count is -1 at end of input and 0 when stopped before reading, so a short first
            // block succeeds only when data was read. For example, a 516-byte file gives count
            // 500, which is reported, and the call returns true.
            return@copyFile if (count < DATA_BLOCK_SIZE) {
                if (count > 0) onIncrease?.invoke(count)
                count > 0 // Succeeds only when some data was read.
            } else {
                // A full first block means more data may follow, which is copied unchanged with
                // count seeding progress.
                copyRemaining(
                    sourceChannel = sourceChannel,
                    targetChannel = targetChannel,
                    isStopped = isStopped,
                    onProgress = onIncrease,
                    count = count
                )
            }
        } else {
            EncryptionLog.debug(TAG, "[decryptFile] FE ${sourceFile.name}")
            return@copyFile transferWithCipher(
                sourceChannel,
                targetChannel,
                isStopped,
                onIncrease,
                wrapper
            )
        }
    }
}

/**
 * @return bytes read and passed through the cipher, not including IV size
 */
fun processFirstBlock(
    sourceChannel: FileChannel,
    targetChannel: FileChannel,
    isStopped: () -> Boolean,
    wrapper: AbsCipherWrapper,
): Long {
    // Reads at most one block in a single read. Returns 0 if already stopped, and -1 at end of
    // input after finishing the cipher.
    val filterBuffer = ByteBuffer.allocate(DATA_BLOCK_SIZE)
    var readCount = 0L
    if (!isStopped()) {
        readCount = sourceChannel.read(filterBuffer).toLong()
        if (-1L == readCount) {
            wrapper.cipher.value?.doFinal(byteArrayOf()).apply {
                if (this == null) {
                    EncryptionLog.error("AbsCipherWrapper", "cipher is null, can not doFinal!")
                }
            }
        } else {
            filterBuffer.flip()
            val filterArray = ByteArray(filterBuffer.remaining())
            filterBuffer.get(filterArray, 0, filterArray.size)
            // When the cipher is null the chain yields null, and the unencrypted block is written
            // instead.
            wrapper.cipher.value?.update(filterArray)?.apply {
                targetChannel.write(ByteBuffer.wrap(this))
            }.apply {
                if (this == null) {
                    EncryptionLog.error("AbsCipherWrapper", "cipher is null, can not update!")
                    targetChannel.write(ByteBuffer.wrap(filterArray))
                }
            }
            filterBuffer.clear()
        }
    }
    return readCount
}

/**
 * Encodes with the standard Base64 alphabet and padding and no line breaks. On
 * IllegalArgumentException it logs a key-value event and an error, then rethrows.
 */
fun ByteArray.encodeBase64(): String {
    return try {
        Base64.getEncoder().encodeToString(this)
    } catch (e: IllegalArgumentException) {
        val errorMsg = e.message
        CommonUtils.logKvEvent(
            AppBackgroundState.getContext(),
            "KVEvent",
            "base64_error",
            hashMapOf(
                "base64_error_operation" to "encodeToString",
                "base64_error_msg" to errorMsg
            )
        )
        EncryptionLog.error(TAG, "[encodeToString] error = $e")
        throw e
    }
}

/**
 * Decodes standard Base64, where invalid characters or padding throw IllegalArgumentException. The
 * exception is logged as a key-value event and rethrown, so callers must handle it.
 */
fun String.decodeBase64(): ByteArray {
    return try {
        Base64.getDecoder().decode(this)
    } catch (e: IllegalArgumentException) {
        val errorMsg = e.message
        CommonUtils.logKvEvent(
            AppBackgroundState.getContext(),
            "KVEvent",
            "base64_error",
            hashMapOf(
                "base64_error_operation" to "decode",
                "base64_error_msg" to errorMsg
            )
        )
        EncryptionLog.error(TAG, "[decode] error = $e")
        throw e
    }
}
