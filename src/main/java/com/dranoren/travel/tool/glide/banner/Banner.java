/*
 * Shows a ViewPager of images under a strip holding the current title and one dot per image, and
 * turns pages on a timer that reposts itself. The setters only store values; start() builds the
 * pager adapter and the dots from them, so images and loader must be set before it. Every page
 * change, swiped or timed, goes through showCurrent, which redraws the title and dots. The timer
 * runs only while the view is attached to a window: attaching schedules it and detaching removes
 * it.
 */
package com.dranoren.travel.tool.glide.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of images that turns to the next one every two seconds while it is shown. Set the images,
 * titles, style and loader, then start(). Style 0 shows the images alone; any other style adds the
 * dots and the title of the current image at the bottom.
 */
public class Banner extends FrameLayout {

    /**
     * Milliseconds between turns.
     */
    private static final int DELAY = 2000;

    private final ViewPager viewPager;
    private final LinearLayout bottom;
    private final LinearLayout dots;
    private final TextView title;
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private int bannerStyle;
    private ImageLoader imageLoader;

    /**
     * Each run turns one page and posts itself again, so a single post keeps the banner turning
     * until it is removed.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // The modulo wraps from the last page to the first, e.g. with 3 images page 2 goes
                // to (2 + 1) % 3 = 0; with 0 or 1 image the run only reschedules.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
            }
            schedule();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Views save their state only when they have an id, so the pager is given one.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(0x44000000);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        // Width 0 with weight 1 gives the title all the room the dots leave.
        bottom.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dots = new LinearLayout(context);
        bottom.addView(dots, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes and timed turns both land here.
                showCurrent(position);
            }
        });
    }

    /** The entries the loader gets, one page each. */
    public Banner setImages(List<?> images) {
        // The list is kept by reference; the adapter reads it as it is when it counts and builds
        // pages.
        this.images = images;
        return this;
    }

    /** One per image. */
    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Shows the images from the first one and starts turning them. */
    public Banner start() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is its own view, because instantiateItem returns the view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // imageLoader must be set before the first page is created.
                ImageView imageView = imageLoader.createImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.displayImage(container.getContext(), images.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Clearing first lets start() run again without doubling the dots.
        dots.removeAllViews();
        // Dots are 6 dp; at density 3 that is 18 px, with 9 px margins left and right and 18 px
        // above and below.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            dots.addView(dot, lp);
        }
        updateBannerStyle(bannerStyle);
        // Marks the first page right away, so its title and dot show before any page change.
        showCurrent(0);
        // Before attachment this posts nothing; onAttachedToWindow starts the timer then.
        schedule();
        return this;
    }

    public void updateBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        // The strip is hidden for style 0 or an empty list; any other style shows it.
        bottom.setVisibility(bannerStyle == 0 || images.isEmpty() ? GONE : VISIBLE);
    }

    private void showCurrent(int position) {
        // Titles fewer than images leave the later pages without a title; INVISIBLE keeps the
        // strip's height instead of collapsing it.
        String text = position < titles.size() ? titles.get(position) : null;
        title.setText(text);
        title.setVisibility(TextUtils.isEmpty(text) ? INVISIBLE : VISIBLE);
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Each dot gets a new oval drawable on every change: white for the current page,
            // translucent white for the others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            dots.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private void schedule() {
        // Removing first keeps only one pending turn, so repeated calls do not speed up the timer.
        removeCallbacks(turn);
        // Without a window token the view is not attached, and nothing is posted.
        if (getWindowToken() != null) {
            postDelayed(turn, DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so no turn runs while detached.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
