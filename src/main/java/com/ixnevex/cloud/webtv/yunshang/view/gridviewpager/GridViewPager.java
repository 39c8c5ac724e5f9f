/*
 * Spreads a flat count of items over pages of a fixed grid. setItems installs an adapter whose
 * page count is the count divided by rows*columns, rounded up. The pager asks for each page when
 * needed, and it is built as vertical rows of equally weighted cells. Cells that have an item are
 * inflated from the given layout and passed to the listener with their overall position. Slots
 * past the end stay blank views, so the last page keeps the grid's shape. Each call replaces the
 * previous adapter.
 */
package com.ixnevex.cloud.webtv.yunshang.view.gridviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A pager of grids: the items are laid out rows x columns to a page, each cell inflated from one
 * layout and filled by the listener.
 */
public class GridViewPager extends ViewPager {

    public interface OnBindItemListener {
        void onBindItem(View item, int position);
    }

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(final int count, final int itemLayout, final int rows, final int columns, final OnBindItemListener listener) {
        // rows and columns must both be positive; a product of 0 makes getCount divide by zero.
        final int perPage = rows * columns;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // This is ceiling division: 10 items at 3x3 = 9 per page give (10+8)/9 = 2 pages,
                // and 0 items give 0 pages.
                return (count + perPage - 1) / perPage;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                LinearLayout pageView = new LinearLayout(getContext());
                pageView.setOrientation(LinearLayout.VERTICAL);
                for (int r = 0; r < rows; r++) {
                    LinearLayout row = new LinearLayout(getContext());
                    for (int c = 0; c < columns; c++) {
                        // Positions run row by row and page after page: on page 1 of a 2x3 grid,
                        // row 1, column 2 is 6+3+2 = 11.
                        int position = page * perPage + r * columns + c;
                        View cell = new View(getContext());
                        if (position < count) {
                            // The row is passed only so the layout's params can be resolved; the
                            // cell is attached by addView below, with its own params.
                            cell = LayoutInflater.from(getContext()).inflate(itemLayout, row, false);
                            listener.onBindItem(cell, position);
                        }
                        // Width 0 with weight 1 splits the row equally among the columns, blank
                        // cells included.
                        row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                    }
                    pageView.addView(row);
                }
                container.addView(pageView);
                return pageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int page, Object object) {
                // The page object is the page view itself, which is what isViewFromObject
                // compares.
                container.removeView((View) object);
            }
        });
    }
}
