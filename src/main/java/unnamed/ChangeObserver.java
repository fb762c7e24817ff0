package unnamed;

import androidx.lifecycle.Observer;

public interface ChangeObserver extends Observer<Object> {
}
