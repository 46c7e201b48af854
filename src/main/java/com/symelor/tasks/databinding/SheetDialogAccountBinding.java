/*
 * Holds the account sheet's root and its four child views exactly as given to the public
 * constructor. Nothing here inflates a layout or looks up a view by id, so whoever builds it
 * decides which view fills each field, and none is checked for null.
 */
package com.symelor.tasks.databinding;

import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of layout/sheet_dialog_account.xml.
 */
public final class SheetDialogAccountBinding {
    public final LinearLayoutCompat root;
    public final MaterialButton btnDeleteData;
    public final MaterialButton btnSignOut;
    public final ImageView ivProfilePic;
    public final MaterialTextView tvUserName;

    public SheetDialogAccountBinding(
            LinearLayoutCompat root,
            MaterialButton btnDeleteData,
            MaterialButton btnSignOut,
            ImageView ivProfilePic,
            MaterialTextView tvUserName) {
        this.root = root;
        this.btnDeleteData = btnDeleteData;
        this.btnSignOut = btnSignOut;
        this.ivProfilePic = ivProfilePic;
        this.tvUserName = tvUserName;
    }

    /**
     * Returns the same LinearLayoutCompat that was passed in as root.
     */
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
