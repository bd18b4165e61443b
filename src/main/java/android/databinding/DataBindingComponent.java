package android.databinding;

/**
 * The app's binding component. No layout names a binding adapter with an instance method, so it
 * declares no getters.
 */
public interface DataBindingComponent {
}
