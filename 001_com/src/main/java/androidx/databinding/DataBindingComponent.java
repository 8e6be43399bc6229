package androidx.databinding;

/**
 * The binding component interface that the data-binding generator writes. The app's layouts use
 * no binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
