package com.zalralio.aa.common.ui.jiaozivideo;

/**
 * Which players the one media player belongs to: the player in the page (first floor) and, while the
 * video is shown full screen, the full-screen copy laid over the window (second floor).
 */
public class JZVideoPlayerManager {

    private static JZVideoPlayer FIRST_FLOOR_JZVD;
    private static JZVideoPlayer SECOND_FLOOR_JZVD;

    public static JZVideoPlayer getFirstFloor() {
        return FIRST_FLOOR_JZVD;
    }

    public static void setFirstFloor(JZVideoPlayer jzVideoPlayer) {
        FIRST_FLOOR_JZVD = jzVideoPlayer;
    }

    public static JZVideoPlayer getSecondFloor() {
        return SECOND_FLOOR_JZVD;
    }

    public static void setSecondFloor(JZVideoPlayer jzVideoPlayer) {
        SECOND_FLOOR_JZVD = jzVideoPlayer;
    }

    /**
     * The player that shows the video now (the full-screen one while there is one), or null.
     */
    public static JZVideoPlayer getCurrentJzvd() {
        if (SECOND_FLOOR_JZVD != null) {
            return SECOND_FLOOR_JZVD;
        }
        return FIRST_FLOOR_JZVD;
    }

    /**
     * Returns both players to their first state and forgets them.
     */
    public static void completeAll() {
        if (SECOND_FLOOR_JZVD != null) {
            JZVideoPlayer second = SECOND_FLOOR_JZVD;
            SECOND_FLOOR_JZVD = null;
            second.onCompletion();
        }
        if (FIRST_FLOOR_JZVD != null) {
            JZVideoPlayer first = FIRST_FLOOR_JZVD;
            FIRST_FLOOR_JZVD = null;
            first.onCompletion();
        }
    }
}
