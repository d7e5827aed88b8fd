/*
 * Binds a test layout with three radio buttons and their RadioGroup to typed fields under a
 * ConstraintLayout root. inflate loads app_test and hands the root to bind, which looks up
 * mode_btav, mode_music, mode_radio and widget_modes in that order, nesting each check inside the
 * previous one. The first null stops the chain and its id is reported; the root is cast only once
 * all four are present.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class AppTestBinding implements ViewBinding {
    public final RadioButton modeBtav;
    public final RadioButton modeMusic;
    public final RadioButton modeRadio;
    private final ConstraintLayout rootView;
    public final RadioGroup widgetModes;

    private AppTestBinding(ConstraintLayout root, RadioButton modeBtav, RadioButton modeMusic, RadioButton modeRadio, RadioGroup widgetModes) {
        this.rootView = root;
        this.modeBtav = modeBtav;
        this.modeMusic = modeMusic;
        this.modeRadio = modeRadio;
        this.widgetModes = widgetModes;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AppTestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since the root is added to it after
     * detached inflation.
     */
    public static AppTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each lookup so that, when the chain stops, it holds the id that
     * failed; for instance if mode_music is null, mode_radio and widget_modes are never looked up
     * and the message names mode_music.
     */
    public static AppTestBinding bind(View rootView) {
        int id = R.id.mode_btav;
        RadioButton modeBtav = ViewBindings.findChildViewById(rootView, id);
        if (modeBtav != null) {
            id = R.id.mode_music;
            RadioButton modeMusic = ViewBindings.findChildViewById(rootView, id);
            if (modeMusic != null) {
                id = R.id.mode_radio;
                RadioButton modeRadio = ViewBindings.findChildViewById(rootView, id);
                if (modeRadio != null) {
                    id = R.id.widget_modes;
                    RadioGroup widgetModes = ViewBindings.findChildViewById(rootView, id);
                    if (widgetModes != null) {
                        return new AppTestBinding((ConstraintLayout) rootView, modeBtav, modeMusic, modeRadio, widgetModes);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
