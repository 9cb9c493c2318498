/*
 * Callback through which a view receives the AppreciationBean query result.
 */
package com.zalralio.amessage.interfaces.appreciate;

import com.zalralio.personal.bean.AppreciationBean;

public interface IAppreciateView {
        void queryAppreciate(AppreciationBean data);
}
