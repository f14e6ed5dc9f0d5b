// Stands in for the class the data-binding compiler generates.
package androidx.databinding;

/**
 * Declares no methods, so any implementation adds no binding adapters here.
 */
public interface DataBindingComponent {
}
