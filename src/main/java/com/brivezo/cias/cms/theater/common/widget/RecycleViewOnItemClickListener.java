/*
 * Callback receiving the clicked item's data and its position.
 */
package com.brivezo.cias.cms.theater.common.widget;

public interface RecycleViewOnItemClickListener<Data> {
    void onItemClick(Data itemData, int position);
}
