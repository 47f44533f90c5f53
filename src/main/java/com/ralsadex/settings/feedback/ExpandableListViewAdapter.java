/*
 * Adapter for an ExpandableListView, built from a list of group texts and a parallel list of child
 * lists. setData swaps in both lists and refreshes the view. Every row is a plain TextView made by
 * textRow, with groups indented 40 dp and children 20 dp.
 */
package com.ralsadex.settings.feedback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ralsadex.settings.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Questions as groups, their answers as children, each shown as a text row.
 */
public class ExpandableListViewAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    /**
     * Both lists start empty, so the counts are 0 before setData runs.
     */
    private List<String> mGroups = new ArrayList<>();
    private List<List<String>> mChildren = new ArrayList<>();

    public ExpandableListViewAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<String> groups, List<List<String>> children) {
        // The lists are kept by reference, not copied. children needs one list per group, in the
        // same order, or getChildrenCount fails for a group that has no entry.
        mGroups = groups;
        mChildren = children;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // For groups [A, B] with children [[a1], [b1, b2]], group 1 has 2 children.
        return mChildren.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildren.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so a child id repeats across groups: the first child
        // of every group has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Groups get 40 dp of left padding and children 20 dp; the other sides get 12 dp in both
        // cases.
        return textRow(convertView, mGroups.get(groupPosition), 40);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return textRow(convertView, mChildren.get(groupPosition).get(childPosition), 20);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private View textRow(View convertView, String text, int leftDp) {
        // A recycled row is reused only if it is a TextView; otherwise a new one is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        int pad = BitmapUtils.dp2Pix(mContext, 12);
        // Padding is set on every call because a recycled row may have been the other kind. At
        // density 2, 12 dp is 24 px and 40 dp is 80 px.
        view.setPadding(BitmapUtils.dp2Pix(mContext, leftDp), pad, pad, pad);
        view.setText(text);
        return view;
    }
}
