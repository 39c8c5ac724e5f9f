// Stand-in for hyman's flowlayout (not served by any registry): a FlowLayout of the adapter's tag views. A click toggles the tag's
// selection (with a max count of 1 it moves the selection; above that count it adds nothing), shows it with setSelected and
// tells the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private int maxSelectCount = -1;
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        adapter.attach(this);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
        applySelection(adapter.getPreselected());
    }

    /** The selected positions, in the order they were selected. */
    public Set<Integer> getSelectedList() {
        // Keeps the order in which tags were selected, while the library returns an unordered
        // HashSet copy.
        return new LinkedHashSet<>(selected);
    }

    private void toggle(int position) {
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelectCount == 1) {
            selected.clear();
            selected.add(position);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            selected.add(position);
        }
        showSelection();
    }

    void applySelection(Set<Integer> positions) {
        selected.clear();
        for (Integer position : positions) {
            if (position >= 0 && position < getChildCount()) {
                selected.add(position);
            }
        }
        showSelection();
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            // Sets the selected state on the adapter's view itself; the library instead wraps each
            // tag in a checkable frame and sets its checked state, so state_checked selectors
            // react there, not here.
            getChildAt(i).setSelected(selected.contains(i));
        }
    }
}
