/*
 * Checks that encryptFile and decryptFile undo each other on real files in the app's files
 * directory under Robolectric, with the Android keystore provider installed once before the class.
 * roundTrip writes the plain bytes and encrypts them into encrypted/. It then stores the database
 * row the encryption side records, decrypts on a worker thread, and returns both the encrypted and
 * the decrypted bytes. The tests then check the IV-first layout, the encrypted-only-first-block
 * rule, byte equality, and that a damaged file too short to hold an IV comes out unchanged.
 */
package com.oplus.encryption.common.utils.crypto

import android.app.Application
import androidkeystore.AndroidKeyStoreProvider
import androidx.test.core.app.ApplicationProvider
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlin.random.Random

/** Files encrypted as EncryptionTask does and decrypted back as DecryptionTask does (AES/CTR, IV first). */
@RunWith(RobolectricTestRunner::class)
class FileCryptoTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    private val dir = ApplicationProvider.getApplicationContext<Application>().filesDir

    /**
     * Runs the block on a new single-thread executor and blocks on get(), so the work happens off
     * the calling thread; a thrown exception arrives wrapped in an ExecutionException.
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /** Encrypts [plain] into files/encrypted with the row EncryptionTask writes (partial_encode = 1), then decrypts it. */
    private fun roundTrip(name: String, plain: ByteArray): Pair<ByteArray, ByteArray> {
        val source = File(dir, name).apply { writeBytes(plain) }
        val encrypted = File(dir, "encrypted/$name.enc").apply { parentFile!!.mkdirs() }
        assertTrue(encryptFile(source, encrypted, { false }, null, null))
        // The row is written before decryptFile runs, keyed by the encrypted file's absolute path
        // with partialEncode = 1.
        io { AppDataBase.instance.getItemDao().insertItemOrReplace(DataInfo(encryptionPath = encrypted.absolutePath, partialEncode = 1)) }
        val decrypted = File(dir, name + ".out")
        assertTrue(io { decryptFile(encrypted, decrypted, { false }, null, false) })
        return encrypted.readBytes() to decrypted.readBytes()
    }

    @Test
    fun smallAndBigFilesComeBackByteIdentical() {
        val small = Random(1).nextBytes(1000)
        val (smallEnc, smallBack) = roundTrip("small.jpg", small)
        // For 1000 plain bytes the output is IV_SIZE + 1000 bytes: CTR adds no padding.
        assertEquals(IV_SIZE + small.size, smallEnc.size)
        assertFalse(small.contentEquals(smallEnc.copyOfRange(IV_SIZE, smallEnc.size)))
        assertArrayEquals(small, smallBack)

        // Only the first DATA_BLOCK_SIZE bytes are encrypted; the rest follows the IV and that block raw.
        val big = Random(2).nextBytes(DATA_BLOCK_SIZE + 5000)
        val (bigEnc, bigBack) = roundTrip("big.mp4", big)
        assertEquals(IV_SIZE + big.size, bigEnc.size)
        // Bytes IV_SIZE until IV_SIZE + DATA_BLOCK_SIZE must differ from the plain first block,
        // while the trailing 5000 bytes must match the plain tail exactly.
        assertFalse(big.copyOf(DATA_BLOCK_SIZE).contentEquals(bigEnc.copyOfRange(IV_SIZE, IV_SIZE + DATA_BLOCK_SIZE)))
        assertArrayEquals(big.copyOfRange(DATA_BLOCK_SIZE, big.size), bigEnc.copyOfRange(IV_SIZE + DATA_BLOCK_SIZE, bigEnc.size))
        assertArrayEquals(big, bigBack)
    }

    @Test
    fun fileShorterThanTheIvIsCopiedAsItIs() {
        val damaged = File(dir, "encrypted/short.enc").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2, 3)) }
        val out = File(dir, "short.out")
        // Three bytes cannot hold an IV, yet decryptFile still reports success and writes them out
        // as they are.
        assertTrue(io { decryptFile(damaged, out, { false }, null) })
        assertArrayEquals(byteArrayOf(1, 2, 3), out.readBytes())
    }
}
