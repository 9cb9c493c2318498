/*
 * Type codes for custom attachments; GIFT (1) is the one SendGiftAttachment passes to
 * CustomAttachment.
 */
package com.zalralio.avchat.asCustomAttachment.guess;

public interface SendGiftAttachmentType
{

    int MASK = 4;

    int GIFT = 1; // 发礼物
}
