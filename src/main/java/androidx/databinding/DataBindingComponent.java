package androidx.databinding;

/**
 * The component interface that generated bindings take. No layout of this app uses binding
 * adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
