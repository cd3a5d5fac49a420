/*
 * Stand-in for RollViewPager's HintView (com.jude.rollviewpager, not served by any registry): the
 * page indicator a RollPagerView shows under its pages.
 */
package com.jude.rollviewpager;

/**
 * An indicator of length pages; setCurrent marks the shown one.
 */
public interface HintView {

    void initView(int length, int gravity);

    void setCurrent(int current);
}
