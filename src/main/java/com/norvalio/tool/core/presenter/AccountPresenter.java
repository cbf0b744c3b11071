/*
 * Sends an account query through appAction and passes its result to the attached IAccountView. The
 * observable is bound to the fragment's DESTROY event and may be delayed on the main thread. It is
 * then consumed by a PActionSubscriber, which calls actionSuccess or actionError with the model.
 */
package com.norvalio.tool.core.presenter;

import android.text.TextUtils;

import com.norvalio.tool.core.BasePresenter;
import com.norvalio.tool.core.PActionSubscriber;
import com.norvalio.tool.core.view.IAccountView;
import com.norvalio.tool.model.AccountAm;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class AccountPresenter extends BasePresenter<IAccountView> {

    public void queryAccount(final AccountAm am) {
        appAction.queryAccount(am)
                /*绑定生命周期，Fragment销毁时停止发射*/
                .compose(getView().<AccountAm>bindUntilEvent(FragmentEvent.DESTROY))
                /*有提示文字时延迟1s回调，否则不延迟*/
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                /*订阅，成功和失败分别回调对应的实体对象*/
                .subscribe(new PActionSubscriber<AccountAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(AccountAm am) {
                        //视图仍存在时才回调
                        if (checkNullView()) {
                            getView().onSuccess(am);
                        }
                    }

                    @Override
                    protected void actionError(AccountAm am) {
                        // Unlike the success path, the error path forwards to the view without the
                        // checkNullView guard.
                        getView().onError(am);
                    }
                });
    }
}
