/*
 * Backs RenderLock with one ReentrantReadWriteLock, so readers share access and a writer excludes
 * all others.
 */
package chart.sync;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ReentrantRenderLock implements RenderLock {
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    @Override
    public void acquireRead() {
        lock.readLock().lock();
    }

    @Override
    public void releaseRead() {
        lock.readLock().unlock();
    }

    @Override
    public void acquireWrite() {
        // The lock does not upgrade, so a thread holding only a read lock that calls this blocks
        // forever.
        lock.writeLock().lock();
    }

    @Override
    public void releaseWrite() {
        // Throws IllegalMonitorStateException when the calling thread does not hold the write
        // lock.
        lock.writeLock().unlock();
    }
}
