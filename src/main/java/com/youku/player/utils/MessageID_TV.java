/*
 * Integer message codes used with the player activity's play handler; InterruptProcessor sends
 * TO_END and BACK_TO_PLAY_FROM_INTERRUPT from this set. The codes are plain ints, so two equal
 * values could not be told apart by a receiver.
 */
package com.youku.player.utils;

public interface MessageID_TV {
   int PLAYER_PAUSE = 201;
   /** 播放器拖动进度条 */
   int PLAYER_SEEK = 205;
   int UPDATE_CUR_POSITION_BY_HAND = 1001;
   
   int TO_END = 249;
   int ON_LOADED = 250;
   int ON_LOADING = 251;
   int ON_COMPLETION = 252;
   /** 切换到大屏幕 */
   int ON_SWITCH_LARGE = 253;
   /** 切换到小屏幕 */
   int ON_SWITCH_SMALL = 254;
   int ON_CURRENT_POSITION_UPDATE = 256;
   int ON_TIME_OUT = 257;
   int ON_ERROR = 260;
   int ON_RESIZE_CURRENT = 259;
   int ON_ERROR_EXITPLAY = 299;
   int CHANGE_ASPECT_RATIO = 601;
   /** 选集的Handler标识 */
   int SERIAL_NEXT_VIDEO = 2000;
   /** 从Interrupt回到播放*/
   int BACK_TO_PLAY_FROM_INTERRUPT = 700;
   /** 更新前贴广告倒计时*/
   int UPDATE_PRE_AD_COUNT_DOWN = 1000;
   
   int CHANGE_QUALITY = 602;
   int CHANGE_LANGUAGE = 600;
}
