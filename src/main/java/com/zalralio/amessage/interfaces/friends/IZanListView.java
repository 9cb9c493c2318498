/*
 * Receives the ZanListResultBean result of the likes query.
 */
package com.zalralio.amessage.interfaces.friends;

import com.zalralio.amessage.bean.ZanListResultBean;

public interface IZanListView {
        void querySharesLikeByUser(ZanListResultBean data);
}
