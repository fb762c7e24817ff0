package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A live value that observers take as an event.
 */
public class MutableLiveEvent<T> extends MutableLiveData<T> {
}
