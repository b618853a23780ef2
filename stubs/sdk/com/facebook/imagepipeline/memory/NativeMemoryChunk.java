/* Stand-in for Fresco 0.14.1's NativeMemoryChunk (same name and public API): Fresco's own class
   keeps image bytes in native memory through an Android-only native library that cannot load here;
   this one keeps them in a Java byte array. The build compiles it over Fresco's copy. */
package com.facebook.imagepipeline.memory;

import java.io.Closeable;

public class NativeMemoryChunk implements Closeable {

    private final byte[] mData;
    private boolean mClosed;

    public NativeMemoryChunk(int size) {
        if (size <= 0) {
            throw new IllegalArgumentException("size " + size);
        }
        mData = new byte[size];
    }

    public NativeMemoryChunk() {
        mData = new byte[0];
        mClosed = true;
    }

    @Override
    public synchronized void close() {
        mClosed = true;
    }

    public synchronized boolean isClosed() {
        return mClosed;
    }

    public int getSize() {
        return mData.length;
    }

    public synchronized int write(int nativeMemoryOffset, byte[] byteArray, int byteArrayOffset, int count) {
        int actual = adjustByteCount(nativeMemoryOffset, count);
        checkBounds(nativeMemoryOffset, byteArray.length, byteArrayOffset, actual);
        System.arraycopy(byteArray, byteArrayOffset, mData, nativeMemoryOffset, actual);
        return actual;
    }

    public synchronized int read(int nativeMemoryOffset, byte[] byteArray, int byteArrayOffset, int count) {
        int actual = adjustByteCount(nativeMemoryOffset, count);
        checkBounds(nativeMemoryOffset, byteArray.length, byteArrayOffset, actual);
        System.arraycopy(mData, nativeMemoryOffset, byteArray, byteArrayOffset, actual);
        return actual;
    }

    public synchronized byte read(int offset) {
        ensureOpen();
        if (offset < 0 || offset >= mData.length) {
            // Out-of-range offsets throw ArrayIndexOutOfBoundsException here; Fresco's class fails
            // an argument check with IllegalArgumentException.
            throw new ArrayIndexOutOfBoundsException(offset);
        }
        return mData[offset];
    }

    public void copy(int offset, NativeMemoryChunk other, int otherOffset, int count) {
        if (other == this) {
            throw new IllegalArgumentException("copy to itself");
        }
        // Lock both in a fixed order so two concurrent copies cannot deadlock.
        NativeMemoryChunk first = System.identityHashCode(this) <= System.identityHashCode(other) ? this : other;
        NativeMemoryChunk second = first == this ? other : this;
        synchronized (first) {
            synchronized (second) {
                int actual = adjustByteCount(offset, count);
                other.checkBounds(otherOffset, mData.length, offset, actual);
                System.arraycopy(mData, offset, other.mData, otherOffset, actual);
            }
        }
    }

    public long getNativePtr() {
        // Gives the identity hash code, not a memory address as Fresco's native chunk does; copy()
        // orders its locks by the identity hash code too.
        return System.identityHashCode(this);
    }

    private int adjustByteCount(int offset, int count) {
        ensureOpen();
        return Math.max(0, Math.min(count, mData.length - offset));
    }

    private void checkBounds(int myOffset, int otherLength, int otherOffset, int count) {
        ensureOpen();
        if (count < 0 || myOffset < 0 || otherOffset < 0 || myOffset + count > mData.length
                || otherOffset + count > otherLength) {
            // Fresco's class throws IllegalArgumentException for these bounds failures instead.
            throw new ArrayIndexOutOfBoundsException("offset " + myOffset + "/" + otherOffset + " count " + count);
        }
    }

    private void ensureOpen() {
        if (mClosed) {
            throw new IllegalStateException("closed");
        }
    }
}
