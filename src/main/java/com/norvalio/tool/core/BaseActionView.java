/*
 * Loading-dialog contract that lets PActionSubscriber show and close a dialog around a request.
 */
package com.norvalio.tool.core;

/**
 * 所有视图的公共接口：请求带提示文字（actionText）时，PActionSubscriber用它显示和关闭加载框。
 * 生命周期绑定由FragmentActionView和ActivityActionView各自声明。
 */
public interface BaseActionView {

    void showLoadingDialog(String text);

    void closeLoadingDialog();
}
