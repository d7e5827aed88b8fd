/*
 * Binds the app grid layout's RecyclerView and Indicator to typed fields, with the root
 * LinearLayout serving both as getRoot's value and as focusArea. inflate loads app_grid_layout and
 * passes the root to bind, which checks each required child in order and throws naming the first
 * missing id.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;
import com.valdetra.launcher9.views.Indicator;

public final class AppGridLayoutBinding implements ViewBinding {
    public final RecyclerView appsGrid;
    public final LinearLayout focusArea;
    public final Indicator indicator;
    private final LinearLayout rootView;

    private AppGridLayoutBinding(LinearLayout root, RecyclerView appsGrid, LinearLayout focusArea, Indicator indicator) {
        this.rootView = root;
        this.appsGrid = appsGrid;
        this.focusArea = focusArea;
        this.indicator = indicator;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AppGridLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly; addView runs only when attachToParent is true, which
     * needs a non-null parent.
     */
    public static AppGridLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_grid_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppGridLayoutBinding bind(View rootView) {
        int id = R.id.apps_grid;
        RecyclerView appsGrid = ViewBindings.findChildViewById(rootView, id);
        if (appsGrid != null) {
            // The root is cast only after apps_grid is found, so a missing grid is reported by its
            // id rather than by a ClassCastException.
            LinearLayout focusArea = (LinearLayout) rootView;
            id = R.id.indicator;
            Indicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator != null) {
                return new AppGridLayoutBinding(focusArea, appsGrid, focusArea, indicator);
            }
        }
        // Reached when either lookup returns null; id then holds apps_grid or indicator, whichever
        // failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
