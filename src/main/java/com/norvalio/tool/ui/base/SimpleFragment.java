/*
 * Gives fragments that need no custom presenter a new bare BasePresenter typed to BaseActionView,
 * through createPresenter.
 */
package com.norvalio.tool.ui.base;

import com.norvalio.tool.core.BaseActionView;
import com.norvalio.tool.core.BasePresenter;

public abstract class SimpleFragment extends BaseFragment<BaseActionView, BasePresenter<BaseActionView>> {
    @Override
    public BasePresenter<BaseActionView> createPresenter() {
        return new BasePresenter<>();
    }
}
