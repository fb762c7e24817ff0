// Stand-in for the Android data-binding runtime (androidx.databinding): an observable double value.
package androidx.databinding;

public class ObservableDouble {
    private double value;

    public ObservableDouble() {
    }

    public void set(double value) {
        this.value = value;
    }
}
