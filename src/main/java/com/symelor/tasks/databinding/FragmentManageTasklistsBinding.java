/*
 * Binds the manage-lists screen. inflate builds the layout with no parent, and bind fetches seven
 * child views through find and hands them, with the CoordinatorLayout root, to the constructor,
 * which only stores them. Because find throws on a missing id, a built binding holds no null
 * field. A layout missing any of the seven fails as soon as it is bound, before any screen code
 * touches it.
 */
package com.symelor.tasks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.symelor.tasks.R;

/**
 * View binding of layout/fragment_manage_tasklists.xml.
 */
public final class FragmentManageTasklistsBinding {
    public final CoordinatorLayout root;
    public final FrameLayout adContainer;
    public final MaterialButton btnCreateList;
    public final ImageView houseAd;
    public final ImageView ivBackground;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    public final MaterialTextView tvTitle;

    private FragmentManageTasklistsBinding(
            CoordinatorLayout root,
            FrameLayout adContainer,
            MaterialButton btnCreateList,
            ImageView houseAd,
            ImageView ivBackground,
            RecyclerView recyclerView,
            MaterialToolbar toolbar,
            MaterialTextView tvTitle) {
        this.root = root;
        this.adContainer = adContainer;
        this.btnCreateList = btnCreateList;
        this.houseAd = houseAd;
        this.ivBackground = ivBackground;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * The root is not attached to any parent; the caller places it, as a fragment does by
     * returning it from onCreateView.
     */
    public static FragmentManageTasklistsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_manage_tasklists, null, false));
    }

    private static FragmentManageTasklistsBinding bind(View root) {
        // find is generic, so each view's type comes from the constructor parameter it fills; a
        // view of another class under that id throws ClassCastException at this call, not inside
        // find.
        return new FragmentManageTasklistsBinding((CoordinatorLayout) root,
                find(root, R.id.ad_container),
                find(root, R.id.btn_create_list),
                find(root, R.id.house_ad),
                find(root, R.id.iv_background),
                find(root, R.id.recycler_view),
                find(root, R.id.toolbar),
                find(root, R.id.tv_title));
    }

    /** Finds a required view; a layout without it fails at once, naming the id. */
    private static <V extends View> V find(View root, int id) {
        V view = root.findViewById(id);
        if (view == null) {
            // getResourceName gives the id's package:type/name form, so the message reports, for
            // example, the toolbar id by its name rather than as a bare number.
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return view;
    }
}
