/*
 * Binds the main activity layout's views to typed fields: inflate loads the layout and hands its
 * root to bind, which finds the wallpaper switcher and the fragment container by id and builds the
 * holder. The root ConstraintLayout is stored twice, as the private root returned by getRoot and
 * as the public homeRoot.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class ActivityMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout homeRoot;
    public final ImageSwitcher homeWallpaper;
    public final FragmentContainerView hostFragment;

    private ActivityMainBinding(ConstraintLayout root, ConstraintLayout homeRoot, ImageSwitcher homeWallpaper,
                                FragmentContainerView hostFragment) {
        this.rootView = root;
        this.homeRoot = homeRoot;
        this.homeWallpaper = homeWallpaper;
        this.hostFragment = hostFragment;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated detached so bind sees only the new tree; when attachToParent
     * is true the root is added by hand, so parent must then be non-null.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast comes first, so a root that is not a ConstraintLayout fails with a
     * ClassCastException before any lookup.
     */
    public static ActivityMainBinding bind(View rootView) {
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id = R.id.home_wallpaper;
        ImageSwitcher homeWallpaper = ViewBindings.findChildViewById(rootView, id);
        if (homeWallpaper != null) {
            id = R.id.host_fragment;
            FragmentContainerView hostFragment = ViewBindings.findChildViewById(rootView, id);
            if (hostFragment != null) {
                return new ActivityMainBinding(root, root, homeWallpaper, hostFragment);
            }
        }
        // id still holds the last id tried, so if home_wallpaper is found but host_fragment is
        // not, the message names host_fragment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
