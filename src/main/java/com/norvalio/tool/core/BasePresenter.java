/*
 * Base presenter that holds a view reference between attachView and detachView, plus its own
 * AppActionImpl, created in the constructor, for issuing requests.
 */
package com.norvalio.tool.core;

/**
 * Presenter基类：持有视图和网络请求入口appAction。
 * 视图在创建时attachView，销毁时detachView。
 */
public class BasePresenter<V extends BaseActionView> {

    protected AppAction appAction;

    private V view;

    public BasePresenter() {
        appAction = new AppActionImpl();
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    /**
     * @return 视图仍然存在时为true
     */
    public boolean checkNullView() {
        return view != null;
    }
}
