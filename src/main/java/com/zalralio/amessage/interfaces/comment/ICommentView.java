/*
 * Receives the CommentListBean result of a comment query for display.
 */
package com.zalralio.amessage.interfaces.comment;

import com.zalralio.amessage.bean.CommentListBean;

public interface ICommentView {
    void queryCommentByUser(CommentListBean data);
}
