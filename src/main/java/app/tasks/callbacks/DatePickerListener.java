package app.tasks.callbacks;

import pickers.DateSelectionCallback;

// Date picker hook that keeps a mode together with a callback
public final class DatePickerListener implements com.google.android.material.datepicker.s_2 {
    /**
     * Only holds the callback and mode; this class does not call the callback.
     */
    public final bg.c_2 callback;
    public final int mode;

    public DatePickerListener(int mode, DateSelectionCallback listener) {
        this.mode = mode;
        callback = listener;
    }
}
