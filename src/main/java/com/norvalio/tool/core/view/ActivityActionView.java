/*
 * Lets presenters bind streams to activity lifecycle events; IMainView builds on this interface.
 */
package com.norvalio.tool.core.view;

import com.norvalio.tool.core.BaseActionView;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Observable;

public interface ActivityActionView extends BaseActionView {
    <T> Observable.Transformer<T, T> bindUntilEvent(ActivityEvent event);
}
