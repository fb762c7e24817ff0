// Stand-in for the Android data-binding runtime (androidx.databinding): an observable short value.
package androidx.databinding;

public class ObservableShort {
    private short value;

    public ObservableShort() {
    }

    public void set(short value) {
        this.value = value;
    }
}
