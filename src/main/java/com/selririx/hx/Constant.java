/*
 * Holds string keys shared by the chat code: pseudo-usernames for list entries and message
 * attribute names that flag voice and video calls.
 */
package com.selririx.hx;

public class Constant {
    //新的朋友
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    //群聊
    public static final String GROUP_USERNAME = "item_groups";

    
    
    public static final String ACCOUNT_REMOVED = "account_removed";

    // 消息相关属性
    /**
     * 是否语音通话
     */
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    /**
     * 是否视频通话
     */
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";

}
