/*
 * Fills a home page with nine recommended-video tiles and two subject tiles from the static
 * recommendation data, and sends impression and click tracking requests for the video tiles.
 * setData creates the play-history service and the handler, then builds both grids. Until setData
 * has run, the handler is null and every lifecycle hook skips scheduling. Entering or resuming
 * schedules one show-log request three seconds later; leaving or pausing cancels it. A video click
 * sends the show log if still pending, sends a click log and records a statistics event, then
 * opens the detail screen or starts playback.
 */
package com.youku.tv.manager;

import android.content.Intent;
import android.os.Bundle;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.utils.Logger;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.data.PlayHistory;
import com.youku.lib.http.URLContainer;
import com.youku.lib.service.PlayHistoryService;
import com.youku.lib.util.YoukuUtil;
import com.youku.tv.R;
import com.youku.tv.Youku;
import com.youku.tv.ui.activity.DetailActivity;
import com.youku.tv.ui.activity.SpecialSubjectActivity;
import com.youku.lib.widget.MarqueeTextView;
import com.youku.vo.Recommend182.Das;
import com.youku.vo.SelectVideo;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class HomeFragment2 extends AbsHomeFragment {
    private static String TAG = HomeFragment2.class.getSimpleName();
    PlayHistoryService playHistoryService;
    public static final int MSG_SHOWLOG = 0x1f;
    /**
     * Filled by setDataPageMovie; slot i holds the tile for recommendation i and is looked up
     * again through SelectVideo.index when focus changes.
     */
    private RelativeLayout[] mRecommend_Movie_RelativeLayout;
    private RelativeLayout[] mRecommend_Subject_RelativeLayout;

    /**
     * Nine tiles in row-major order, three per row, so i % 3 == 2 marks the right-hand column;
     * entry i is paired with das.get(i).
     */
    private int[] mRecommendFragment_Movie_Items = {
            R.id.recommend_0, R.id.recommend_1, R.id.recommend_2,
            R.id.recommend_3, R.id.recommend_4, R.id.recommend_5,
            R.id.recommend_6, R.id.recommend_7, R.id.recommend_8};
    /**
     * Two subject tiles, paired in order with subject.get(0) and subject.get(1).
     */
    private int[] mRecommendFragment_Subject_Items = {
            R.id.recommend_9, R.id.recommend_10};

    /**
     * Stays null until setData, so the lifecycle hooks before that do nothing.
     */
    private ShowLogHandler mshowLogHandler;

    /**
     * Set after a show log goes out, either from the delayed task or from a click; cleared
     * whenever the pending task is removed, so each re-entry can send one more.
     */
    private boolean showLogHasSent;

    /**
     * Runs on the looper of the thread that called setData, since the handler is created with no
     * explicit looper.
     */
    private Runnable showLogTask = new Runnable() {
        @Override
        public void run() {
            sendShowLog();
            showLogHasSent = true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's own layout parameters from the XML are not
        // applied against the container.
        return inflater.inflate(R.layout.home_item2, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Subjects are bound before movies; each method catches its own exceptions, so a failure in
     * one does not stop the other.
     */
    public void initUI() {
        setDataPageSubject();
        setDataPageMovie();
    }

    @Override
    public void onResume() {
        // Removing before posting keeps at most one show-log task queued, even if resume and
        // fragment entry both fire.
        super.onResume();
        Message msg = Message.obtain();
        msg.what = MSG_SHOWLOG;
        if (mshowLogHandler != null) {
        	removeExistingShowLogTask();
            postDelayedShowLogTask();
        }
    }

    @Override
    public void onEnterFragment() {
        Message msg = Message.obtain();
        msg.what = MSG_SHOWLOG;
        if (mshowLogHandler != null) {
        	removeExistingShowLogTask();
            postDelayedShowLogTask();
        }
    }

    @Override
    public void onLeaveFragment() {
        Message msg = Message.obtain();
        msg.what = MSG_SHOWLOG;
        if (mshowLogHandler != null) {
        	removeExistingShowLogTask();
        }
    }

    /**
     * Callers check that the handler is non-null first; removeCallbacks would otherwise throw a
     * NullPointerException.
     */
    private void removeExistingShowLogTask() {
    	if (showLogTask != null ) {
    		showLogHasSent = false;
			mshowLogHandler.removeCallbacks(showLogTask);
		}
		
	}

	@Override
    public void onPause() {
        super.onPause();
        Message msg = Message.obtain();
        msg.what = MSG_SHOWLOG;
        if (mshowLogHandler != null) {
        	removeExistingShowLogTask();
        }
    }

    private void postDelayedShowLogTask() {
    	// Skips scheduling if a show log already went out during this visit.
    	if (!showLogHasSent) {
    		// Handler.postDelayed takes milliseconds, so the impression is sent only after the
    		// page has stayed in view for three seconds.
    		mshowLogHandler.postDelayed(showLogTask, 3000);
		}
    }

    /**
     * Both overrides only delegate to Handler, so the instance serves just to queue and cancel
     * showLogTask.
     */
    private static class ShowLogHandler extends Handler {

		@Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }

    }

    private void sendShowLog() {
    	// A click may already have sent the log, so the delayed task becomes a no-op instead of a
    	// duplicate request.
    	if (!showLogHasSent) {
    		HttpRequestManager httpTask = new HttpRequestManager();
            HttpIntent httpIntent = new HttpIntent(getShowLog(Youku.mRecommend.das));
            // The null second argument passes no result callback, so the response is not handled
            // here.
            httpTask.request(httpIntent, null);
            Log.d("showlog", "show:" + Calendar.getInstance(Locale.getDefault()).getTime().toString());
        }
	}

	/**
	 * Unlike the show log, this has no guard and is sent on every click; the Das comes from the
	 * tile's default tag.
	 */
	private void sendClickLog(Das das) {
        HttpRequestManager httpTask = new HttpRequestManager();
        HttpIntent httpIntent = new HttpIntent(getClickLog(das));
        httpTask.request(httpIntent, null);
        Log.d("showlog", "click:" + Calendar.getInstance(Locale.getDefault()).getTime().toString());
    }

    private void setDataPageMovie() {
        try {
        	// A single listener serves all nine tiles; it finds each tile's data through the view
        	// tags.
        	ItemClickListener movieClickListener  = new ItemClickListener();
            mRecommend_Movie_RelativeLayout = new RelativeLayout[9];
            SelectVideo sv = null;
            // Every access to das.get(i) sits inside the outer try, so with fewer than nine
            // recommendations the first missing index ends the loop and the remaining tiles stay
            // unbound.
            for (int i = 0; i < mRecommend_Movie_RelativeLayout.length; i++) {
                // Each tile's first child is a group whose child 0 is the ImageView and child 1 is
                // the focusable view; the tile's own child 1 is the marquee title.
                mRecommend_Movie_RelativeLayout[i] = (RelativeLayout) getView().findViewById(mRecommendFragment_Movie_Items[i]);
                sv = new SelectVideo();
                sv.index = i;
                try {
                	if (Youku.mRecommend.das.get(i).showid != null) {
                		sv.showid = Youku.mRecommend.das.get(i).showid;
					} else {
						sv.showid = null;
					}
                } catch (NullPointerException e) {
                	e.printStackTrace();
                }
                sv.title = Youku.mRecommend.das.get(i).title;
                // Falls back to the middle horizontal image when the big one is null or empty.
                if (!TextUtils.isEmpty(Youku.mRecommend.das.get(i).big_horizontal_image)) {
                	sv.show_thumburl = Youku.mRecommend.das.get(i).big_horizontal_image;
				} else {
					sv.show_thumburl = Youku.mRecommend.das.get(i).middle_horizontal_image;
				}
                
                final String uniqueCancheName = Youku.mRecommend.das.get(i).videoid;
                final String cancheFileName = uniqueCancheName + "_recommend_movie_thumburl";
                sv.videoid = Youku.mRecommend.das.get(i).videoid;
                sv.cats = Youku.mRecommend.das.get(i).cats;
                sv.group = "个性化推荐";
                
                ViewGroup parent = (ViewGroup) mRecommend_Movie_RelativeLayout[i].getChildAt(0);//relative_layout
                // For i = 2, 5 and 8, moving focus right targets the view itself, so the D-pad
                // cannot leave the grid on that side.
                if ((i%3 == 2)) {
                	parent.getChildAt(1).setNextFocusRightId(parent.getChildAt(1).getId());//最后一列：右边为自己
				}
                // The keyed tag carries the SelectVideo for the listeners; the default tag on the
                // next step carries the raw Das for the click log.
                parent.getChildAt(1).setTag(R.id.recommend_fragment_2, sv);
                
                
                parent.getChildAt(1).setTag( Youku.mRecommend.das.get(i));
                Youku.getImageWorker(getFragmentActivity()).loadImage(sv.show_thumburl, (ImageView) parent.getChildAt(0));
                setTextViewMarqueMovie(mRecommend_Movie_RelativeLayout, i, Youku.mRecommend.das.get(i).title);
                parent.getChildAt(1).setOnClickListener(movieClickListener);
                parent.getChildAt(1).setOnFocusChangeListener(movieClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDataPageSubject() {
        // The array is sized even when the data is absent, so the focus listener can still index
        // it.
        mRecommend_Subject_RelativeLayout = new RelativeLayout[mRecommendFragment_Subject_Items.length];
        if (Youku.mRecommend != null && Youku.mRecommend.subject != null) {
            try {
                // If fewer than two subjects exist, the index error is logged and the remaining
                // tile is left unbound.
                for (int i = 0; i < mRecommend_Subject_RelativeLayout.length; i++) {
                    mRecommend_Subject_RelativeLayout[i] = (RelativeLayout) getView().findViewById(mRecommendFragment_Subject_Items[i]);
                    SelectVideo sv = new SelectVideo();
                    sv.index = i;
                    sv.layout = Youku.mRecommend.subject.get(i).layout;
                    sv.title = Youku.mRecommend.subject.get(i).title;
                    // Concatenating with an empty string turns the numeric id into the String that
                    // goSubject puts into the intent.
                    sv.sid = "" + Youku.mRecommend.subject.get(i).subject_id;
                    sv.background_image = Youku.mRecommend.subject.get(i).background_image;
                    sv.show_thumburl = Youku.mRecommend.subject.get(i).launcher_banner_image;
                    sv.group = "专题";
                    final String uniqueCancheName = ""+Youku.mRecommend.subject.get(i).subject_id;
                    final String cancheFileName = uniqueCancheName + "_recommend_subject_thumburl";
                    
                    ViewGroup parent = (ViewGroup) mRecommend_Subject_RelativeLayout[i].getChildAt(0);
                    parent.getChildAt(1).setTag(R.id.recommend_fragment_3, sv);
                    Youku.getImageWorker(getFragmentActivity()).loadImage(sv.show_thumburl, (ImageView) parent.getChildAt(0));
                    setTextViewMarqueSubject(mRecommend_Subject_RelativeLayout, i, Youku.mRecommend.subject.get(i).title);
                    parent.getChildAt(1).setOnClickListener(new RecommendClickListenerSubject());
                    parent.getChildAt(1).setOnFocusChangeListener(new RecommendClickListenerSubject());
                }
            } catch (Exception e) {
            	Logger.e(TAG, e);
            }
        }
    }

    class RecommendClickListenerSubject implements View.OnClickListener, View.OnFocusChangeListener {

        @Override
        public void onClick(View v) {
            SelectVideo sv = (SelectVideo) v.getTag(R.id.recommend_fragment_3);
            goSubject(sv);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            SelectVideo sv = (SelectVideo) v.getTag(R.id.recommend_fragment_3);
            MarqueeTextView mtv = (MarqueeTextView) mRecommend_Subject_RelativeLayout[sv.index].getChildAt(1);
            // Focused titles turn white and scroll; unfocused ones go back to grey and stop.
            mtv.setTextColor(hasFocus ? Color.WHITE : 0xffaaaaaa);
            mtv.setMarquee(hasFocus);
        }
    }


    class ItemClickListener  implements View.OnClickListener, View.OnFocusChangeListener {
		
		@Override
		public void onClick(View v) {
			// Sending the impression first and then setting the flag means the still-queued
			// delayed task will find it already sent and skip it.
			sendShowLog();
			showLogHasSent = true;
			SelectVideo sv = (SelectVideo) v.getTag(R.id.recommend_fragment_2);
            sendClickLog((Das) v.getTag());
            
            // The statistics call is wrapped so that an exception there cannot block navigation.
            try {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("类型", sv.group);
                params.put("节目名", sv.title);
                YoukuTVBaseApplication.umengStat(getFragmentActivity(), "HOME_SECONDPAGE_CLICK1", params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            
            Intent intent = new Intent(getFragmentActivity(), DetailActivity.class);
			// A non-empty showid opens the detail screen and cancels the pending impression;
			// otherwise the video is played directly.
			if (!TextUtils.isEmpty(sv.showid)) {
				intent.putExtra("showid", sv.showid);
				
				if (showLogTask != null) {
					mshowLogHandler.removeCallbacks(showLogTask);
				}
				
				Youku.startActivity(getFragmentActivity(), intent);
			} else {
				try {
		            if (sv != null && !TextUtils.isEmpty(sv.videoid)) {
		            	// Reuses the saved history so playback can resume; with none, a new entry
		            	// starting at position 0 is built from the tile data.
		            	PlayHistory ph = playHistoryService.getHistoryByvideoid(sv.videoid);
		            	if (ph == null) {
							ph = new PlayHistory();
					    	ph.setVideoid(sv.videoid);
					    	ph.setTitle(sv.title);
					    	ph.setVideoinfo("");
					    	ph.setImg(sv.show_thumburl);
					    	ph.setPoint(0);
						}
		            	Youku.goPlayer(getFragmentActivity(), ph);
		            }
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
			}
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Colors come from resources, unlike the subject tiles, which use fixed values.
			SelectVideo sv = (SelectVideo) v.getTag(R.id.recommend_fragment_2);
			MarqueeTextView mtv = (MarqueeTextView) mRecommend_Movie_RelativeLayout[sv.index].getChildAt(1);
			if (hasFocus) {
				mtv.setTextColor(getFragmentActivity().getResources().getColor(R.color.login_text_focus));
			} else {
				mtv.setTextColor(getFragmentActivity().getResources().getColor(R.color.login_text_normal));
			}
			mtv.setMarquee(hasFocus);
		}
	}

    private void goSubject(SelectVideo sv) {
        // Both statistics events sit in the try, so the subject screen still opens if recording
        // fails.
        try {
            // 统计
            HashMap<String, String> subjectParams = new HashMap<String, String>();
            subjectParams.put("from", "首页");
            subjectParams.put("title", sv.title == null ? "" : sv.title);
            subjectParams.put("sid", sv.sid);
            Youku.umengStat(getFragmentActivity(), "SUBJECT", subjectParams);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("类型", sv.group);
            params.put("节目名", sv.title);
            YoukuTVBaseApplication.umengStat(getFragmentActivity(), "HOME_SECONDPAGE_CLICK1", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Carries sid, layout, title and background image, all copied from the subject in
        // setDataPageSubject.
        Intent i = new Intent(getFragmentActivity(), SpecialSubjectActivity.class);
        i.putExtra("sid", sv.sid);
        i.putExtra("layout", sv.layout);
        i.putExtra("title", sv.title);
        i.putExtra("background_image", sv.background_image);
        getFragmentActivity().startActivity(i);
    }

    private void setTextViewMarqueSubject(final ViewGroup[] vg, int i, String title) {
    }

    private void setTextViewMarqueMovie(final ViewGroup[] vg, int i, String title) {
        // Child 1 of the tile's outer layout is the title view that the focus listener also
        // recolors.
        MarqueeTextView v = (MarqueeTextView) vg[i].getChildAt(1);
        v.setText(title);
    }

    /**
     * Returns 0 when nobody is logged in; a non-numeric value makes Integer.parseInt throw
     * NumberFormatException to the URL builders.
     */
    private int getShowLogUid() {
        int uid = 0;
        if (Youku.isLogined) {
            uid = Integer.parseInt(((YoukuUtil.getUIDNumber(Youku.UID))));
        }
        return uid;
    }

    /**
     * Returns a fragment that begins with '&', so it can be appended straight after the query's
     * '?'.
     */
    private String getGuidPid() {
        StringBuilder sb = new StringBuilder();
        sb.append("&guid=").append(URLContainer.GUID).append("&pid=").append(Youku.getStr(R.string.das_pid));
        return sb.toString();
    }

    private String getShowLog(List<Das> das) {
        StringBuilder sb = new StringBuilder();
        sb.append("http://r.l.tvlog.example/tvshow?").append(getGuidPid());
        sb.append("&cost=0&sct=0&sid=0&vid=0&ord=0");
        sb.append("&uid=").append(getShowLogUid());
        // Request-level fields come from the first entry only; with a null or empty list, the URL
        // has only the fixed zero fields and the uid.
        if (das != null && das.size() > 0) {
            Das d = das.get(0);
            sb.append("&req_id=").append(d.req_id).append("&apptype=").
            append(d.apt).append("&pg=").
            append(d.pg).append("&module=").append(d.module);
            sb.append("&showlist=");
            Das video;
            for (int i = 0; i < das.size(); i++) {
                video = das.get(i);
                // Each entry becomes id_type_dma_algInfo, joined by commas: two entries give e.g.
                // "7_1_a_x,9_2_b_y" with no trailing comma.
                sb.append(video.id).append("_").append(video.type).append("_").
                append(video.dma).append("_").append(video.algInfo);
                if (i < das.size() - 1) {
                    sb.append(",");
                }
            }
        }
        Log.d("das", "show=" + sb.toString());
        return sb.toString();
    }

    /**
     * das must be non-null, since every field is read without a check; all values are appended as
     * they are, without URL encoding.
     */
    private String getClickLog(Das das) {
        StringBuilder sb = new StringBuilder();
        sb.append("http://r.l.tvlog.example/tvclick?").append(getGuidPid()).
        append("&dsid=").append(das.id).append("&algInfo=").append(das.algInfo).append("&abver=").
        append(das.abver).append("&dma=").append(das.dma).append("&req_id=").append(das.req_id).append("&apptype=").
        append(das.apt).append("&page=").append(das.pg).append("&module=").append(das.module).append("&pos=").
        append(das.pos).append("&dct=").append(das.dct).append("&sct=0&ord=0&sid=0&vid=0&dvid=0");
        sb.append("&uid=").append(getShowLogUid());
        Log.d("das", "click=" + sb.toString());
        return sb.toString();
    }

    @Override
    public void setData() {
    	playHistoryService = new PlayHistoryService(getFragmentActivity());
        mshowLogHandler = new ShowLogHandler();
        initUI();
    }

}
