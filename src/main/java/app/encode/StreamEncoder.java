/*
 * Keeps one of two kinds of state in items, chosen by constructor: modes 0 and 1 keep a list of
 * Token objects, read and written through add2, get2 and size2, while mode 2 keeps the object
 * given to the second constructor, which encode uses to get and return its copy buffer. toString
 * formats the tokens only in mode 0. Calling the list methods in mode 2, or encode in a list mode,
 * fails with ClassCastException because each method casts items without checking mode.
 */
package app.encode;

import android.util.Log;

import load.Encoder;
import load.Options;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Modes 0 and 1 hold a list of tokens; mode 2 writes streams to files through a byte array pool.
 */
public final class StreamEncoder implements Encoder {

    /**
     * Mode 2 is set only by the constructor that takes the b_2 argument; the int constructor
     * stores any value given.
     */
    public final int mode;
    public final Object items;

    /**
     * Mode 1 gets a list with default capacity and every other value, 0 included, gets an initial
     * capacity of 5; neither limits how many tokens can be added.
     */
    public StreamEncoder(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                items = new ArrayList();
                break;
            default:
                items = new ArrayList(5);
        }
    }

    public void add2(Token token) {
        ((List) items).add(token);
    }

    public Token get2(int i) {
        return (Token) ((List) items).get(i);
    }

    public int size2() {
        return ((List) items).size();
    }

    /**
     * In mode 0, joins the tokens from index 1 onward, so token 0 is never printed, and puts '/'
     * before each token whose kind is 1 or 2. For tokens [a(0), b(0), c(2)] the result is "b/c".
     * An empty or one-token list gives "".
     */
    @Override
    public String toString() {
        switch (mode) {
            case 0:
                StringBuilder sb =
                        new StringBuilder();
                for (int i = 1; i < size2(); i++) {
                    sb.append(get2(i));
                    if (i < size2() - 1) {
                        int kind = get2(i + 1).kind;
                        if (
                                kind == 2
                                        || kind == 1)
                            sb.append('/');
                    }
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public StreamEncoder(com.bumptech.glide.load.engine.bitmap_recycle.b_2 bVar) {
        mode = 2;
        this.items=bVar;
    }

    /**
     * Copies the InputStream into the file through the buffer from d until read returns -1, then
     * returns true. An IOException is logged and the method returns false, since z2 is never set.
     */
    @Override
    public boolean encode(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        byte[] bArr = ((com.bumptech.glide.load.engine.bitmap_recycle.b_2) items).d(65536, byte[].class);
        boolean z2 = false;
        OutputStream outputStream = null;
        try {
            outputStream =
                    new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            outputStream.close();
            return true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Runs on success and on failure. On success the stream is already closed and
            // FileOutputStream ignores the second close. The buffer is then passed back through c
            // either way.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused) {
                }
            }
            ((com.bumptech.glide.load.engine.bitmap_recycle.b_2) items).c(bArr);
        }
        return z2;
    }
}
