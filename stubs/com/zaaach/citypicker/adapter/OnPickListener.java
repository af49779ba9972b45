// Stands in for CityPicker's com.zaaach.citypicker.adapter.OnPickListener (com.zaaach:citypicker, not served).
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

/**
 * Told what the city picker ended with.
 */
public interface OnPickListener {

    /** A city was tapped; position is its row in the picker's list. */
    void onPick(int position, City data);

    /** The picker asks for the location to be found again. */
    void onLocate();

    /** The picker was closed without a choice. */
    void onCancel();
}
