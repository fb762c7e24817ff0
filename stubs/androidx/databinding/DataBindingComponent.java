// Stand-in for the Android data-binding runtime (androidx.databinding): the component handed to bindings.
package androidx.databinding;

public interface DataBindingComponent {
}
