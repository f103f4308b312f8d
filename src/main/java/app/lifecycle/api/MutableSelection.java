/*
 * Subinterface of SelectionState that adds no methods of its own.
 */
package app.lifecycle.api;

public interface MutableSelection extends SelectionState {
}
