/*
 * Supplies the item layout and holder for a list of Info objects. The base DefaultAdapter inflates
 * R.layout.recycle_list_info for every view type, and each row is bound by an InfoItemHolder.
 */
package com.dalbeto.dangjian.mvp.ui.adapter;

import android.view.View;

import com.dalbeto.dangjian.R;
import com.dalbeto.dangjian.mvp.model.entity.Info;
import com.dalbeto.dangjian.mvp.ui.holder.InfoItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class InfoAdapter extends DefaultAdapter<Info>
{
    public InfoAdapter(List<Info> infos)
    {
        super(infos);
    }

    @Override
    public BaseHolder<Info> getHolder(View v, int viewType)
    {
        return new InfoItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType)
    {
        return R.layout.recycle_list_info;
    }
}
