// Stand-in for the Android data-binding runtime (androidx.databinding): an observable int value.
package androidx.databinding;

public class ObservableInt {
    private int value;

    public ObservableInt() {
    }

    public void set(int value) {
        this.value = value;
    }
}
