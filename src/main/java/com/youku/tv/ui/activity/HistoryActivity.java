/*
 * Shows the user's play history as pages of fixed-size tiles in a ViewPager, with a page counter,
 * left and right arrow hints and a clear-all button. Each resume reloads the full history from
 * PlayHistoryService, rebuilds the adapter with one slot per page and fills page 0; later page
 * selections call setData to bind that page's tiles. The mReturnKeyEvent flag, set while loading
 * and while the pager settles, makes tile key listeners swallow keys, and isRightMost, kept by
 * setData and onFocusChange, stops right presses on the last history entry. Clicking a tile opens
 * the player for its entry.
 */
package com.youku.tv.ui.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baseproject.utils.Logger;
import com.baseproject.utils.Util;
import com.youku.lib.data.PlayHistory;
import com.youku.lib.image.BitmapManager;
import com.youku.lib.service.PlayHistoryService;
import com.youku.lib.ui.TVBaseActivity;
import com.youku.lib.util.DialogManager;
import com.youku.lib.widget.selectdialog.BaseDialog;
import com.youku.tv.From;
import com.youku.tv.R;
import com.youku.tv.Youku;
import com.youku.tv.ui.adapter.HistoryViewPagerAdapter;
import com.youku.lib.widget.MarqueeTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener {

    private static final String TAG = "HistoryFragment";

    /**
     * Title colours: normal for unfocused tiles, selected for the focused tile and for the first
     * tile of each bound page.
     */
    public static final String TEXT_COLOR_NORMAL = "#a3a3a3";

    public static final String TEXT_COLOR_SELECTED = "#ffffff";

    private PlayHistoryService playHistoryService;

    private TextView tvTitle; // 标题

    // 当前页页码
    private TextView tvCurrentPageNo;

    private Button btnClear;

    /**
     * Full history from the last successful load; a tile's entry is at mPageSize * page + slot.
     */
    private PlayHistory[] historyList;

    private RelativeLayout layoutBg;

    /**
     * When true, tile key listeners consume every key; set during loading and while the pager
     * settles, cleared when loading ends or scrolling goes idle.
     */
    private boolean mReturnKeyEvent;

    private RelativeLayout rlLogin;

    private ImageView mLeftButton;

    private ImageView mRightButton;

    private ImageView mEmptyImage;

    private RelativeLayout mLoadingLayout;

    /**
     * One entry per page, reset to nulls on each load; setData skips a page whose entry is still
     * null.
     */
    private ArrayList<ViewGroup> mViewLists = new ArrayList<ViewGroup>();

    private ViewPager viewPager;

    private HistoryViewPagerAdapter mViewPagerAdapter;

    private LayoutInflater mLayoutInflater;

    /**
     * Number of pages computed by the last non-empty load.
     */
    private int mPageNum;

    private int mPageSize; // 每页显示历史记录数

    private ViewGroup mFirstGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init only needs btnClear and the background, while initUI needs viewPager found just
        // before it, so this order must stay.
        setContentView(R.layout.history_with_pager);
        playHistoryService = new PlayHistoryService(HistoryActivity.this);
        init();
        viewPager = (ViewPager) findViewById(R.id.pager);
        initUI();
    }

    @Override
    protected void onCreateTinyMenu(BaseActivity.TinyMenu sysMenu) {
        super.onCreateTinyMenu(sysMenu);
        sysMenu.remove(2);
    }

    protected void initUI() {
        rlLogin = (RelativeLayout) findViewById(R.id.rlLogin);
        if (From.from != "youku_tv") {
            Youku.isLogined = false;
        }
        tvTitle = (TextView) findViewById(R.id.left_title);
        tvTitle.setText(getString(R.string.record_play));
        tvCurrentPageNo = (TextView) findViewById(R.id.tvCurrentPageNo);

        mLoadingLayout = (RelativeLayout) findViewById(R.id.loading);
        mLeftButton = (ImageView) findViewById(R.id.leftbutton);
        mRightButton = (ImageView) findViewById(R.id.rightbutton);
        mEmptyImage = (ImageView) findViewById(R.id.emptytext);

        mLayoutInflater = LayoutInflater.from(HistoryActivity.this);
        // Inflated only to count its children; this instance is not added to the pager.
        mFirstGroup = (ViewGroup) mLayoutInflater.inflate(R.layout.history_with_pager_item, null);
        // Page size comes from the number of tiles in one page layout, so changing that layout
        // changes paging.
        mPageSize = mFirstGroup.getChildCount();
        mReturnKeyEvent = false;
        viewPager.requestFocus();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Keys are blocked from settling until idle; dragging leaves the flag as it is.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    mReturnKeyEvent = true;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mReturnKeyEvent = false;
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // mPageNum is 0 only before any non-empty load, and both arrows are then hidden.
                if (mPageNum == 0) {
                    mLeftButton.setVisibility(View.INVISIBLE);
                    mRightButton.setVisibility(View.INVISIBLE);
                } else {
                    // With 3 pages, position 2 hides the right arrow and position 0 hides the left
                    // one; with a single page both are hidden.
                    if (mPageNum - 1 == position) { // 最后一页
                        mRightButton.setVisibility(View.INVISIBLE);
                    } else { // 不是最后一页的时候
                        mRightButton.setVisibility(View.VISIBLE);
                    }

                    if (position == 0) { // 第一页时
                        mLeftButton.setVisibility(View.INVISIBLE);
                    } else { // 不是第一页的时候
                        mLeftButton.setVisibility(View.VISIBLE);
                    }
                }
                // Binds the newly selected page's tiles and updates the counter.
                setData(position);
            }
        });
    }

    @Override
    public void onResume() {
        // Reloads the full history on every resume, not only on first creation, before the base
        // class resumes.
        setFirstHistoryPageData();
        Logger.e(TAG, "OnResume");
        super.onResume();
    }

    private void loading() {
        // Blocks tile keys until loadingFinish runs.
        mReturnKeyEvent = true;
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadingFinish() {
        mReturnKeyEvent = false;
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    // 重新加载第一页历史记录
    private void setFirstHistoryPageData() {
        mEmptyImage.setVisibility(View.GONE);
        loading();
        // Reset so a right-edge flag from the previous list cannot block right presses while
        // reloading.
        isRightMost = false;
        playHistoryService.getAllPlayHistory(new PlayHistoryService.PlayHistoryListener() {

            @Override
            public void onSuccess(PlayHistory[] histories) {
                historyList = histories;
                mViewLists.clear();
                // Empty history: the pager is emptied, the counter shows 0/0, the empty image
                // appears, and the arrows and clear button hide.
                if (historyList.length == 0) { // 列表为空时
                    viewPager.removeAllViews();
                    if (mViewPagerAdapter != null) {
                        mViewPagerAdapter.notifyDataSetChanged();
                    }
                    btnClear.setVisibility(View.INVISIBLE);
                    tvCurrentPageNo.setText("0/0");
                    mEmptyImage.setVisibility(View.VISIBLE);
                    mLeftButton.setVisibility(View.INVISIBLE);
                    mRightButton.setVisibility(View.INVISIBLE);
                    loadingFinish();
                    return;
                } else {
                    mEmptyImage.setVisibility(View.GONE);
                    btnClear.setVisibility(View.VISIBLE);
                }

                // Ceiling division: 13 entries at 6 per page give 13/6 = 2 plus 1 for the
                // remainder, so 3 pages; 12 entries give exactly 2.
                mPageNum = historyList.length / mPageSize
                        + ((historyList.length % mPageSize == 0) ? 0 : 1);
                for (int i = 0; i < mPageNum; i++) {
                    // Placeholders so the list has one slot per page; setData returns early for a
                    // slot still null.
                    mViewLists.add(null);
                }
                mViewPagerAdapter = new HistoryViewPagerAdapter(HistoryActivity.this, mViewLists,
                        R.layout.history_with_pager_item);
                viewPager.setAdapter(mViewPagerAdapter);
                // Queued on the pager so focus and binding happen after this callback returns and
                // the new adapter is set; any exception inside is only printed.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            loadingFinish();

                            if (viewPager != null) {
                                viewPager.setCurrentItem(0);
                            }

                            if (mViewLists != null && mViewLists.size() > 0) {
                                ViewGroup group = mViewLists.get(0);
                                ViewGroup layout = (ViewGroup) group.getChildAt(0);
                                // Focuses the first tile image: page group, then tile, then the
                                // image at child 0 of the tile's first child.
                                layout.getChildAt(0).requestFocus();
                            }

                            setData(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                // Also called in the posted task, so keys are unblocked right after the adapter is
                // set and again once page 0 is bound.
                loadingFinish();
            }

            @Override
            public void onFail() {
                // On a failed load the no-network dialog is shown; its cancel finishes the
                // activity and its retry does nothing here.
                showNoNetworkCancelDialog();
            }
        });
    }

    /**
     * 设置指定页的数据
     */
    private void setData(int pageNum) {
        if (mViewLists == null || tvCurrentPageNo == null) {
            return;
        }
        // The counter is 1-based: page index 1 of 3 shows 2/3.
        tvCurrentPageNo.setText((pageNum + 1) + "/" + mPageNum);
        // Last tile slot to bind; full pages bind all mPageSize slots.
        int maxEnd = mPageSize - 1;
        ViewGroup groupItem;
        groupItem = mViewLists.get(pageNum);
        if (null == groupItem) {
            return;
        }

        if (pageNum == 0) {
            mLeftButton.setVisibility(View.INVISIBLE);
        }

        if (pageNum == mPageNum - 1) {
            // Slot of the final entry on the last page: 13 entries at 6 per page give (13-1)%6 =
            // 0, so only slot 0 is bound; 12 entries give 5, a full page.
            maxEnd = (historyList.length - 1) % mPageSize;

            if (maxEnd < (mPageSize - 1)) {

                // 不足一页时，隐藏后几位
                for (int i = mPageSize; i > maxEnd + 1; i--) {
                    View v = groupItem.getChildAt(i - 1);
                    if (v != null) {
                        v.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // A last page holding a single tile makes that tile the right edge, so right presses
            // on it are swallowed.
            if (maxEnd == 0) {
                isRightMost = true;
            } else {
                isRightMost = false;
            }
            mRightButton.setVisibility(View.INVISIBLE);
        } else {
            mRightButton.setVisibility(View.VISIBLE);
        }

        for (int index = 0; index <= maxEnd; index++) {
            ViewGroup layout = (ViewGroup) ((ViewGroup) groupItem.getChildAt(index))
                    .getChildAt(0);
            ImageView itemImage = (ImageView) layout.getChildAt(0);
            // Listeners are reattached on every bind; setOnKeyListener replaces the earlier one.
            itemImage.setOnClickListener(this);
            itemImage.setOnFocusChangeListener(this);
            itemImage.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    if (mReturnKeyEvent) { // 如果是在翻页，直接返回true
                        return true;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        Logger.e(TAG, "isRightMost = " + isRightMost);
                        // Swallowing right on the last entry keeps focus from leaving the list to
                        // the right.
                        if (isRightMost) {
                            return true;
                        }
                    }
                    return false;
                }

            });

            MarqueeTextView tvTitle = (MarqueeTextView) ((ViewGroup) groupItem.getChildAt(index))
                    .getChildAt(1);
            TextView tvEpisode = (TextView) ((ViewGroup) groupItem.getChildAt(index)).getChildAt(2);
            ViewGroup timeLayout = (ViewGroup) ((ViewGroup) groupItem.getChildAt(index))
                    .getChildAt(3);
            TextView tvTime = (TextView) timeLayout.getChildAt(1);
            ProgressBar pb = (ProgressBar) ((ViewGroup) groupItem.getChildAt(index)).getChildAt(4);

            // Absolute index into historyList: page 2 slot 0 at 6 per page is entry 12. The same
            // number becomes the entry's id, which onFocusChange compares with the last index and
            // the clear button's down key maps back to page and slot.
            PlayHistory phItem = historyList[mPageSize * pageNum + index];
            phItem.setId(mPageSize * pageNum + index);
            Youku.getImageWorker(null).loadImage(phItem.getImg(), itemImage);
            // This tag is how onClick and onFocusChange get back to the bound entry.
            itemImage.setTag(R.id.history_item_tag, phItem);
            tvTitle.setText(phItem.getTitle().toString());

            tvTime.setText(" " + PlayHistory.formatTime(phItem.getPoint()));

            int duration = phItem.getDuration();
            if (duration > 0) {
                // Percent watched in integer math: point 30 of duration 120 gives 25; a zero or
                // negative duration shows 0 instead of dividing.
                pb.setProgress(phItem.getPoint() * 100 / duration);
            } else {
                pb.setProgress(0);
            }

            // Episode text shows only for a non-empty value; otherwise the view is INVISIBLE, so
            // the layout keeps its space.
            if (phItem.getVideoinfo() != null && !"".equals(phItem.getVideoinfo())) {
                tvEpisode.setVisibility(View.VISIBLE);
                tvEpisode.setText(phItem.getVideoinfo().toString());
            } else {
                tvEpisode.setVisibility(View.INVISIBLE);
            }

            if (index == 0) {
                // 第一项的标题高亮并滚动显示
                tvTitle.setMarquee(true);
                tvTitle.setTextColor(Color.parseColor(TEXT_COLOR_SELECTED));
            }
        }
    }

    private void init() {
        layoutBg = (RelativeLayout) findViewById(R.id.mainframe);
        layoutBg.setBackgroundDrawable(BitmapManager.getBackgroundDrawable(R.drawable.bg));
        btnClear = (Button) findViewById(R.id.btnClear);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.showDialog(HistoryActivity.this, 600,
                        new BaseDialog.ButtonCallback() {

                            @Override
                            public void callback(int buttonId) {
                                // Only the positive button clears; any other button ends the flow
                                // with no change.
                                switch (buttonId) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        playHistoryService
                                                .clearPlayHistory(new PlayHistoryService.PlayHistoryListener() {

                                                    @Override
                                                    public void onSuccess(PlayHistory[] pH) {
                                                        HashMap<String, String> statItem = new HashMap<String, String>();
                                                        statItem.put("操作", "清除历史记录成功");
                                                        Youku.umengStat(HistoryActivity.this,
                                                                "HISTORY", statItem);
                                                        Toast.makeText(HistoryActivity.this, "清除成功",
                                                                Toast.LENGTH_SHORT).show();
                                                        // Both outcomes reload, so the page shows whatever
                                                        // the service now holds.
                                                        setFirstHistoryPageData();
                                                    }

                                                    @Override
                                                    public void onFail() {
                                                        HashMap<String, String> statItem = new HashMap<String, String>();
                                                        statItem.put("操作", "清除历史记录失败");
                                                        Youku.umengStat(HistoryActivity.this,
                                                                "HISTORY", statItem);
                                                        Toast.makeText(HistoryActivity.this, "清除失败",
                                                                Toast.LENGTH_SHORT).show();
                                                        setFirstHistoryPageData();
                                                    }
                                                });
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
            }
        });
        btnClear.setOnFocusChangeListener(this);
        btnClear.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Right on the clear button keeps focus on it and consumes the key, so focus
                // cannot leave to the right.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    btnClear.requestFocus();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (mViewLists == null || mViewLists.size() <= 0) {
                        return false;
                    }
                    // Returns to the tile that last lost focus: selectIndex 8 at 6 per page means
                    // page 8/6 = 1, slot 8%6 = 2.
                    ViewGroup group = mViewLists.get(mFocusView.selectIndex / mPageSize);
                    ViewGroup layout = (ViewGroup) group.getChildAt(mFocusView.selectIndex
                            % mPageSize);
                    ViewGroup ll = (ViewGroup) layout.getChildAt(0);
                    ImageView image = (ImageView) ll.getChildAt(0);
                    image.requestFocus();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onDestroy() {
        Logger.e(TAG, "onDestroyView");
        // Drops the background drawable and the references to page views and history before the
        // base class tears down.
        if (layoutBg != null) {
            layoutBg.setBackgroundDrawable(null);
            layoutBg = null;
        }
        Youku.clearList(mViewLists);
        historyList = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Without a connection the no-network dialog is shown and nothing plays.
        if (!Util.hasInternet()) {
            showNoNetworkCancelDialog();
            return;
        }
        // The clicked view is a tile image, and its parent's first child is that same image, whose
        // tag carries the entry bound in setData.
        ViewGroup item = (ViewGroup) view.getParent();
        View image = item.getChildAt(0);
        PlayHistory playHistory = (PlayHistory) image.getTag(R.id.history_item_tag);
        if (playHistory != null) {
            try {
                HashMap<String, String> statItem = new HashMap<String, String>();
                statItem.put("类型", "历史");
                Youku.umengStat(this, "USER_CENTER_OPT", statItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Marks the page reference before opening the player for this entry.
            TVBaseActivity.PageRef pageRef = new TVBaseActivity.PageRef();
            pageRef.tag = "HISTORY_VV";
            setCurPageRef(pageRef);
            Youku.goPlayer(this, playHistory);
        } else {
            Logger.d(TAG, "onClick=== nullll");
        }
    }

    /**
     * True when the focused tile holds the last history entry; the tile key listener reads it to
     * swallow right presses.
     */
    private boolean isRightMost = false;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only tile images react; btnClear shares this listener but falls to the default case.
        switch (v.getId()) {
            case R.id.image:
                PlayHistory playHistory = (PlayHistory) v.getTag(R.id.history_item_tag);
                if (playHistory != null) {
                    if (hasFocus) {
                        // An entry whose id equals historyList.length - 1 is the last one overall,
                        // whatever page it is on.
                        if (playHistory != null && historyList != null
                                && playHistory.getId() == ((historyList.length - 1))) {
                            isRightMost = true;
                        } else {
                            isRightMost = false;
                        }
                        Logger.e(TAG, "set isRightMost = " + isRightMost);
                        // Two levels up from the image is the tile, whose child 1 is the title
                        // marquee.
                        ViewGroup pv = (ViewGroup) v.getParent().getParent();
                        MarqueeTextView tv = (MarqueeTextView) pv.getChildAt(1);
                        tv.setMarquee(true);
                        tv.setTextColor(Color.parseColor(TEXT_COLOR_SELECTED));
                    } else {
                        // Losing focus records this tile so the clear button's down key can return
                        // to it.
                        mFocusView.focusView = v;
                        mFocusView.selectIndex = playHistory.getId();
                        ViewGroup pv = (ViewGroup) v.getParent().getParent();
                        MarqueeTextView tv = (MarqueeTextView) pv.getChildAt(1);
                        tv.setMarquee(false);
                        tv.setTextColor(Color.parseColor(TEXT_COLOR_NORMAL));
                        isRightMost = false;
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onClickDialogRetry() {

    }

    @Override
    public void onClickDialogCancel() {
        // Cancelling the no-network dialog closes the screen.
        finish();
    }
}
