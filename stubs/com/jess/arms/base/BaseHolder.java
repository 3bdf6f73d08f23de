// Stand-in for MVPArms' BaseHolder (me.jessyan:arms, not served): a RecyclerView row that shows one item.
package com.jess.arms.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void setData(T data, int position);
}
