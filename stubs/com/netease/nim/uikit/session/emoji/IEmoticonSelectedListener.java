package com.netease.nim.uikit.session.emoji;

/**
 * Stand-in for the NetEase IM UIKit emoticon picker listener.
 */
public interface IEmoticonSelectedListener {
    /** an emoticon text such as "[微笑]", or "/DEL" for the delete key */
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName);

    /** the picker's send key */
    void onEmojiSend();
}
