/*
 * Callbacks from a view holder to its adapter: a result bean handed back, a download click, and
 * comment success or failure.
 */
package com.zalralio.aa.media.interfaces;

import com.zalralio.aa.common.beans.ResultDataBean;

public interface ViewHolderToNewInfoAdapterListener {
    void onBack(ResultDataBean resultBean);

    void clickDown();

    void commentSucceed(String commentID, String commentConetent, String userId, String userName, String userHead);

    void commentFailed();
}
