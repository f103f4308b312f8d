/*
 * Read-only selection contract: two boolean states, the selected set and a count.
 */
package app.lifecycle.api;

import java.util.Set;

public interface SelectionState {
    boolean isSelected();

    boolean isEnabled();

    Set getSelection();

    int size();
}
