/*
 * Lifts the CircleIndicator above any Snackbar that overlaps it inside a CoordinatorLayout,
 * translating it vertically whenever a Snackbar's layout moves.
 */
package com.brivezo.cias.cms.theater.common.widget.circleindicator;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/***
 * Move the CircleIndicator with the Snackbar slide out animation
 */
public class SnackbarBehavior extends CoordinatorLayout.Behavior<CircleIndicator> {

    public SnackbarBehavior() {
    }

    public SnackbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CircleIndicator child, View dependency) {
        // Declaring Snackbar layouts as dependencies is what makes CoordinatorLayout call
        // onDependentViewChanged as they move.
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CircleIndicator child, View dependency) {
        float translationY = computeSnackbarOffset(parent, child);
        child.setTranslationY(translationY);
        // Returning true reports that the child's position changed.
        return true;
    }

    private float computeSnackbarOffset(CoordinatorLayout parent, CircleIndicator child) {
        final List<View> dependencies = parent.getDependencies(child);
        final int len = dependencies.size();
        float dy = 0;
        for (int i = 0; i < len; i++) {
            final View dependency = dependencies.get(i);
            if (dependency instanceof Snackbar.SnackbarLayout && parent.doViewsOverlap(child, dependency)) {
                // Takes the most negative offset of all overlapping Snackbars: height 120 and
                // translationY 40 while sliding in give -80, raising the indicator 80 pixels; with
                // no overlap dy stays 0 and the indicator returns to place.
                dy = Math.min(dy, ViewCompat.getTranslationY(dependency) - dependency.getHeight());
            }
        }
        return dy;
    }

}
