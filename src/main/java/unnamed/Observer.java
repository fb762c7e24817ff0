package unnamed;

/**
 * Told when an observed live value changes.
 */
public interface Observer extends androidx.lifecycle.Observer<Object> {
    @Override
    void onChanged(Object value);
}
