// Stands in for Android-PickerView 3.x listener.OnDismissListener (com.bigkoo:pickerview, not served).
package com.bigkoo.pickerview.listener;

/**
 * Told when a picker has been dismissed.
 */
public interface OnDismissListener {

    /** o: the picker that was dismissed. */
    void onDismiss(Object o);
}
