/*
 * Marks a contact's mask as removed in the local contacts database and tells that friend through a
 * NIM P2P custom mask message whose remote extension carries isMask true. The shared instance sits
 * in getInstance. cancelMaskSuccess accepts either a RankFriendResult, copied field by field into
 * a new ContactManagerModel with isRemoveMask set to 1 and then always messaged, or a
 * ContactManagerModel, stored as given and messaged only when updateByMask reports success.
 */
package com.zalralio.amessage.model;

import com.netease.nim.uikit.a_messager.bean.RankFriendResult;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zalralio.amessage.session.extension.CustomAttachmentType;
import com.zalralio.amessage.session.extension.MaskAttachment;
import com.zalralio.amessage.utils.database.ContactManagerModel;
import com.zalralio.amessage.utils.database.ContactsManagerDBController;

import java.util.HashMap;
import java.util.Map;

public class MMessageMask {
	public static MMessageMask getInstance = new MMessageMask();
	/**
	 * Any other type, or null, fails both instanceof checks and does nothing.
	 */
	public void cancelMaskSuccess(Object friendResultMessage){
		if(friendResultMessage instanceof RankFriendResult){
			RankFriendResult friendResult = (RankFriendResult) friendResultMessage;
			ContactsManagerDBController mContactsManagerDBController = new ContactsManagerDBController();
			ContactManagerModel mContactManagerModel = new ContactManagerModel();
			mContactManagerModel.setId(friendResult.getId());
			mContactManagerModel.setFkMobile(friendResult.getFkMobile());
			mContactManagerModel.setFkMobileFriend(friendResult.getFkMobileFriend());
			mContactManagerModel.setUserNameFriend(friendResult.getUserNameFriend());
			mContactManagerModel.setHeadImgUrlSmallFriend(friendResult.getHeadImgUrlSmallFriend());
			// Set explicitly because the RankFriendResult's own mask flag is not copied; 1 records
			// the mask as removed.
			mContactManagerModel.setIsRemoveMask(1);
			mContactManagerModel.setRemarkName(friendResult.getRemarkName());
			mContactManagerModel.setCreateTime(friendResult.getCreateTime());
			mContactManagerModel.setsFriendRemoveMaskToMe(friendResult.getsFriendRemoveMaskToMe());
			// Its boolean result is not checked here, unlike the ContactManagerModel branch.
			mContactsManagerDBController.updateByMask(mContactManagerModel);
			final MaskAttachment mMaskAttachment = new MaskAttachment();
			mMaskAttachment.setType(CustomAttachmentType.Mask);
			// fkMobileFriend is the P2P account the message is addressed to.
			IMMessage msg = MessageBuilder.createCustomMessage(friendResult.getFkMobileFriend(), SessionTypeEnum.P2P, mMaskAttachment);
			CustomMessageConfig config = new CustomMessageConfig();
			// The message adds nothing to the receiver's unread count.
			config.enableUnreadCount = false;
			//设置消息为在线消息，不计入历史回执
			config.enableHistory = false;
			msg.setConfig(config);
			Map<String, Object> mapBean = new HashMap<>();
			mapBean.put("isMask", true);
			msg.setRemoteExtension(mapBean);
			// false is the resend flag, so this is sent as a new message.
			NIMClient.getService(MsgService.class).sendMessage(msg, false);
		}
		if(friendResultMessage instanceof ContactManagerModel){
			ContactManagerModel contactManagerModel = (ContactManagerModel) friendResultMessage;
			if(contactManagerModel != null){
				ContactsManagerDBController mControllerBean = new ContactsManagerDBController();
				boolean isUpdate = mControllerBean.updateByMask(contactManagerModel);
                // The friend is notified only when the database update returns true.
                if(isUpdate){
					final MaskAttachment mMaskAttachment = new MaskAttachment();
					mMaskAttachment.setType(CustomAttachmentType.Mask);
					IMMessage msg = MessageBuilder.createCustomMessage(contactManagerModel.getFkMobileFriend(), SessionTypeEnum.P2P, mMaskAttachment);
					CustomMessageConfig config = new CustomMessageConfig();
					config.enableUnreadCount = false;
					//设置消息为在线消息，不计入历史回执
					config.enableHistory = false;
					msg.setConfig(config);
					Map<String,Object> mapBean = new HashMap<>();
					mapBean.put("isMask", true);
					msg.setRemoteExtension(mapBean);
					NIMClient.getService(MsgService.class).sendMessage(msg, false);
                }

			}
		}

	}
}
