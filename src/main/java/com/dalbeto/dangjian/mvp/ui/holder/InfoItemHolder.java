/*
 * Binds one Info to a row view. The constructor looks up the three TextViews once, and setData
 * copies name, company and time into them, ignoring position.
 */
package com.dalbeto.dangjian.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.dalbeto.dangjian.R;
import com.dalbeto.dangjian.mvp.model.entity.Info;
import com.jess.arms.base.BaseHolder;

public class InfoItemHolder extends BaseHolder<Info> {
    private final TextView mName;
    private final TextView mCompany;
    private final TextView mTime;

    /**
     * The row layout must contain tv_name, tv_company and tv_time, or the matching field stays
     * null.
     */
    public InfoItemHolder(View itemView) {
        super(itemView);
        mName = itemView.findViewById(R.id.tv_name);
        mCompany = itemView.findViewById(R.id.tv_company);
        mTime = itemView.findViewById(R.id.tv_time);
    }

    @Override
    public void setData(Info data, int position) {
        mName.setText(data.getName());
        mCompany.setText(data.getCompany());
        mTime.setText(data.getTime());
    }
}
