/*
 * Inherits all of MainFragment and only sets the inherited Baseurl field in its constructor, so
 * this tab opens a different page.
 */
package com.dalbeto.dangjian.mvp.ui.fragment;

/**
 * The "mine" tab: the home tab's web page behaviour on the user's own page.
 */
public class MineFragment extends MainFragment
{
    public MineFragment()
    {
        Baseurl = "https://www.portal.example/index.php?m=Mobile&c=User&a=index";
    }
}
