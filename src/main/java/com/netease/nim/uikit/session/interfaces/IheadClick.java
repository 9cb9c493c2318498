/*
 * Callback that receives an account string when a click on it happens.
 */
package com.netease.nim.uikit.session.interfaces;

public interface IheadClick {
    public void click(String account);
}
