/*
 * Pairs an in-process lock per name with an optional operating-system lock on a "<name>.lck" file.
 * All instances built with the same name share one ReentrantLock from the static LOCKS map, so
 * threads queue before the file is touched. unlock must run on the thread that called lock,
 * because releasing a ReentrantLock the caller does not hold throws IllegalMonitorStateException.
 */
package io.lock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedFileLock {
    /**
     * Maps each lock name to its ReentrantLock. The constructor reads and fills this map only
     * while synchronized on the map itself.
     */
    public static final HashMap LOCKS = new HashMap();
    public FileChannel channel;
    public final boolean enabled;
    public final File lockFile;
    public final Lock threadLock;

    public NamedFileLock(String name, File lockDir, boolean enabled) {
        this.enabled = enabled;
        // For example, name "cache" with directory d gives the file d/cache.lck. With no
        // directory, lockFile stays null and any later file lock attempt fails quietly.
        this.lockFile = lockDir != null ? new File(lockDir, name.concat(".lck")) : null;
        Lock existing;
        HashMap map = LOCKS;
        // The lookup and the insert happen under one monitor, so two threads creating the same
        // name at once still end up with a single shared lock.
        synchronized (map) {
            Object obj = map.get(name);
            if (obj == null) {
                ReentrantLock reentrantLock = new ReentrantLock();
                map.put(name, reentrantLock);
                obj = reentrantLock;
            }
            existing = (Lock) obj;
        }
        this.threadLock = existing;
    }

    public final void lock(boolean acquireFileLock) {
        // The thread lock is taken first and stays held even if the file step below fails, so the
        // caller must still call unlock.
        this.threadLock.lock();
        if (acquireFileLock) {
            File lockFile = this.lockFile;
            try {
                if (lockFile == null) {
                    throw new IOException("No lock directory was provided.");
                }
                File parent = lockFile.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                FileChannel chan = new FileOutputStream(lockFile).getChannel();
                // FileChannel.lock blocks until no other process holds a lock on this file.
                chan.lock();
                this.channel = chan;
            } catch (IOException ignored) {
                // Any I/O failure, including a missing lock directory, is swallowed. It leaves
                // channel null, so unlock then skips the close.
                this.channel = null;
            }
        }
    }

    public final void unlock() {
        try {
            // Closing the channel releases the file lock. The thread lock below is released even
            // if close throws.
            FileChannel fileChannel = this.channel;
            if (fileChannel != null) {
                fileChannel.close();
            }
        } catch (IOException ignored) {
        }
        this.threadLock.unlock();
    }
}
