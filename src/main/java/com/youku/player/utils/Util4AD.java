/*
 * Sends ad exposure tracking URLs for the pre-roll and pause ads held in VideoAdData. Each ad item
 * has three lists of tracking entries: SUS, SU and SUE. SU entries are sent once the play position
 * reaches their time T, while SUS and SUE entries are sent whenever the caller asks. An entry is
 * sent once, because isSend is set after sending. Entries with SDK == 1 go through the Countly
 * SDK, and all others go as a plain HTTP request.
 */
package com.youku.player.utils;

import android.text.TextUtils;

import cn.com.mma.mobile.tracking.api.Countly;

import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.youku.logger.utils.Logger;
import com.youku.player.data.AdInfo;
import com.youku.player.data.AdInfo.VAL_Item;
import com.youku.player.data.AdInfo.VAL_Item.SU_Item_E;
import com.youku.player.data.VideoAdData;

import java.util.ArrayList;

public class Util4AD
{
    private static final String TAG = "Util4AD";
    
    /**
     * Sends every unsent SUS, SU and SUE entry of all pre-roll items, whatever their time, so that
     * trackers still pending are sent.
     */
    public static void disposePreADSU_UnSent()
    {
        if (VideoAdData.isHasPreAD())
        {
            for (int i = 0; i < VideoAdData.preAD.VAL.size(); i++)
            {
                VAL_Item curVA = getVAL_Item(VideoAdData.preAD, i);
                if (curVA != null)
                {
                    Logger.d(TAG, "disposePreADSU_UnSent");
                    disposeSU(curVA.SUS);
                    disposeSU(curVA.SU);
                    disposeSU(curVA.SUE);
                }
            }
        }
    }
    
    /**
     * curPos is the play position inside pre-roll item curI, and every unsent SU entry with T <=
     * curPos is sent. When curPos equals the item's length AL and some SU entry has T == AL, the
     * next item's entries with T <= 0 are sent too. For example, with AL = 15 and an entry at T =
     * 15, position 15 also sends the next ad's T = 0 entries.
     */
    public static void disposePreADSU(int curPos, int curI)
    {
        VAL_Item curVA = getVAL_Item(VideoAdData.preAD, curI);
        if (curVA != null)
        {
            Logger.d(TAG, "PreADSU");
            disposeSU_Time(curVA.SU, curPos);
        }
        
        if (curVA != null && curPos == curVA.AL && isSU_T_equal_AL(curVA))
        {
            VAL_Item nextAD = getVAL_Item(VideoAdData.preAD, curI + 1);
            if (nextAD != null)
            {
                disposeSU_Time(nextAD.SU, 0);
            }
        }
    }
    
    /**
     * Returns true when any SU entry's T equals the item's AL, and false for a null item or a null
     * SU list.
     */
    public static boolean isSU_T_equal_AL(VAL_Item curVA)
    {
        if (curVA != null && curVA.SU != null)
        {
            for (int i = 0; i < curVA.SU.size(); i++)
            {
                if (curVA.SU.get(i) != null && curVA.SU.get(i).T == curVA.AL)
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    public static void disposePreADSUS(int curI)
    {
        VAL_Item curVA = getVAL_Item(VideoAdData.preAD, curI);
        if (curVA != null)
        {
            Logger.d(TAG, "PreADSUS");
            disposeSU(curVA.SUS);
        }
    }
    
    public static void disposePreADSUE(int curI)
    {
        VAL_Item curVA = getVAL_Item(VideoAdData.preAD, curI);
        if (curVA != null)
        {
            Logger.d(TAG, "PreADSUE");
            disposeSU(curVA.SUE);
        }
    }
    
    public static void disposePauseADSUS()
    {
        VAL_Item curVA = getFirstVAL_Item(VideoAdData.pauseAD);
        if (curVA != null)
        {
            Logger.d(TAG, "PauseADSUS");
            disposeSU(curVA.SUS);
        }
    }
    
    public static void disposePauseADSUE()
    {
        VAL_Item curVA = getFirstVAL_Item(VideoAdData.pauseAD);
        if (curVA != null)
        {
            Logger.d(TAG, "PauseADSUE");
            disposeSU(curVA.SUE);
        }
    }
    
    /**
     * Ignores T and sends every non-null, unsent entry with a non-empty U; duplicates are kept
     * from going twice by the isSend flag.
     */
    private static void disposeSU(ArrayList<SU_Item_E> SU)
    {
        if (SU != null && SU.size() > 0)
        {
            for (int j = 0; j < SU.size(); j++)
            {
                SU_Item_E curSU = SU.get(j);
                if (curSU != null && !curSU.isSend
                        && !TextUtils.isEmpty(curSU.U))
                {
                    Logger.d(TAG, "发送SU " + curSU.U + " SDK=" + curSU.SDK);
                    sendExposeUrl(curSU);
                    // The entry is marked sent at once, whether the request later works or fails,
                    // so it is never retried.
                    curSU.isSend = true;
                }
            }
        }
    }
    
    /**
     * Sends only the entries already due. With curPos = 5, entries at T = 0 and T = 5 are sent and
     * an entry at T = 10 waits for a later call.
     */
    private static void disposeSU_Time(ArrayList<SU_Item_E> SU, int curPos)
    {
        if (SU != null && SU.size() > 0)
        {
            for (int j = 0; j < SU.size(); j++)
            {
                SU_Item_E curSU = SU.get(j);
                if (curSU != null && curPos >= curSU.T && !curSU.isSend
                        && !TextUtils.isEmpty(curSU.U))
                {
                    Logger.d(TAG, "在指定时间点T " + curPos + "发送SU " + curSU.U
                            + " SDK=" + curSU.SDK);
                    sendExposeUrl(curSU);
                    curSU.isSend = true;
                }
            }
        }
    }
    
    private static VAL_Item getFirstVAL_Item(AdInfo curAD)
    {
        return getVAL_Item(curAD, 0);
    }
    
    /**
     * Returns null for a null ad, a null list, or an index that is negative or out of range, so
     * callers need only a null check.
     */
    private static VAL_Item getVAL_Item(AdInfo curAD, int index)
    {
        VAL_Item curVA = null;
        if (curAD != null && curAD.VAL != null && index >= 0
                && curAD.VAL.size() > index)
        {
            curVA = curAD.VAL.get(index);
        }
        return curVA;
    }
    
    private static void removeVAL_Item(AdInfo curAD, int index)
    {
        if (curAD != null && curAD.VAL != null && index >= 0
                && curAD.VAL.size() > index)
        {
            curAD.VAL.remove(index);
        }
    }
    
    private static void sendExposeUrl(SU_Item_E curSU)
    {
        // Only SDK == 1 uses the SDK; any other value, 0 included, goes as a plain request.
        if (curSU.SDK == 1)
        {
            sendExposeUrlViaSDK(curSU.U);
        }
        else
        {
            requestWithoutCallBack(curSU.U);
        }
    }
    
    private static void sendExposeUrlViaSDK(String url)
    {
        Countly.sharedInstance().onExpose(url);
        Logger.d(TAG, "sendExposeUrlViaSDK url=" + url);
    }
    
    private static void requestWithoutCallBack(final String url)
    {
        // The ETag cache is off so that repeated URLs reach the network; there are no retries, and
        // both callbacks only log.
        HttpRequestManager<Object> manager = new HttpRequestManager<Object>();
        manager.setUseEtagCache(false);
        manager.setRetryTimes(0);
        manager.request(new HttpIntent(url),
                new IHttpRequest.IHttpRequestCallBack<Object>()
                {
                    @Override
                    public void onSuccess(
                            HttpRequestManager<Object> httpRequestManager)
                    {
                        Logger.d(TAG, "onSuccess url=" + url);
                    }
                    
                    @Override
                    public void onFailed(String string)
                    {
                        Logger.d(TAG, "onFailed url=" + url + "failedReason="
                                + string);
                    }
                });
    }
    
    /**
     * Returns the SUS URLs of pre-roll item curI without sending them or marking them sent, or
     * null when the item or list is missing or empty.
     */
    public static ArrayList<String> getSUS_U(int curI)
    {
        VAL_Item curVA = getVAL_Item(VideoAdData.preAD, curI);
        return curVA != null ? getU(curVA.SUS) : null;
    }
    
    public static ArrayList<String> getSUE_U(int curI)
    {
        VAL_Item curVA = getVAL_Item(VideoAdData.preAD, curI);
        return curVA != null ? getU(curVA.SUE) : null;
    }
    
    /**
     * Copies each entry's U in list order, empty strings included; a null or empty list gives null
     * rather than an empty list.
     */
    private static ArrayList<String> getU(ArrayList<SU_Item_E> SU)
    {
        ArrayList<String> u = null;
        if (SU != null && SU.size() > 0)
        {
            u = new ArrayList<String>();
            int size = SU.size();
            for (int i = 0; i < size; i++)
            {
                u.add(SU.get(i).U);
                Logger.d(TAG, "getU i=" + i + " U=" + u.get(i));
            }
        }
        return u;
    }
}
