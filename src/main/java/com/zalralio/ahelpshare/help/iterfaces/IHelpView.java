/*
 * Callbacks a help view receives: request results, load errors and label removals.
 */
package com.zalralio.ahelpshare.help.iterfaces;

/**
 * 帮助求助界面
 */
public interface IHelpView {
    void requestResult(int requestCode, Object bean);
    void loadError(String msg);
    void removeLabel(String label, int position);
}
