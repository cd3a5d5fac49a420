/*
 * Connects IndexFragment's 33 view fields to the views under a given root view, and sends clicks
 * on 13 of them to the fragment's single onViewClicked method. The constructor looks up each id
 * once. For each clickable view it keeps its own View reference and installs a ButterKnife
 * DebouncingOnClickListener that forwards to the fragment. unbind may run only once, after the
 * constructor has finished. It nulls every field on the fragment, then removes each listener
 * through the kept references, so none of these views still points at the fragment. Lookups throw
 * if an id is absent or if the view is not of the expected class.
 */
package com.dranoren.travel.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranoren.travel.R;
import com.jude.rollviewpager.RollPagerView;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is non-null from construction until the first unbind,
   * which also uses it to detect a repeated call.
   */
  private IndexFragment target;

  /**
   * Each of these thirteen fields holds a clickable view found in the constructor, and only unbind
   * reads it again, to remove the listener. They are typed View because only setOnClickListener is
   * needed on them.
   */
  private View llDateView;
  private View ivAdView;
  private View ivScrollTopView;
  private View indexDestinationTvView;
  private View llGuideView;
  private View ivHomeServiceView;
  private View tvLocationView;
  private View llSearchView;
  private View indexCustomizedTvView;
  private View indexFreeTvView;
  private View indexTogetherTvView;
  private View btnHomeMsgView;
  private View indexTravelTvView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is looked up once as a plain View,
    // then cast into the fragment field, stored in the binding and given a listener, so one object
    // serves all three uses.
    View view;
    // The description string only feeds the exception message thrown when R.id.ll_date is not
    // under source. It names both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'mLlDate' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and throws, quoting the field
    // description, if it is some other class. A layout change that swaps the widget type therefore
    // fails here rather than at a later use.
    target.mLlDate = Utils.castView(view, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    llDateView = view;
    // ButterKnife's debouncing listener ignores further clicks on any view using this class until
    // a runnable it posts after the accepted click has run on the main thread. Only then does it
    // call doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call the same fragment method and pass the clicked view.
        // onViewClicked can therefore tell them apart only from that view, for instance by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'mIvAd' and method 'onViewClicked'");
    target.mIvAd = Utils.castView(view, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound by type only, like this RecyclerView and the ScrollView, get no listener and no
    // field of their own in the binding. unbind only nulls the fragment field for them.
    target.mRvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'mRvIndex'", RecyclerView.class);
    target.mSvIndex = Utils.findRequiredViewAsType(source, R.id.sv_index, "field 'mSvIndex'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_scroll_top, "field 'mIvScrollTop' and method 'onViewClicked'");
    target.mIvScrollTop = Utils.castView(view, R.id.iv_scroll_top, "field 'mIvScrollTop'", ImageView.class);
    ivScrollTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'mMoreTv'", TextView.class);
    target.mTvStateRun = Utils.findRequiredViewAsType(source, R.id.tv_state_run, "field 'mTvStateRun'", TextView.class);
    target.mTvCountSecond = Utils.findRequiredViewAsType(source, R.id.tv_count_second, "field 'mTvCountSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.index_destination_tv, "field 'mIndexDestinationTv' and method 'onViewClicked'");
    target.mIndexDestinationTv = Utils.castView(view, R.id.index_destination_tv, "field 'mIndexDestinationTv'", TextView.class);
    indexDestinationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guide, "field 'mLlGuide' and method 'onViewClicked'");
    target.mLlGuide = Utils.castView(view, R.id.ll_guide, "field 'mLlGuide'", LinearLayout.class);
    llGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCountHour = Utils.findRequiredViewAsType(source, R.id.tv_count_hour, "field 'mTvCountHour'", TextView.class);
    target.mTvCountMiunte = Utils.findRequiredViewAsType(source, R.id.tv_count_miunte, "field 'mTvCountMiunte'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_service, "field 'mIvHomeService' and method 'onViewClicked'");
    target.mIvHomeService = Utils.castView(view, R.id.iv_home_service, "field 'mIvHomeService'", ImageView.class);
    ivHomeServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onViewClicked'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIndexToolbar = Utils.findRequiredViewAsType(source, R.id.index_toolbar, "field 'mIndexToolbar'", LinearLayout.class);
    target.mRpvIndexAd = Utils.findRequiredViewAsType(source, R.id.rpv_index_ad, "field 'mRpvIndexAd'", RollPagerView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mLlSearch' and method 'onViewClicked'");
    target.mLlSearch = Utils.castView(view, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_customized_tv, "field 'mIndexCustomizedTv' and method 'onViewClicked'");
    target.mIndexCustomizedTv = Utils.castView(view, R.id.index_customized_tv, "field 'mIndexCustomizedTv'", TextView.class);
    indexCustomizedTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCountSecond2 = Utils.findRequiredViewAsType(source, R.id.tv_count_second2, "field 'mTvCountSecond2'", TextView.class);
    target.mTvStateRun2 = Utils.findRequiredViewAsType(source, R.id.tv_state_run2, "field 'mTvStateRun2'", TextView.class);
    target.mTvCountHour2 = Utils.findRequiredViewAsType(source, R.id.tv_count_hour2, "field 'mTvCountHour2'", TextView.class);
    target.mRunNumTv = Utils.findRequiredViewAsType(source, R.id.run_num_tv, "field 'mRunNumTv'", TextView.class);
    target.mTvCountMiunte2 = Utils.findRequiredViewAsType(source, R.id.tv_count_miunte2, "field 'mTvCountMiunte2'", TextView.class);
    target.mTvCountDay = Utils.findRequiredViewAsType(source, R.id.tv_count_day, "field 'mTvCountDay'", TextView.class);
    target.mRunNumTv2 = Utils.findRequiredViewAsType(source, R.id.run_num_tv2, "field 'mRunNumTv2'", TextView.class);
    target.mMoreLl = Utils.findRequiredViewAsType(source, R.id.more_ll, "field 'mMoreLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.index_free_tv, "field 'mIndexFreeTv' and method 'onViewClicked'");
    target.mIndexFreeTv = Utils.castView(view, R.id.index_free_tv, "field 'mIndexFreeTv'", TextView.class);
    indexFreeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_together_tv, "field 'mIndexTogetherTv' and method 'onViewClicked'");
    target.mIndexTogetherTv = Utils.castView(view, R.id.index_together_tv, "field 'mIndexTogetherTv'", TextView.class);
    indexTogetherTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCountDay2 = Utils.findRequiredViewAsType(source, R.id.tv_count_day2, "field 'mTvCountDay2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_home_msg, "field 'mBtnHomeMsg' and method 'onViewClicked'");
    target.mBtnHomeMsg = Utils.castView(view, R.id.btn_home_msg, "field 'mBtnHomeMsg'", ImageButton.class);
    btnHomeMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_travel_tv, "field 'mIndexTravelTv' and method 'onViewClicked'");
    target.mIndexTravelTv = Utils.castView(view, R.id.index_travel_tv, "field 'mIndexTravelTv'", TextView.class);
    indexTravelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last lookup. If any earlier lookup threw, execution never gets here, and the
    // fragment keeps only the fields assigned up to that point.
    target.mIvHomeMsgNotify = Utils.findRequiredViewAsType(source, R.id.iv_home_msg_notify, "field 'mIvHomeMsgNotify'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing the field lets the rest of the method work on the
    // fragment while the binding drops it at once.
    IndexFragment target = this.target;
    // The first call sets this.target to null, so a second call throws instead of clearing fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to views of the old layout. Fragment code that
    // reads them after unbind sees null.
    target.mLlDate = null;
    target.mIvAd = null;
    target.mRvIndex = null;
    target.mSvIndex = null;
    target.mIvScrollTop = null;
    target.mMoreTv = null;
    target.mTvStateRun = null;
    target.mTvCountSecond = null;
    target.mIndexDestinationTv = null;
    target.mLlGuide = null;
    target.mTvCountHour = null;
    target.mTvCountMiunte = null;
    target.mTvSearch = null;
    target.mIvHomeService = null;
    target.mTvLocation = null;
    target.mIndexToolbar = null;
    target.mRpvIndexAd = null;
    target.mLlSearch = null;
    target.mIndexCustomizedTv = null;
    target.mTvCountSecond2 = null;
    target.mTvStateRun2 = null;
    target.mTvCountHour2 = null;
    target.mRunNumTv = null;
    target.mTvCountMiunte2 = null;
    target.mTvCountDay = null;
    target.mRunNumTv2 = null;
    target.mMoreLl = null;
    target.mIndexFreeTv = null;
    target.mIndexTogetherTv = null;
    target.mTvCountDay2 = null;
    target.mBtnHomeMsg = null;
    target.mIndexTravelTv = null;
    target.mIvHomeMsgNotify = null;

    // Listeners are removed through the binding's own View references, which stay set even though
    // the fragment fields were just nulled. This breaks the chain from view to listener to
    // fragment, and then each reference is dropped as well.
    llDateView.setOnClickListener(null);
    llDateView = null;
    ivAdView.setOnClickListener(null);
    ivAdView = null;
    ivScrollTopView.setOnClickListener(null);
    ivScrollTopView = null;
    indexDestinationTvView.setOnClickListener(null);
    indexDestinationTvView = null;
    llGuideView.setOnClickListener(null);
    llGuideView = null;
    ivHomeServiceView.setOnClickListener(null);
    ivHomeServiceView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    indexCustomizedTvView.setOnClickListener(null);
    indexCustomizedTvView = null;
    indexFreeTvView.setOnClickListener(null);
    indexFreeTvView = null;
    indexTogetherTvView.setOnClickListener(null);
    indexTogetherTvView = null;
    btnHomeMsgView.setOnClickListener(null);
    btnHomeMsgView = null;
    indexTravelTvView.setOnClickListener(null);
    indexTravelTvView = null;
  }
}
