// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview), which Maven Central does
// not serve. The point an item is scaled around, on one axis.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Places a view's pivot on one axis; this stub lacks the library's X.LEFT, X.RIGHT and Y.BOTTOM.
 */
public class Pivot {

    static final int AXIS_X = 0;
    static final int AXIS_Y = 1;

    private static final int SIDE_START = 0;
    private static final int SIDE_CENTER = 1;

    private final int axis;
    private final int side;

    Pivot(int axis, int side) {
        this.axis = axis;
        this.side = side;
    }

    public void setOn(View view) {
        if (axis == AXIS_X) {
            view.setPivotX(place(view.getWidth()));
        } else {
            view.setPivotY(place(view.getHeight()));
        }
    }

    private float place(int size) {
        switch (side) {
            case SIDE_START:
                return 0f;
            default:
                return size * 0.5f;
        }
    }

    public enum X {
        CENTER(SIDE_CENTER);

        private final int side;

        X(int side) {
            this.side = side;
        }

        public Pivot create() {
            return new Pivot(AXIS_X, side);
        }
    }

    public enum Y {
        TOP(SIDE_START), CENTER(SIDE_CENTER);

        private final int side;

        Y(int side) {
            this.side = side;
        }

        public Pivot create() {
            return new Pivot(AXIS_Y, side);
        }
    }
}
