package com.zalralio.base;

/**
 * MVP 中 Presenter 的标记接口，V 为对应的 View
 */
public interface BasePresenter<V> {
}
