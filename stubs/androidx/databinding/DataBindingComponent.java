// Stand-in for the generated androidx.databinding.DataBindingComponent (the runtime is not on Maven Central).
package androidx.databinding;

public interface DataBindingComponent {
}
