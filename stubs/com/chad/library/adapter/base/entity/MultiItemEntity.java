// Stand-in for BaseRecyclerViewAdapterHelper 2.x: a list item that tells its own row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
