/*
 * Single-method callback that receives a request's outcome as an IStatus.
 */
package com.zalralio.amessage.listerer;

import com.zalralio.amessage.interfaces.base.IStatus;

public interface IFindFriendResultCallback {
	void onResult(IStatus status);
}
