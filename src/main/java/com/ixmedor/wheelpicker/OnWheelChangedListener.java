package com.ixmedor.wheelpicker;

/**
 * Hears of a wheel's current item changing from oldValue to newValue.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
