// Stand-in for the Android data-binding runtime (androidx.databinding): an observable float value.
package androidx.databinding;

public class ObservableFloat {
    private float value;

    public ObservableFloat() {
    }

    public void set(float value) {
        this.value = value;
    }
}
