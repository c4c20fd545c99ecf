/*
 * Shows a payment dialog for either a VIP membership or a single show: it fills in the price data,
 * loads a payment QR code image and waits on WebSocket connections for the login and payment
 * results. show() creates the message handler and then starts the data requests; updateQRCode()
 * issues the QR request, starts a 15-minute timeout, creates a fresh session ID and opens the
 * sockets, which send that ID when they open. A payment message whose session ID matches switches
 * to the result layout, and five seconds later the dialog dismisses itself and notifies the
 * IPayResultCallback. onStop() clears pending messages and disconnects both sockets.
 */
package com.youku.player.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.Profile;
import com.baseproject.volley.VolleyError;
import com.baseproject.volley.toolbox.ImageLoader;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.autobahn.WebSocket;
import com.youku.lib.autobahn.WebSocketConnection;
import com.youku.lib.autobahn.WebSocketException;
import com.youku.lib.http.URLContainer;
import com.youku.lib.vo.LoginTokenResult;
import com.youku.lib.widget.YoukuHandler;
import com.youku.logger.utils.Logger;
import com.youku.player.R;
import com.youku.player.activity.YoukuTVPlayerActivity;
import com.youku.player.data.PayInfo;
import com.youku.player.utils.CommUtil;
import com.youku.service.login.ILogin;
import com.youku.service.login.LoginManager;

import java.text.SimpleDateFormat;

/**
 * The field type picks the layout, the price request, the QR request parameters and the success
 * text, so it must be set before the first show().
 */
public class PayDialog extends Dialog {

    /**
     * Types 1, 3 and 4 all take the VIP branch in initView, requestData, showPaySuccess and
     * getPstype; any other value, TYPE_PAY_SHOW included, takes the single-show branch.
     */
    public static final int TYPE_PAY_VIP = 1;

    public static final int TYPE_PAY_SHOW = 2;

    public static final int TYPE_PAY_RENEWAL = 3;

    public static final int TYPE_PAY_VIP_PERSONAL_CENTER = 4;

    private static final String TAG = PayDialog.class.getSimpleName();

    /**
     * Handled by PayDialogHandler: this one dismisses the dialog when the QR code wait runs out,
     * and MSG_WHAT_GONE_PAY_RESULT closes the success view.
     */
    private static final int MSG_WHAT_QRCODE_TIMEOUT = 2014;

    private static final int MSG_WHAT_GONE_PAY_RESULT = 2015;

    /**
     * Multiplied by 1000 when scheduled, so the success view stays up for 5000 ms.
     */
    private final int DISPLAY_TIME_PAY_SUCCESS = 5; // seconds

    /**
     * Scheduled as 900 * 1000 = 900000 ms, that is 15 minutes after updateQRCode runs.
     */
    private final int TIMEOUT_QRCODE = 900; // seconds

    /**
     * Read in onCreate, which runs on the first show(), so setType must come before show() to
     * affect the layout.
     */
    private int type = TYPE_PAY_SHOW;

    /**
     * Used only when PayInfo.payShowInfo is not yet cached; an empty value then leaves the show
     * prices unfilled.
     */
    private String showId;

    private RelativeLayout layoutPayInfo;

    private LinearLayout layoutPayResult, layoutPayShow, layoutPayVip;

    private TextView txvPayDialogTitle, txvPayDialogDetail, txvPayResultTips, txvPayResultExpiryDate, txvPayDialogTypeVip, txvPayDialogOriginalPrice;

    private ImageView imgQRCode;

    /**
     * Created in show() and nulled in onStop(), so the timeout and result messages are only
     * scheduled while the dialog is showing.
     */
    private Handler mHandler;

    /**
     * Regenerated on every updateQRCode call; both sockets send it on open, and login and payment
     * messages are accepted only when they echo this exact value.
     */
    private String sessionID;

    /**
     * Created lazily by wsc4LoginResult and wsc4PayResult and set back to null in onStop(); the
     * handlers' null checks rely on that.
     */
    private WebSocketConnection wsCon4LoginResult, wsCon4PayResult;

    /**
     * Passed unchanged to LoginManager when a login token arrives; it may be null if
     * setLoginCallBack was never called.
     */
    private ILogin.ICallBack loginCallBack;

    private IPayResultCallback payResultCallback;

    public void setType(int type) {
        this.type = type;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    protected PayDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public PayDialog(Context context, int theme) {
        super(context, theme);
    }

    public PayDialog(Context context) {
        super(context);
    }

    /**
     * The base Dialog calls this on the first show(), so the views and the type-dependent texts
     * are set before show() goes on to request data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_dialog);
        findView();
        initView();
    }

    private void findView() {
        layoutPayInfo = (RelativeLayout) findViewById(R.id.layout_pay_dialog_info);
        layoutPayResult = (LinearLayout) findViewById(R.id.layout_pay_dialog_result);
        layoutPayShow = (LinearLayout) findViewById(R.id.layout_pay_dialog_show);
        layoutPayVip = (LinearLayout) findViewById(R.id.layout_pay_dialog_vip);
        txvPayDialogTitle = (TextView) findViewById(R.id.txv_pay_dialog_title);
        txvPayDialogDetail = (TextView) findViewById(R.id.txv_pay_dialog_detail);
        imgQRCode = (ImageView) findViewById(R.id.img_pay_dialog_qrcode);
        txvPayResultTips = (TextView) findViewById(R.id.txv_pay_dialog_result_tips);
        txvPayResultExpiryDate = (TextView) findViewById(R.id.txv_pay_dialog_result_expiry_date);
        txvPayDialogTypeVip = (TextView) findViewById(R.id.txv_pay_dialog_type_vip);
        txvPayDialogOriginalPrice = (TextView) findViewById(R.id.txv_pay_dialog_original_price);
    }

    /**
     * Every type shows the info area; the VIP types show the VIP price block and hide the show
     * block, and all other types do the reverse. The personal-centre and renewal types get a
     * coloured title and an empty detail line; plain VIP gets the plain title and the VIP detail
     * text.
     */
    private void initView() {
        CommUtil.setVisibilityOfView(layoutPayInfo, View.VISIBLE);
        if (this.type == TYPE_PAY_VIP || this.type == TYPE_PAY_VIP_PERSONAL_CENTER || this.type == TYPE_PAY_RENEWAL) {
            if (txvPayDialogTitle != null) {
                if (this.type == TYPE_PAY_VIP_PERSONAL_CENTER || this.type == TYPE_PAY_RENEWAL) {
                    txvPayDialogTitle.setText(createStyleTitle(YoukuTVBaseApplication.getStr(R.string.pay_dialog_title_vip)));
                } else {
                    txvPayDialogTitle.setText(R.string.pay_dialog_title_vip);
                }
            }

            if (txvPayDialogDetail != null) {
                if (this.type == TYPE_PAY_VIP_PERSONAL_CENTER || this.type == TYPE_PAY_RENEWAL) {
                    txvPayDialogDetail.setText("");
                } else {
                    txvPayDialogDetail.setText(R.string.pay_dialog_detail_vip);
                }
            }

            if (txvPayDialogTypeVip != null) {
                if (this.type == TYPE_PAY_RENEWAL) {
                    txvPayDialogTypeVip.setText(R.string.pay_dialog_type_renewal);
                } else {
                    txvPayDialogTypeVip.setText(R.string.pay_dialog_type_vip);
                }
            }

            CommUtil.setVisibilityOfView(layoutPayVip, View.VISIBLE);
            CommUtil.setVisibilityOfView(layoutPayShow, View.GONE);
        } else {
            if (txvPayDialogTitle != null) {
                txvPayDialogTitle.setText(R.string.pay_dialog_title_show);
            }

            if (txvPayDialogDetail != null) {
                txvPayDialogDetail.setText(R.string.pay_dialog_detail_show);
            }

            CommUtil.setVisibilityOfView(layoutPayShow, View.VISIBLE);
            CommUtil.setVisibilityOfView(layoutPayVip, View.GONE);
        }

        // This runs last, so inside the player its title replaces the one set by either type
        // branch.
        if (getOwnerActivity() != null && getOwnerActivity() instanceof YoukuTVPlayerActivity) { // shown from the player: use the player title
            if (txvPayDialogTitle != null) {
                txvPayDialogTitle.setText(R.string.pay_dialog_title_in_player);
            }
        }
    }

    /**
     * Colours only the first occurrence of the keyword, from its index up to index plus the
     * keyword length, so the title text is expected to contain the keyword.
     */
    private SpannableString createStyleTitle(String str) {
        SpannableString spanText = new SpannableString(str);
        String keyWord = "会员";
        int start = str.indexOf(keyWord);
        int end = start + keyWord.length();
        spanText.setSpan(new ForegroundColorSpan(YoukuTVBaseApplication.mContext.getResources().getColor(R.color.color_1c9dd7)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * The handler must exist before requestData, because count4QRCode and showPaySuccess schedule
     * messages only when mHandler is non-null.
     */
    @Override
    public void show() {
        super.show();
        initHandler();
        requestData();
    }

    /**
     * Removing all pending messages stops a later QR timeout or success message from dismissing or
     * reporting on a stopped dialog. Nulling the connections makes any late onOpen callback log an
     * error instead of sending.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Logger.d(TAG, "onStop");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (wsCon4LoginResult != null) {
            if (wsCon4LoginResult.isConnected()) {
                wsCon4LoginResult.disconnect();
            }
            wsCon4LoginResult = null;
        }

        if (wsCon4PayResult != null) {
            if (wsCon4PayResult.isConnected()) {
                wsCon4PayResult.disconnect();
            }
            wsCon4PayResult = null;
        }
    }

    /**
     * The price request and the QR request are both asynchronous and run side by side, so the QR
     * request does not wait for the show info.
     */
    private void requestData() {
        if (this.type == TYPE_PAY_VIP || this.type == TYPE_PAY_VIP_PERSONAL_CENTER || this.type == TYPE_PAY_RENEWAL) {
            requestPayVipInfo();
        } else {
            requestPayShowInfo(showId);
        }
        updateQRCode();
    }

    /**
     * PayInfo.payShowInfo is a static cache shared by all dialogs; once filled, it is reused for
     * any showid with no new request, and showid is not compared.
     */
    public void requestPayShowInfo(String showid) {
        if (PayInfo.payShowInfo == null) {
            if (TextUtils.isEmpty(showid)) {
                Logger.d(TAG, "requestPayShowInfo showid is empty!");
                return;
            }

            CommUtil.requestPayShowInfo(showid, new IHttpRequest.IHttpRequestCallBack<PayInfo.PayShow>() {

                @Override
                public void onSuccess(HttpRequestManager<PayInfo.PayShow> request) {
                    Logger.d(TAG, "PayShowInfo onSuccess " + request.getDataString());
                    // Caches the result for later dialogs and for getPsid, then fills this
                    // dialog's price views.
                    PayInfo.payShowInfo = request.getDataObject();
                    setPayShowData(PayInfo.payShowInfo);
                }

                @Override
                public void onFailed(String error) {
                    Logger.d(TAG, "PayShowInfo onFailed " + error);
                    // Clearing the cache on failure makes the next call request it again.
                    PayInfo.payShowInfo = null;
                }
            });
        } else {
            setPayShowData(PayInfo.payShowInfo);
        }
    }

    /**
     * Returns early when there is no data. A VIP user also sees the original price in parentheses,
     * and everyone else has that text hidden.
     */
    private void setPayShowData(PayInfo.PayShow payShow) {
        Logger.d(TAG, "setPayShowData " + payShow);
        if (payShow == null || payShow.results == null) {
            Logger.d(TAG, "payShow is null");
            return;
        }

        if (findViewById(R.id.txv_pay_dialog_show_price) != null) { // prices are given in cents

            TextView txvShowPrice = (TextView) findViewById(R.id.txv_pay_dialog_show_price);

            // A price of zero or below falls back to original_price; for example price 0 with
            // original_price 1000 shows "10".
            int price = payShow.results.price;
            if (price <= 0) {
                price = payShow.results.original_price;
            }

            txvShowPrice.setText(formatPrice(price, "%.1f"));
        }

        // The current VIP status comes from CommUtil.isVip() at the moment the data arrives, not
        // at the moment the dialog was created.
        if (CommUtil.isVip()) {
            if (txvPayDialogOriginalPrice != null) {
                StringBuffer buffer = new StringBuffer("（");
                buffer.append(YoukuTVBaseApplication.getStr(R.string.pay_dialog_original_price));
                buffer.append(formatPrice(payShow.results.original_price, "%.1f"));
                buffer.append(YoukuTVBaseApplication.getStr(R.string.pay_dialog_price_unit));
                buffer.append("）");
                txvPayDialogOriginalPrice.setText(buffer.toString());
                CommUtil.setVisibilityOfView(txvPayDialogOriginalPrice, View.VISIBLE);
            }
        } else {
            CommUtil.setVisibilityOfView(txvPayDialogOriginalPrice, View.GONE);
        }
    }

    /**
     * The request carries the application cookie; a failure is only logged, so the VIP price slots
     * keep their layout defaults.
     */
    private void requestPayVipInfo() {
        String url = URLContainer.getPayVipInfoUrl();
        Logger.d(TAG, "requestPayVipInfo url=" + url);

        HttpIntent intent = new HttpIntent(url, true);
        HttpRequestManager<PayInfo.PayVip> manager = new HttpRequestManager<PayInfo.PayVip>();
        manager.setCookie(YoukuTVBaseApplication.COOKIE);
        manager.request(intent, new IHttpRequest.IHttpRequestCallBack<PayInfo.PayVip>() {

            @Override
            public void onSuccess(HttpRequestManager<PayInfo.PayVip> request) {
                Logger.d(TAG, "PayVipInfo onSuccess " + request.getDataString());
                PayInfo.PayVip payVip = request.getDataObject();
                setPayVipData(payVip);
            }

            @Override
            public void onFailed(String error) {
                Logger.d(TAG, "PayVipInfo onFailed " + error);
            }
        }, PayInfo.PayVip.class);
    }

    /**
     * Maps the result list onto the child slots of the price layout in index order: slot i takes
     * result i, and the remaining slots are hidden.
     */
    private void setPayVipData(PayInfo.PayVip payVip) {
        if (payVip == null || payVip.results == null) {
            Logger.d(TAG, "setPayVipData payVip is null!");
            return;
        }

        if (findViewById(R.id.layout_pay_dialog_vip_price) != null) {
            RelativeLayout parentLayout = (RelativeLayout) findViewById(R.id.layout_pay_dialog_vip_price);

            int childCount = parentLayout.getChildCount();
            int dataSize = payVip.results.size();

            // Each child of the price layout is cast to LinearLayout, so that layout may contain
            // only LinearLayout slots. A hidden slot is never made visible again by this method.
            for (int idx = 0; idx < childCount; idx++) {
                LinearLayout childLayout = (LinearLayout) parentLayout.getChildAt(idx);

                if (idx < dataSize && payVip.results.get(idx) != null) {
                    int price;

                    if (!TextUtils.isEmpty(payVip.results.get(idx).sale_price)) { // discounted price
                        // sale_price is a string of cents; a value that is not an integer makes
                        // parseInt throw NumberFormatException.
                        price = Integer.parseInt(payVip.results.get(idx).sale_price);
                    } else { // regular price
                        price = payVip.results.get(idx).price;
                    }

                    // The presence check looks up the id anywhere in the dialog, while the text
                    // goes to the view with that id inside the current slot.
                    if (findViewById(R.id.txv_pay_dialog_vip_price_item_num) != null) {
                        TextView txvPrice = (TextView) childLayout.findViewById(R.id.txv_pay_dialog_vip_price_item_num);
                        txvPrice.setText(formatPrice(price, "%.2f"));
                    }

                    if (findViewById(R.id.txv_pay_dialog_vip_price_item_periods) != null) {
                        TextView txvPeriods = (TextView) childLayout.findViewById(R.id.txv_pay_dialog_vip_price_item_periods);
                        // The periods number is joined directly to the localized per-month suffix.
                        txvPeriods.setText(payVip.results.get(idx).periods + YoukuTVBaseApplication.getStr(R.string.pay_dialog_per_month));
                    }
                } else {
                    childLayout.setVisibility(View.GONE); // hide slots without data
                }
            }
        }
    }

    /**
     * psid is the cached show's pk_odshow only for TYPE_PAY_SHOW, otherwise empty; pstype depends
     * on the type. A missing or empty qrcode_url stops before any image load.
     */
    private void requestPayQRCodeInfo() {
        String url = URLContainer.getPayQRCodeUrl(getPsid(), getPstype());
        Logger.d(TAG, "loadQRCode url=" + url);

        HttpIntent intent = new HttpIntent(url, true);
        HttpRequestManager<PayInfo.PayQRCode> manager = new HttpRequestManager<PayInfo.PayQRCode>();
        manager.setCookie(YoukuTVBaseApplication.COOKIE);
        manager.request(intent, new IHttpRequest.IHttpRequestCallBack<PayInfo.PayQRCode>() {

            @Override
            public void onSuccess(HttpRequestManager<PayInfo.PayQRCode> request) {
                Logger.d(TAG, "PayQRCodeInfo onSuccess " + request.getDataString());
                PayInfo.PayQRCode qrCode = request.getDataObject();
                Logger.d(TAG, "requestQRCodeInfo qrCode=" + qrCode);
                if (qrCode == null || TextUtils.isEmpty(qrCode.qrcode_url)) {
                    Logger.e(TAG, "qrCode.qrcode_url is empty!!!");
                    return;
                }
                loadPayQRCodeImage(qrCode.qrcode_url);
            }

            @Override
            public void onFailed(String error) {
                Logger.d(TAG, "PayQRCodeInfo onFailed " + error);
            }
        }, PayInfo.PayQRCode.class);
    }

    /**
     * Loads the image through the shared ImageLoader; a load error is only logged and leaves the
     * QR view unchanged.
     */
    private void loadPayQRCodeImage(String url) {
        Logger.d(TAG, "loadQRCodeImage url=" + url);
        Profile.getImageLoader().get(url, new ImageLoader.ImageListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                Logger.d(TAG, "loadQRCodeImage onErrorResponse " + arg0);
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
                Logger.d(TAG, "loadQRCodeImage onResponse isImmediate=" + isImmediate + " imageContainer=" + imageContainer);
                // The image is set from any delivery with a non-null bitmap, immediate (cached) or
                // not.
                if (imageContainer == null || imageContainer.getBitmap() == null || imgQRCode == null) {
                    return;
                }

                // The white background is set only after a bitmap has arrived.
                imgQRCode.setBackgroundColor(Color.WHITE); // white border around the loaded QR code
                imgQRCode.setImageBitmap(imageContainer.getBitmap());
            }
        });
    }

    /**
     * Only one timeout is queued per call; calling updateQRCode again adds another message without
     * removing the earlier one.
     */
    private void count4QRCode() {
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_QRCODE_TIMEOUT, TIMEOUT_QRCODE * 1000);
        }
    }

    /**
     * The QR request is started before initSessionID, and the sockets are opened after it, so both
     * sockets send the new ID when they open.
     */
    private void updateQRCode() {
        requestPayQRCodeInfo();
        count4QRCode();
        initSessionID();

        if (YoukuTVBaseApplication.isLogined) { // already logged in: only wait for the pay result
            wsc4PayResult();
        } else {
            wsc4LoginResult();
            wsc4PayResult();
        }
    }

    /**
     * Reuses the existing connection object; if it is still connected, it is closed before it
     * connects again.
     */
    private void wsc4LoginResult() {
        Logger.d(TAG, "wsc4LoginResult()");
        if (wsCon4LoginResult == null) {
            wsCon4LoginResult = new WebSocketConnection();
        }

        if (wsCon4LoginResult.isConnected()) {
            Logger.d(TAG, "wsc4LoginResult() isConnected");
            wsCon4LoginResult.disconnect();
        }

        try {
            String url = URLContainer.getLoginTokenUrl();
            Logger.d(TAG, "wsc4LoginResult() url=" + url);

            wsCon4LoginResult.connect(url, new WebSocket.ConnectionHandler() {

                @Override
                public void onOpen() {
                    // The session ID is read when the socket opens, not when the connection is
                    // started, so it is the latest value from initSessionID.
                    if (wsCon4LoginResult != null) {
                        String params = CommUtil.getWSParams4PayOrLogin(sessionID);
                        Logger.d(TAG, "wsc4LoginResult() onOpen " + params);
                        wsCon4LoginResult.sendTextMessage(params);
                    } else {
                        Logger.e(TAG, "wsc4LoginResult() onOpen WebSocketConnection is null!!!");
                    }
                }

                @Override
                public void onTextMessage(String payload) {
                    Logger.d(TAG, "wsc4LoginResult() onTextMessage");
                    // Only the first text message is used: after it is handed to login(), the
                    // socket is closed, whatever the message contained.
                    LoginTokenResult tokenResult = JSON.parseObject(payload, LoginTokenResult.class);

                    login(tokenResult);

                    if (wsCon4LoginResult != null) {
                        wsCon4LoginResult.disconnect();
                    }
                }

                @Override
                public void onRawTextMessage(byte[] payload) {
                    Logger.d(TAG, "wsc4LoginResult() onRawTextMessage " + payload);
                }

                @Override
                public void onBinaryMessage(byte[] payload) {
                    Logger.d(TAG, "wsc4LoginResult() onBinaryMessage " + payload);
                }

                @Override
                public void onClose(int code, String reason) {
                    Logger.d(TAG, "wsc4LoginResult() onClose code=" + code + " reason=" + reason);
                }
            });
        } catch (WebSocketException e) {
            e.printStackTrace();
            // After a failed connect attempt, the connection is closed so that the next call
            // starts from a disconnected state.
            wsCon4LoginResult.disconnect();
        }
    }

    /**
     * Ignores a null result, a session ID that is missing or does not match the one this dialog
     * sent, and an empty token. Only a valid token reaches LoginManager.
     */
    private void login(LoginTokenResult tokenResult) {
        if (tokenResult == null) {
            Logger.d(TAG, "login result is null!!");
            return;
        }

        if (TextUtils.isEmpty(tokenResult.sessionid) || !tokenResult.sessionid.equals(sessionID)) {
            Logger.e(TAG, "wsc4LoginResult sessionID is exceptional!!");
            return;
        }

        if (TextUtils.isEmpty(tokenResult.token)) {
            Logger.e(TAG, "wsc4LoginResult token is empty!!");
            return;
        }

        // Only the token and the auto-login flag are passed; the result goes to the callback set
        // through setLoginCallBack.
        LoginManager.getInstance().login(null, null, tokenResult.token, null, true, loginCallBack);
    }

    /**
     * Works like wsc4LoginResult on its own connection; it is opened whether or not the user is
     * logged in, so a payment can be detected in either case.
     */
    private void wsc4PayResult() {
        Logger.d(TAG, "wsc4PayResult()");
        if (wsCon4PayResult == null) {
            wsCon4PayResult = new WebSocketConnection();
        }

        if (wsCon4PayResult.isConnected()) {
            Logger.d(TAG, "wsc4PayResult() isConnected");
            wsCon4PayResult.disconnect();
        }

        try {
            String url = URLContainer.getPayResultUrl();
            Logger.d(TAG, "wsc4PayResult() url=" + url);

            wsCon4PayResult.connect(url, new WebSocket.ConnectionHandler() {

                @Override
                public void onOpen() {
                    if (wsCon4PayResult != null) {
                        String params = CommUtil.getWSParams4PayOrLogin(sessionID);
                        Logger.d(TAG, "wsc4PayResult() onOpen " + params);
                        wsCon4PayResult.sendTextMessage(params);
                    } else {
                        Logger.e(TAG, "wsc4PayResult() onOpen wsCon4PayResult is null!!!");
                    }
                }

                @Override
                public void onTextMessage(String payload) {
                    Logger.d(TAG, "wsc4PayResult() onTextMessage " + payload);
                    PayInfo.PayResult payResult = JSON.parseObject(payload, PayInfo.PayResult.class);

                    // updateCookie runs after every text message, even when showPaySuccess
                    // rejected it for a wrong session ID.
                    showPaySuccess(payResult);
                    updateCookie();

                    if (wsCon4PayResult != null) {
                        wsCon4PayResult.disconnect();
                    }
                }

                @Override
                public void onRawTextMessage(byte[] payload) {
                    Logger.d(TAG, "wsc4PayResult() onRawTextMessage " + payload);
                }

                @Override
                public void onBinaryMessage(byte[] payload) {
                    Logger.d(TAG, "wsc4PayResult() onBinaryMessage " + payload);
                }

                @Override
                public void onClose(int code, String reason) {
                    Logger.d(TAG, "wsc4PayResult() onClose code=" + code + " reason=" + reason);
                }
            });
        } catch (WebSocketException e) {
            e.printStackTrace();
            wsCon4PayResult.disconnect();
        }
    }

    /**
     * A null result or a non-matching session ID leaves the dialog unchanged. Otherwise the info
     * area is replaced by the result area, with the type's success text and the expiry date.
     */
    private void showPaySuccess(PayInfo.PayResult payResult) {
        if (payResult == null) {
            Logger.d(TAG, "showPaySuccess payResult is null!!");
            return;
        }

        Logger.d(TAG, "showPaySuccess payResult.sessionid=" + payResult.sessionid + " local sessionID=" + sessionID);
        if (TextUtils.isEmpty(payResult.sessionid) || !payResult.sessionid.equals(sessionID)) {
            Logger.e(TAG, "showPaySuccess sessionID is exceptional!!");
            return;
        }

        CommUtil.setVisibilityOfView(layoutPayInfo, View.GONE);
        CommUtil.setVisibilityOfView(layoutPayResult, View.VISIBLE);

        // Defaults to the show-success text and switches to the VIP text for the three VIP-style
        // types.
        int resIdPayResultTips = R.string.pay_dialog_result_success_show;
        if (type == TYPE_PAY_VIP || type == TYPE_PAY_VIP_PERSONAL_CENTER || type == TYPE_PAY_RENEWAL) {
            resIdPayResultTips = R.string.pay_dialog_result_success_vip;
        }

        if (txvPayResultTips != null) {
            txvPayResultTips.setText(resIdPayResultTips);
        }

        if (txvPayResultExpiryDate != null) {
            txvPayResultExpiryDate.setText(getPayResultExpiryDate(payResult));
        }

        // If onStop has already cleared mHandler, no auto-close is scheduled and the success view
        // stays until the dialog is closed by other means.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_GONE_PAY_RESULT, DISPLAY_TIME_PAY_SUCCESS * 1000);
        }
    }

    /**
     * The listener is removed first, so that dismiss() does not run the owner's dismiss handling;
     * the payment callback is then the only notice the owner gets.
     */
    private void gonePayResult() {
        setOnDismissListener(null); // dismiss without triggering the owner's dismiss handling
        dismiss();

        if (payResultCallback != null) {
            payResultCallback.onPaySuccess();
        } else {
            Logger.e(TAG, "please implement the IPayResultCallback!");
        }
    }

    /**
     * Logs in again with the current application cookie and no callback, after a payment message.
     */
    private void updateCookie() {
        LoginManager.getInstance().login(null, null, null, YoukuTVBaseApplication.COOKIE, true, null);
    }

    /**
     * Turns the two delayed messages into calls on the PayDialog instance given to the handler.
     */
    static class PayDialogHandler extends YoukuHandler<PayDialog> {

        public PayDialogHandler(PayDialog object) {
            super(object);
        }

        @Override
        public void handleYKMessage(PayDialog object, Message msg) {
            switch (msg.what) {
            case MSG_WHAT_QRCODE_TIMEOUT:
                Logger.d(TAG, "handleMessage MSG_WHAT_QRCODE_TIMEOUT");
                // The timeout message only dismisses the dialog; it does not call
                // payResultCallback.
                object.dismiss();
                break;
            case MSG_WHAT_GONE_PAY_RESULT:
                Logger.d(TAG, "handleMessage MSG_WHAT_GONE_PAY_RESULT");
                object.gonePayResult();
                break;
            default:
                break;
            }
        }
    }

    /**
     * A new handler is made on every show(); onStop cleared the previous one's messages.
     */
    private void initHandler() {
        mHandler = new PayDialogHandler(this);
    }

    public void setPayResultCallback(IPayResultCallback payResultCallback) {
        this.payResultCallback = payResultCallback;
    }

    public void setLoginCallBack(ILogin.ICallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    /**
     * The ID comes from CommUtil and is logged; it is the value both socket handlers compare
     * against.
     */
    private void initSessionID() {
        sessionID = CommUtil.createSessionID4PayOrLogin();
        Logger.d(TAG, "initSessionID " + sessionID);
    }

    /**
     * Builds the localized expiry label followed by year, month and day in the default time zone.
     * A null result or null results gives the label with nothing after it.
     */
    private String getPayResultExpiryDate(PayInfo.PayResult payResult) {
        StringBuffer buffer = new StringBuffer();

        if (payResult == null || payResult.results == null) {
            Logger.e(TAG, "getPayResultExpiryDate payResult is null");
        } else {
            // pad the timestamp to 13 digits (milliseconds)
            int length = String.valueOf(payResult.results.time_end).length();
            // For example, a 10-digit seconds value has length 10, so it is multiplied by 10 three
            // times, that is by 1000, giving milliseconds. This changes payResult.results.time_end
            // in place.
            if (length < 13) {
                for (int idx = 0; idx < 13 - length; idx++) {
                    payResult.results.time_end *= 10;
                }
            }
            // The same timestamp is formatted three times with separate patterns, and the Chinese
            // year, month and day suffixes are placed between the parts.
            buffer.append(formatDate(payResult.results.time_end, "yyyy"));
            buffer.append("年");
            buffer.append(formatDate(payResult.results.time_end, "MM"));
            buffer.append("月");
            buffer.append(formatDate(payResult.results.time_end, "dd"));
            buffer.append("日");
        }

        Logger.d(TAG, "getPayResultExpiryDate date=" + buffer);
        String result = YoukuTVBaseApplication.getStr(R.string.pay_dialog_result_expiry_date) + buffer;

        return result;
    }

    /**
     * A new SimpleDateFormat is made on every call, with the default locale and time zone.
     */
    private String formatDate(long time, String pattern) {
        SimpleDateFormat formater = new SimpleDateFormat(pattern);
        String date = formater.format(time);
        return date;
    }

    /**
     * Prices are in cents. Whole amounts drop the decimals, for example 1500 gives "15". Other
     * amounts use the pattern, for example 1550 with "%.1f" gives "15.5", 1999 with "%.2f" gives
     * "19.99", and 1999 with "%.1f" rounds to "20.0".
     */
    private String formatPrice(int price, String pattern) {
        Logger.d(TAG, "formatPrice rawPrice=" + price);
        String result;
        if (price % 100 == 0) {
            result = String.valueOf(price / 100);
        } else {
            result = String.format(pattern, price / 100f);
        }
        return result;
    }

    /**
     * Returns an empty string for every type but TYPE_PAY_SHOW, and also while the static show
     * cache is still empty.
     */
    private String getPsid() {
        String psid = "";
        if (type == TYPE_PAY_SHOW && PayInfo.payShowInfo != null && PayInfo.payShowInfo.results != null) {
            psid = PayInfo.payShowInfo.results.pk_odshow;
        }
        return psid;
    }

    /**
     * The three VIP-style types send 101 and every other type sends 1.
     */
    private int getPstype() {
        int pstype;

        if (this.type == TYPE_PAY_VIP || this.type == TYPE_PAY_VIP_PERSONAL_CENTER || this.type == TYPE_PAY_RENEWAL) {
            pstype = 101;
        } else {
            pstype = 1;
        }

        return pstype;
    }

    /**
     * Set through setPayResultCallback; gonePayResult calls onPaySuccess after the dialog is
     * dismissed.
     */
    public interface IPayResultCallback {
        public void onPaySuccess();

        public void onPayFailed();
    }

    /**
     * Inside the player, Enter and D-pad centre are passed to the activity and reported as
     * handled; every other key, and every key outside the player, gets the default Dialog
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.d(TAG, "onKeyDown keyCode=" + keyCode + " event=" + event);
        boolean result = false;

        if (getOwnerActivity() != null && getOwnerActivity() instanceof YoukuTVPlayerActivity
                && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            getOwnerActivity().onKeyDown(keyCode, event);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
