/*
 * Lists the actions a call screen forwards to its handler: camera, mute, speaker and record
 * toggles, audio/video switching, answer, refuse, hang up and messaging.
 */
package com.zalralio.avchat;

public interface AVChatUIListener {

    void switchCamera();

    void toggleMute();

    void closeCamera();

    void toggleSpeaker();

    void videoSwitchAudio();

    void audioSwitchVideo();

    void toggleRecord();

    void onHangUp();

    void onReceive();

    void onChangeView();

    void onRefuse();

    void setFriendUrl(String url);

    void addFriends();

    void sendMessage(String content);

    void sendEscapeMessage();
}
