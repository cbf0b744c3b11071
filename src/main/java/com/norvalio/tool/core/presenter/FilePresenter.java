/*
 * A presenter bound to IFilterView that adds nothing to BasePresenter.
 */
package com.norvalio.tool.core.presenter;

import com.norvalio.tool.core.BasePresenter;
import com.norvalio.tool.core.view.IFilterView;

public class FilePresenter extends BasePresenter<IFilterView>{
}
