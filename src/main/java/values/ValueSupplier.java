/*
 * A single-method source that returns a value as an untyped Object.
 */
package values;

public interface ValueSupplier {
    Object get();
}
