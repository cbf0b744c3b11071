/*
 * Fragment counterpart of ActivityActionView; every presenter shown calls
 * bindUntilEvent(FragmentEvent.DESTROY) through it.
 */
package com.norvalio.tool.core.view;

import com.norvalio.tool.core.BaseActionView;
import com.trello.rxlifecycle.FragmentEvent;

import rx.Observable;

public interface FragmentActionView extends BaseActionView {
    <T> Observable.Transformer<T, T> bindUntilEvent(FragmentEvent event);
}
