/*
 * Guards one LabelFormatter with a read-write lock. refresh reconfigures the formatter from the
 * axis under the write lock and then rebuilds the label list. format calls hold only the read
 * lock, so several can run at once.
 */
package labels;

import com.scichart.charting.visuals.axes.p_2;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LockingLabelProvider<T extends p_2> extends AbstractLabelProvider<T> {

  private final ReadWriteLock lock;
  private final LabelFormatter<T> formatter;

  protected LockingLabelProvider(Class<T> axisType, LabelFormatter<T> formatter) {
    super(axisType);
    this.lock = new ReentrantReadWriteLock();
    this.formatter = formatter;
  }

  @Override
  public void refresh() {
    final Lock writeLock = lock.writeLock();
    writeLock.lock();
    try {
      formatter.applyAxis(axis);
    } finally {
      writeLock.unlock();
    }
    // Rebuilding happens after the write lock is released. Each format call made during it takes
    // the read lock on its own.
    refreshLabels(this);
  }

  @Override
  public CharSequence format(Comparable input) {
    final Lock readLock = this.lock.readLock();
    readLock.lock();
    try {
      return formatter.format(input);
    } finally {
      readLock.unlock();
    }
  }
}
