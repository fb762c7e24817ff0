// Stand-in for the Android data-binding runtime (androidx.databinding): an observable long value.
package androidx.databinding;

public class ObservableLong {
    private long value;

    public ObservableLong() {
    }

    public void set(long value) {
        this.value = value;
    }
}
