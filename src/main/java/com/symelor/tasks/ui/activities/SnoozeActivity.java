/*
 * Opens a snooze sheet for one notification: onCreate sets the layout, reads the notification ID
 * from the launching intent and shows a SnoozeSheetFragment built with it.
 */
package com.symelor.tasks.ui.activities;

import android.os.Bundle;

import app.task.jobs.SnoozeSheetFragment;
import app.task.jobs.SnoozeSheetListener;

import com.symelor.tasks.R;

import kotlin.jvm.internal.Intrinsics;

import app.tasks.callbacks.BaseActivity;

public final class SnoozeActivity extends BaseActivity implements SnoozeSheetListener {

    public SnoozeActivity() {
        super(4);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_snooze);
        String notifId = this.getIntent().getStringExtra("android.intent.extra.NOTIFICATION_ID");
        // A launch without this string extra throws a NullPointerException here, before any sheet
        // is shown.
        Intrinsics.checkNotNull(notifId);
        SnoozeSheetFragment
                notifSnoozeSheet = new SnoozeSheetFragment(notifId);
        notifSnoozeSheet.show(this.getSupportFragmentManager(), "tag");
    }

}
