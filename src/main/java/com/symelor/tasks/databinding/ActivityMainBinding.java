/*
 * Wraps activity_main, whose root is itself a FragmentContainerView, so the binding holds no child
 * views: inflate builds the tree with no parent and bind only casts its root.
 */
package com.symelor.tasks.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import com.symelor.tasks.R;

/**
 * View binding of layout/activity_main.xml.
 */
public final class ActivityMainBinding {
    public final FragmentContainerView root;

    private ActivityMainBinding(FragmentContainerView root) {
        this.root = root;
    }

    public FragmentContainerView getRoot() {
        return root;
    }

    /**
     * With a null parent, the layout parameters declared on the root are not applied until the
     * caller attaches the view.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    /**
     * Any other root type throws ClassCastException here.
     */
    private static ActivityMainBinding bind(View root) {
        return new ActivityMainBinding((FragmentContainerView) root);
    }

    /** Finds a required view; a layout without it fails at once, naming the id. */
    private static <V extends View> V find(View root, int id) {
        V view = root.findViewById(id);
        // A null from findViewById is the only case that throws; a view of the wrong class fails
        // later, at the caller's cast.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return view;
    }
}
