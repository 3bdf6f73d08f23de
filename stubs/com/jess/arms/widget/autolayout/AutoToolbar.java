// Stand-in for MVPArms' AutoToolbar (me.jessyan:arms, not served): a plain framework Toolbar.
package com.jess.arms.widget.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toolbar;

public class AutoToolbar extends Toolbar {
    public AutoToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
