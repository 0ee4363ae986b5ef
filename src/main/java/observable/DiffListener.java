package observable;

/**
 * Callback told of each change, with the list that changed and what was added and removed.
 */
public interface DiffListener<T> {
    void onChanged(ViewDiffer<T> source, DiffResult<T> diff);
}
