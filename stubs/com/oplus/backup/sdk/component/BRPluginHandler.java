// Stand-in for the backup host SDK's handler: the host side a plugin reports progress to and hands files and paths through.
package com.oplus.backup.sdk.component;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class BRPluginHandler {
    /** Every progress bundle a plugin sent, in order. */
    public final List<Bundle> progress = new ArrayList<>();
    /** Destination paths of the files a plugin sent. */
    public final List<String> sentFiles = new ArrayList<>();
    private final List<RandomAccessFile> opened = new ArrayList<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    public void updateProgress(Bundle bundle) {
        progress.add(bundle);
    }

    /** Queues a plugin's file for the host; onSent runs on the host's thread once it is stored. */
    public void sendFile(String src, String dst, Runnable onSent) {
        sender.execute(() -> {
            if (copy(src, dst)) {
                synchronized (sentFiles) {
                    sentFiles.add(dst);
                }
                onSent.run();
            }
        });
    }

    /** Waits until every queued file is handled. */
    public void awaitSent() throws InterruptedException {
        sender.shutdown();
        sender.awaitTermination(10, TimeUnit.MINUTES);
    }

    private static boolean copy(String src, String dst) {
        File target = new File(dst);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /** Opens a file in the host's storage for the plugin; null when it cannot be opened. */
    public FileDescriptor getFileDescriptor(String path, int mode) {
        File file = new File(path);
        File parent = file.getParentFile();
        if ((mode & ParcelFileDescriptor.MODE_CREATE) != 0 && parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if ((mode & ParcelFileDescriptor.MODE_CREATE) == 0 && !file.exists()) {
            return null;
        }
        try {
            // A plain file handle: the host's descriptors are ordinary files in its storage.
            RandomAccessFile raf = new RandomAccessFile(file, mode == ParcelFileDescriptor.MODE_READ_ONLY ? "r" : "rw");
            if ((mode & ParcelFileDescriptor.MODE_TRUNCATE) != 0) {
                raf.setLength(0);
            }
            synchronized (opened) {
                opened.add(raf);
            }
            return raf.getFD();
        } catch (IOException e) {
            return null;
        }
    }

    /** Closes what the plugin opened through getFileDescriptor. */
    public void close() {
        synchronized (opened) {
            for (RandomAccessFile raf : opened) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
            opened.clear();
        }
    }
}
