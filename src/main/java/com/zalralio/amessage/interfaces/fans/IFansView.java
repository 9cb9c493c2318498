/*
 * Receives the FansListBean result of the paged fans query.
 */
package com.zalralio.amessage.interfaces.fans;

import com.zalralio.amessage.bean.FansListBean;

public interface IFansView {
        void getNoticeForWhoGzMeByPage(FansListBean data);
}
