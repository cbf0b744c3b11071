/*
 * Presenter for an IFilterView whose downFile runs appAction.test with the DESTROY binding and the
 * actionText-based delay. Both callbacks leave the view untouched.
 */
package com.norvalio.tool.core.presenter;

import android.text.TextUtils;

import com.norvalio.tool.core.BasePresenter;
import com.norvalio.tool.core.PActionSubscriber;
import com.norvalio.tool.core.view.IFilterView;
import com.norvalio.tool.model.TestAm;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class FilterPresenter extends BasePresenter<IFilterView>{

    /**
     * Only the request and any PActionSubscriber handling run. No result reaches the view, since
     * the success block is empty and actionError does nothing.
     */
    public void downFile(final TestAm am) {
        appAction.test(am)
                .compose(getView().<TestAm>bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<TestAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(TestAm model) {
                        if (checkNullView()) {
                        }
                    }

                    @Override
                    protected void actionError(TestAm model) {

                    }
                });
    }
}
