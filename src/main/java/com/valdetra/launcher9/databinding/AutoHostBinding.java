/*
 * Binds the auto_host layout's ViewPager2 to a typed field under a ConstraintLayout root. inflate
 * loads the layout and hands its root to bind, which requires the viewpage child.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valdetra.launcher9.R;

public final class AutoHostBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ViewPager2 viewpage;

    private AutoHostBinding(ConstraintLayout root, ViewPager2 viewpage) {
        this.rootView = root;
        this.viewpage = viewpage;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AutoHostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is always inflated detached and added by hand when attachToParent is true, which
     * then needs a non-null parent.
     */
    public static AutoHostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.auto_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AutoHostBinding bind(View rootView) {
        int id = R.id.viewpage;
        ViewPager2 viewpage = ViewBindings.findChildViewById(rootView, id);
        // With a single required view the check is an early exit: a missing viewpage throws with
        // its resource name, otherwise the root is cast and wrapped.
        if (viewpage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new AutoHostBinding((ConstraintLayout) rootView, viewpage);
    }
}
