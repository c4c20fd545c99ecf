/*
 * Integer commands from a remote controller to the casting player: resume, pause and seek.
 */
package com.youku.player.utils;

public class MutliScreenPlayerID {
	/** 遥控端控制投屏端：恢复播放 **/
	public static final int MULTISCREEN_REMOTE_RESUME = 1;
	/** 遥控端控制投屏端：手机遥控端暂停 **/
	public static final int MULTISCREEN_REMOTE_PAUSE = 2;
	/** 遥控端控制投屏端：手机受控端Seek **/
	public static final int MULTISCREEN_REMOTE_SEEK = 3;
	
}
