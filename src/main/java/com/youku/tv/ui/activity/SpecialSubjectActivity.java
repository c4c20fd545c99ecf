/*
 * Shows one special subject: it reads the subject id from the launching intent, fetches the
 * subject over HTTP, and fills a horizontal RecyclerView with its videos. The videos list and the
 * default_image field are shared across the callbacks. When an item gains focus, its position
 * indexes into videos to show the title, the year, a description cut to four lines and, only if
 * the subject has no default image, the video's own background. Clicking an item opens the detail
 * screen, or shows the no-network dialog while keeping the page open if there is no connection.
 * Retry from that dialog runs the request again.
 */
package com.youku.tv.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.Profile;
import com.baseproject.utils.Util;
import com.baseproject.volley.VolleyError;
import com.baseproject.volley.toolbox.ImageLoader;
import com.youku.lib.http.URLContainer;
import com.youku.lib.ui.TVBaseActivity;
import com.youku.logger.utils.Logger;
import com.youku.tv.R;
import com.youku.tv.Youku;
import com.youku.tv.ui.adapter.SpecialSubjectAdapter;
import com.youku.tv.widget.TransitionImageView;
import com.youku.tv.widget.listener.HorizontalRecyclerItemClickListener;
import com.youku.tv.widget.listener.SepcialSujectRecyclerItemFocusListener;
import com.youku.tv.widget.viewholder.HorizontalBaseItemHolder;
import com.youku.vo.DefaultImage;
import com.youku.vo.SpecialSubject;
import com.youku.vo.Video;

import java.util.ArrayList;

/**
 * 专题秀
 *
 */
public class SpecialSubjectActivity extends BaseActivity implements SepcialSujectRecyclerItemFocusListener {
	private static final String TAG = SpecialSubjectActivity.class.getSimpleName();
	private ArrayList<Video> videos;
	
	public static final String EXTRA_SUBJECT_ID = "sid";
	
	private RecyclerView mRecyclerView;
	private SpecialSubjectAdapter mRecyclerAdapter;
	private TextView mTitle;
	private TextView mYear;
	private TextView mInfoContent;
	private TransitionImageView transitionImageView;
	private String default_image;
	private Bitmap bg;
	private String mSid;
	/**
	 * Set to false only by an offline click, so the next dialog cancel keeps the activity open;
	 * cancel then resets it to true, so a dialog raised by a failed load finishes the activity.
	 */
	private boolean isNeedFinishActivity = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_specialsubject);
		
		transitionImageView = (TransitionImageView) findViewById(R.id.transition_img);
		// Decoded once and kept as the fallback background; onFocusChange reuses it when a focused
		// video has no background image.
		bg = BitmapFactory.decodeResource(getResources(), R.drawable.bg);
        transitionImageView.setBitmap(bg);
        
        mRecyclerView = (RecyclerView) findViewById(R.id.suject_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        
        mTitle = (TextView) findViewById(R.id.title);
        mYear = (TextView) findViewById(R.id.title_year);
        mInfoContent = (TextView) findViewById(R.id.infoContent);
        Intent intent = getIntent();
        // With no intent or no "sid" extra, the subject id falls back to "1".
        if(intent != null && intent.getStringExtra(EXTRA_SUBJECT_ID) != null){
        	mSid = intent.getStringExtra(EXTRA_SUBJECT_ID);
        }else{
        	mSid = "1";
        }
        excuteTask();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void excuteTask() {
		// The loading indicator stays visible and the content stays hidden until a successful
		// response swaps them.
		findViewById(R.id.loading).setVisibility(View.VISIBLE);
		findViewById(R.id.sujectLayout).setVisibility(View.INVISIBLE);
		final HttpRequestManager<SpecialSubject> httpTask = new HttpRequestManager<SpecialSubject>();
		String url = URLContainer.getSepcialSubjectURL(mSid);
        HttpIntent httpIntent = new HttpIntent(url);
        httpTask.request(httpIntent, new IHttpRequest.IHttpRequestCallBack<SpecialSubject>() {
            @Override
            public void onSuccess(HttpRequestManager<SpecialSubject> tHttpRequestManager) {
            	findViewById(R.id.loading).setVisibility(View.INVISIBLE);
            	findViewById(R.id.sujectLayout).setVisibility(View.VISIBLE);
            	SpecialSubject data = tHttpRequestManager.getDataObject();
            	SpecialSubject.Result reuslt = data.results;
                // The views are swapped before this check, so a result without videos leaves a
                // visible layout with no adapter set.
                if (reuslt != null
                		&& reuslt.videos != null
                		&& reuslt.videos.size() > 0) {
                	// A non-empty subject default_image becomes the fixed background, and focus
                	// changes then leave the background untouched.
                	DefaultImage default_img = reuslt.subject_info;
                    if(default_img != null){
                    	SpecialSubjectActivity.this.default_image = default_img.default_image;
                    }
                    videos = reuslt.videos;
                    showView();
                }
            }
            @Override
            public void onFailed(String err) {
            	Logger.d(TAG, "request fiald:"+err);
                showNoNetworkCancelDialog();
            }
        }, SpecialSubject.class);
	}

	protected void showView() {
		// The image view is given the URL, and the bitmap is also fetched through the shared image
		// loader; errors are ignored, so the earlier bitmap stays.
		if (!TextUtils.isEmpty(default_image) && transitionImageView != null) {
			transitionImageView.setImageUrl(default_image);
			Profile.getImageLoader().get(default_image, new ImageLoader.ImageListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
				}
				@Override
				public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
					Bitmap containerBitmap = response.getBitmap();
			    	if(containerBitmap != null && transitionImageView != null){
			    		transitionImageView.setBitmap(containerBitmap);
			    	}
				}
			});
		}
		setRecyclerData();
	}
	@Override
	public void onClickDialogRetry() {
		excuteTask();
	}
	@Override
	public void onClickDialogCancel() {
		if(isNeedFinishActivity){
			finish();
		}
		isNeedFinishActivity = true;
	}
	
	private void setRecyclerData() {
		// The adapter gets the same list that onFocusChange indexes by position, so adapter
		// positions and list indexes must stay aligned.
		mRecyclerAdapter = new SpecialSubjectAdapter(getApplicationContext(), mRecyclerView, videos);
		mRecyclerAdapter.setOnItemClickListener(new HorizontalRecyclerItemClickListener() {
			@Override
			public void onItemClick(View view, int postion, Object bean) {
				doClickRelatedVideo((Video) bean);
			}
		});
		// Pressing up from any item moves focus to the play button.
		mRecyclerAdapter.setItemNextFocusUpId(R.id.btnPlay);
		mRecyclerAdapter.setOnItemFocus(this);
		mRecyclerView.setAdapter(mRecyclerAdapter);
	}

	private void doClickRelatedVideo(Video bean) {
		if (!Util.hasInternet()) {
			// Marks this dialog so that cancelling it does not finish the activity.
			isNeedFinishActivity = false;
            showNoNetworkCancelDialog();
        } else {
			TVBaseActivity.PageRef pageRef = new TVBaseActivity.PageRef();
			// The page reference is recorded as the current one before the detail screen starts.
			pageRef.tag = "SUBJECT_PAGE_VV";
			setCurPageRef(pageRef);
			Intent intent = new Intent();
			intent.putExtra("showid", bean.showid);
			intent.setClass(this, DetailActivity.class);
			Youku.startActivity(this, intent);
		}
	}
	
	@Override
	public void onFocusChange(View v, HorizontalBaseItemHolder itemHolder,boolean hasFocus, int pos) {
		if(hasFocus){
			Video video = this.videos.get(pos);
			
			mTitle.setText(video.title);
			String date = video.releasedate;
        	if(!TextUtils.isEmpty(date)){
        		// For example, "2012-05-01" gives "(2012)". An empty date leaves the previous
        		// video's year in place.
        		String year = date.split("-")[0];
        		mYear.setText("(" + year+ ")");
        	}
			
			inflateDesc(video.desc);
        	// Per-video backgrounds apply only when the subject has no default image; an empty
        	// video image first restores the bundled bitmap, and setImageUrl is still called with
        	// that empty value.
        	if (TextUtils.isEmpty(default_image)) {
        		String videoImg = video.background_image;
        		if(TextUtils.isEmpty(videoImg)){
        			transitionImageView.setBitmap(bg);
        		}
				transitionImageView.setImageUrl(videoImg);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the drawable and drops the reference; the image loader callback checks for null
		// before using it.
		if (null != transitionImageView) {
			transitionImageView.setImageDrawable(null);
			transitionImageView = null;
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Release of the menu key is consumed and does nothing.
		if (event.getKeyCode() == KeyEvent.KEYCODE_MENU
				&& event.getAction() == KeyEvent.ACTION_UP) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
	private void inflateDesc(String desc) {
		mInfoContent.setText(desc);
		ViewTreeObserver vto = mInfoContent.getViewTreeObserver();
		// Line counts exist only after layout, so truncation waits for the next layout pass; the
		// listener removes itself first, so it runs once for each call.
		vto.addOnGlobalLayoutListener(
			new ViewTreeObserver.OnGlobalLayoutListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout() {
					ViewTreeObserver obs = mInfoContent.getViewTreeObserver();
					obs.removeGlobalOnLayoutListener(this);
					int count = mInfoContent.getText().length();//所有字符
					int showLines = 4;//希望显示几行
					int line = mInfoContent.getLineCount();//实际多少行
					String content = mInfoContent.getText().toString();
					if (line > showLines) {
						// Line indexes are zero-based, so getLineEnd(3) is the offset just past
						// the fourth line.
						int index = mInfoContent.getLayout().getLineEnd(3);//第4行最后一个字符下标
						if (index < content.length()) {
							int delete = 3;
							// Example: the fourth line ends at offset 120 and its text spans 60%
							// of the view width, so 5 characters are removed and the text becomes
							// the first 115 characters plus "...". At 40% of the width the count
							// would be 2, and at 75% or more it stays 3.
							delete = adjustDeleteCount(mInfoContent,showLines,delete);
							content = mInfoContent.getText().subSequence(0, index - delete)+ "...";
						}
					}
					mInfoContent.setText(content);
				}
				
				private int adjustDeleteCount(TextView textView,int line,int delete){
					if (line - 1 > 0) {
						Layout layout = textView.getLayout();
						int end = layout.getLineEnd(line-1);//第4行最后一个字符下标
						int start = layout.getLineStart(line-1);//第4行最第一个字符下标
						Rect bounds = new Rect();//保存最后一行文字区域
						TextPaint paint = textView.getPaint();
						paint.getTextBounds(textView.getText().toString(), start, end, bounds);
						float textWidth = bounds.right - bounds.left;//知道文字宽度
						float width = textView.getWidth();
						float present = textWidth / width;
						if (present < 0.5) {//该行文字占控件不到一半的宽度
							delete = 2;
						}else if (present < 0.75) {
							delete = 5;
						}
					}
					return delete;
				}
			});
	}
}
