package androidx.databinding;

/**
 * What the data binding compiler makes for the app: the component that hands out instances of
 * its binding adapters. The app's bindings use static adapters only, so it has none.
 */
public interface DataBindingComponent {
}
