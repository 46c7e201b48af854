/*
 * Declares an empty interface with no methods, constants or type parameters.
 */
package app.task.jobs;

public interface PlaceholderInterface {
}
