/*
 * Callers coordinate through acquire and release pairs, and every acquire needs exactly one
 * matching release.
 */
package chart.sync;

/**
 * Read/write lock shared by a series or axis and the renderer. Readers may nest, and a writer may
 * read again; each release runs on the thread that acquired.
 */
public interface RenderLock {
    void acquireRead();

    void releaseRead();

    void acquireWrite();

    void releaseWrite();
}
