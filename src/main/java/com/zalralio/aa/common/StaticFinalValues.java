/*
 * Holds app-wide constants in static fields: storage paths, broadcast action strings, intent and
 * bundle keys, Handler message codes, adapter type codes, activity request codes, row counts for
 * paged requests and a list of filter types. Most fields are final compile-time constants, so code
 * that uses them gets the value copied in at build time and must be rebuilt when a value changes.
 * Three fields are not final: VIDEO_WIDTH_HEIGHT, BROADCAST_MAIN_FRAME and types. Any code can
 * reassign or modify them, and every later reader sees the change. The class holds no instance
 * state.
 */
package com.zalralio.aa.common;

import com.zalralio.aa.video.gpufilter.helper.MagicFilterType;

public class StaticFinalValues {

    /**
     * VIDEOTEMP and SAVETOPHOTOPATH end with a separator, so a file name can be appended directly,
     * e.g. VIDEOTEMP + "a.mp4"; ISSAVEVIDEOTEMPEXIST has no trailing separator, so a child name
     * needs one added first.
     */
    public static final String VIDEOTEMP = "/storage/emulated/0/ych/videotemp/";
    /**
     * 草稿箱位置
     */
    public static final String ISSAVEVIDEOTEMPEXIST = "/storage/emulated/0/ych/drafts";
    public static final String SAVETOPHOTOPATH = "/storage/emulated/0/DCIM/Camera/";
    /**
     * Ratio shared by the whole process; setVideoWidthHeight replaces it without a range check,
     * and every later reader sees the new value.
     */
    public static float VIDEO_WIDTH_HEIGHT = 0.85f;
    public static final String VideoErrorUrl = "http://video.media-host.example/97ec6160a7d6e1c5c12b1a5047f989a1.mp4";

    /**
     * ==>广播
     */
    public static final String COMPLETE_LOGIN = "com.complete.login";
    /**
     * Broadcast action names: a sender and a receiver match only when both use the identical
     * string, so changing a value here detaches any receiver still registered under the old
     * action.
     */
    public static final String SEEK_TO_POSONE = "com.zalralio.seektoposone";
    public static final String UP_VIDEO_SERVICE = "com.zalralio.UP_VIDEO_SERVICE";
    /**
     * Not final, so it is read at run time rather than copied in at build time, and reassigning it
     * changes the action for all code that reads it afterwards.
     */
    public static String BROADCAST_MAIN_FRAME = "broadcast_main_frame";


    /**
     * ==> intent
     */
    public static final String FKMOBILERECEIVER = "fkMobileReceiver";


    /**
     * ==> bundle
     */
    public static final String TITLE = "title";
    /**
     * Keys for Bundle and Intent extras: a value is found only when the put and the get use the
     * same string, and matching is case sensitive, so UPDATETIME and updatetime are different
     * keys.
     */
    public static final String POSITION = "position";
    public static final String COMMENTS = "comments";
    public static final String JOINCOUNT = "joinCount";
    public static final String DESCRIPTION = "description";
    public static final String NEEDBACK = "needback";
    public static final String UPDATETIME = "UPDATETIME";
    public static final String ISFIRSTANSWER = "m_is_first_answer";
    public static final String URL = "url";
    public static final String FKMOBILE = "fkMobile";
    public static final String VIDEOFILEPATH = "VideoFilePath";
    public static final String VIDEO_PIC = "video_pic";
    public static final String TOPICID = "topicId";
    public static final String MISNOTCOMELOCAL = "mIsNotComeLocal";
    public static final String MFILTERTYPE = "mFilterType";
    public static final String IS_NEED_SHOW_WARN = "is_need_show_warn";
    public static final String ISFROMCOMMENT = "isFromComment";
    public static final String MBEAUTY = "mBeauty";
    public static final String ISWATCHSUCCESSED = "isWatchSuccessed";
    public static final String AIMATID = "aimAtId";
    public static final String ISPLAY = "isPlay";
    public static final String SELREWARDMONEY = "sel_reward_money";
    public static final String SELUSETIME = "sel_use_time";
    public static final String IS_ANSWER = "is_answer";
    public static final String DURATION = "duration";
    public static final String SERVICE_KEY = "key";
    public static final String UPVIDEO3 = "upvideo3";
    public static final String UP_VIDEO_LITE_PAL = "upVideoLitePal";
    public static final String NAME = "name";
    public static final String PROGRESS = "progress";
    public static final String PAGER = "mPager";
    public static final String ISMYVIDEO = "isMyVideo";
    public static final String SHARESID = "sharesId";
    public static final String CLIENTTOKEN = "clientToken";
    public static final String ASK_DATA = "ask_data";
    public static final String ISCOLLECTED = "isCollected";
    public static final String ISOVERTIME = "isOverTime";
    public static final String MAKING = "making";
    public static final String PIXEL = "pixel";
    public static final String TOPIC_LIST_BEAN = "topic_list_bean";


    /**
     * ==> constants
     */
    public static final int CONTENT = 3;
    /**
     * Declared long so it can be compared with or added to long values without a cast.
     */
    public static final long CLICK_DELAY_TIME = 800;
    public static final int WECHATRESULTCODE = 0;
    /**
     * Row counts kept as strings; code that needs a number must parse them, e.g.
     * Integer.parseInt(DEFAULT_REQUEST_NUM) gives 5.
     */
    public static final String DEFAULT_REQUEST_NUM = "5";
    public static final String SHARE_FRAGMENT_REQUEST_NUM = "10";
    public static final String FIRST_PAGER_REQUEST_NUM = "10";
    public static final int EMPTY = 0;


    /**
     * ==> Handler.CallBack ==>MessageWhat
     */
    public static final int HEAD = 0;
    /**
     * Message codes are plain ints that nothing checks for uniqueness; a handler tells messages
     * apart only by value, so a new code must not reuse a value that the same handler already
     * switches on.
     */
    public static final int FOOT1 = 1;
    public static final int FOOT2 = 101;
    public static final int FOOT3 = 102;
    public static final int CHANGE_IMAGE = 10;
    public static final int OVER_CLICK = 11;
    public static final int FAILURE_UP_TOKEN = 12;
    public static final int SUCCESS_COMPLETE = 13;
    public static final int FINISH_DOWN = 14;
    public static final int DISCOVERY = 15;
    public static final int PAY_ATTENTION_TO_SYS_RECOMMEND = 17;
    public static final int QUERY_SHARE_BY_MOBILE = 18;
    public static final int SCROLL_TO_POSITION = 799;
    public static final int QUERY_SHARES_BY_PAGE = 12;
    public static final int SAVE_TOPIC = 14;


    public static final String media_object = "mediaObject";
    public static final String BUNDLE = "bundle";
    public static final String DATA_BEAN = "data_bean";
    public static final String DATA_BEAN_LIST = "data_bean_list";
    public static final String VIDEO_INFO_BUNDLE = "video_info_bundle";
    public static final String HELP_VIDEO_INFO_BUNDLE = "help_video_info_bundle";
    public static final String SHARE_VIDEO_INFO_BUNDLE = "share_video_info_bundle";


    /**
     * adapter type
     */
    public static final int NO_CONTENT = 0;
    /**
     * Adapter type codes; an adapter that branches on them needs each value it handles to be
     * distinct.
     */
    public static final int SHARE2BASEADAPTER = 1;
    public static final int SHAREBASEADAPTER = 2;
    public static final int RECORD_MIN_TIME = 5000;
    /**
     * scaleXAfter is 0.8 of scaleX, a 20 percent reduction when going from the first value to the
     * second.
     */
    public static final float scaleX = 1f;
    public static final float scaleXAfter = 0.8f;


    /**
     * Codes here are compared by value only, so ITEM and NUM_TWO, both 2, match the same input
     * wherever both are tested.
     */
    public static final int GUIDE = 4;
    public static final int ITEM = 2;
    public static final int NUM_ONE = 1;
    public static final int NUM_TWO = 2;
    public static final int NUM_THREE = 3;


    public static final int MESSAGE_COMMENT_ADAPTER = 5;
    public static final int MY_CONNECT_ADAPTER = 6;
    public static final int MY_ANSWER_ADAPTER = 7;
    public static final int MY_QUESTION_ADAPTER = 8;
    public static final int MY_TOPIC_ADAPTER = 9;
    public static final int QUERY_SHARES_ZANS_BY_ID = 10;
    public static final int PLUS_ONE_FX_COUNT = 11;
    public static final String MY_ASK_REQUEST_ROWS = "10";
    /**
     * Read by index, so index 0 gives NONE and index 5 gives N1977, and inserting an entry shifts
     * every later index. The field is not final and the array is public, so any caller can replace
     * the array or one of its elements.
     */
    public static MagicFilterType[] types = new MagicFilterType[]{
            MagicFilterType.NONE,
            MagicFilterType.WARM,
            MagicFilterType.COOL,
            MagicFilterType.HUDSON,
            MagicFilterType.WARM,
            MagicFilterType.N1977
    };


    public static final int SHOW_MASK_REMINDER = 5;
    public static final int VIDEO_SUMBIT_UP_LOAD_TOKEN = 101;
    public static final int COLLECTED_QUERY_COLLECT_HELP_BY_CONDITION = 7;
    public static final String TOPIC_TITLE = "topic_title";
    public static final int COMMENT_QUERYCOM_MENT_BY_USE_RRESULT = 1;
    public static final String COME_FROM = "come_from";
    public static final int DIALOG_FRAGMENT_ADD_COMMENT = 2;
    public static final int UP_VIDEO_SAVE_SHARE = 301;


    public static final int QUERY_HELP_BY_CONDITION = 4;
    public static final int QUERY_HELP_BY_CONDITION_SCHOOL = 41;
    public static final String QUERYTYPE = "query_type";
    public static final String CUT_TIME = "cut_sel_time";
    /**
     * Upper bounds kept as ints; a check such as length() > MAX_CHAR_NUM_SELECT first fires at 31
     * characters.
     */
    public static final int MAX_CHAR_NUM_DESCRIPTION = 50;
    public static final int MAX_CHAR_NUM_SELECT = 30;
    public static final int SEARCH_BY_CONDITION = 9;
    public static final int SEARCH_BY_CONDITION_TOPIC = 13;


    public static final int GET_TOPIC_BY_TOPICID = 110;
    public static final int PLUS_ONE_PLAY_COUNT = 112;
    public static final int QUERY_SHARES_BY_CONDITION = 109;
    public static final int QUERY_SHARES_BY_CONDITION_WITH_OUTQUESTION = 1090;
    public static final int GET_USER_WEALTH_AND_LEVEL = 115;
    public static final int QUERY_SHARES_BY_HOT = 16;
    public static final int VIDEO_INFO_COLLEC_TSHARES = 102;
    public static final int HELP_VIDEO_INFO_COLLECT_HELP = 5;
    public static final int VIDEO_INFO_CANCEL_COLLEC_TSHARES = 103;
    public static final int HELP_VIDEO_INFO_CANCLE_COLLECT_HELP = 6;
    public static final int VIDEO_INFO_QUERY_SHARE_DETAIL = 104;
    public static final int PAY_ATTENTION_TO = 114;
    public static final int QUERY_QUESTIONS_BY_PAGE = 116;


    public static final int CLICK_LIKE = 111;
    public static final int DELETE_SHARE = 113;
    public static final int HOT_QUERY_SHARE_LIST = 3;
    public static final int SHARE_FRAGMENT_GET_MENU = 8;


    /**
     * SearchActivity 部分
     */
    public static final String SEARCH_SHARE = "0";
    public static final String SEARCH_HELP = "1";
    public static final String SEARCH_FRIEND = "2";
    public static final String SEARCH_USER = "3";
    public static final String SEARCH_TOPIC = "4";


    public static final String MAIN_FRAME_RB_NUM = "main_frame_rb_num";
    public static final int FIND_FRAGMENT = 3;
    public static final int FIND_FRAGMENT_ROWS = 8;
    /**
     * Row counts come in two types: FIND_FRAGMENT_ROWS and SEL_VIDEO_ROWS are ints, while
     * FIND_DETAIL_ROWS and COMMENT_ROWS are strings, so the same number needs a different type
     * depending on which constant is used.
     */
    public static final String FIND_DETAIL_ROWS = "20";


    public static final int FIND_DETAIL = 4;


    public static final int FINISH_RESRESH = 6;


    public static final int COMPLETE_SCHOOL = 106;
    public static final int SEARCH_SCHOOLS_BY_NAME = 105;
    public static final String COMMENT_ROWS = "20";
    public static final int SEL_VIDEO_ROWS = 8;
    public static final int SHARES_SETTLE_ACCOUNTS = 107;
    public static final int QUERY_HOT_TOPIC = 108;


    /**
     * ==> Activity TO Activity
     */
    public static final int SelCoverTimeToOther = 405;

    public static final int DoudleActivitToShareVideoInfoActivity = 400;
    public static final int DoudleActivitToHelpVideoInfoActivity = 401;
    /**
     * ==> Activity TO Activity ==> VideoRecordAcitivty 跳转 SelVideoActiviy
     */
    public static final int VIDEO_RECORD_CHOOSE_LOCAL_VIDEO = 450;


    /**
     * Other
     */
    public static final int SearchSchoolActivityToDoudleActivit = 402;
    public static final int ActivityToDoudleActivity = 403;
    public static final int Submit3ToVideoPlayerActivity2 = 404;
    public static final int VideoRecordActivityToVideoEditActivity = 406;
    public static final int VIDEORECORDACTIVITY_TO_SELVIDEOACTIVITY = 407;

    /**
     * Activity TO Doudle
     */
    public static final int SUBMIT3_TO_SELCOVERTIME = 451;
    public static final int FINDFRAGMENT_TO_OTHERUSERINFO = 452;
    public static final int OTHERUSERINFO_TO_DOUDLEACTIVITY = 453;

    /**
     * Activity TO Activity
     */
    public static final int SELVIDEOACTIVITY_TO_VIDEORECORDACTIVITY = 454;
    public static final int VIDEOPLAYER_TO_VIDEOEDIT = 455;

    public static final int POP_PLAY_SHARES_PAY_VIDEO = 201;
    public static final int POP_PLAY_SHARES_PAY_VIDEO_SUCCEED_TO_ERROR = 202;
    public static final int COMPLETE_SKILL_ONE_MINUTECOIN = 203;
    public static final int UPDATE_HELP_STATE = 204;

    /**
     * Writes the shared ratio directly; nothing validates it, so 0 or a negative number is stored
     * as given.
     */
    public static void setVideoWidthHeight(float videoWidthHeight) {
        VIDEO_WIDTH_HEIGHT = videoWidthHeight;
    }

}
