package com.symelor.tasks.databinding;

import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * View binding of layout/sheet_request_notifications.xml.
 */
public final class SheetRequestNotificationsBinding {
    public final LinearLayoutCompat root;
    public final Button btnDontAsk;
    public final Button btnOk;

    public SheetRequestNotificationsBinding(LinearLayoutCompat root, Button btnDontAsk, Button btnOk) {
        this.root = root;
        this.btnDontAsk = btnDontAsk;
        this.btnOk = btnOk;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }
}
