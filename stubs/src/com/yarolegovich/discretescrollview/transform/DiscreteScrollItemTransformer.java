// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview), which Maven Central does
// not serve. Changes an item's look by how far it is from the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /**
     * @param position -1 one item left of the centre, 0 centred, 1 one item right (clamped)
     */
    void transformItem(View item, float position);
}
