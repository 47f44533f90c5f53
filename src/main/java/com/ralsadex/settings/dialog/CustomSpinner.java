/*
 * Text view that works as a picker. Each tap builds and shows a new PickDialog that lists the
 * feedback_types string array. Choosing a row checks its checkbox, copies the row title into this
 * view, and dismisses the dialog 100 ms later. isSelect belongs to each dialog, so every opening
 * allows exactly one selection. dismissDialog closes the current dialog if it is showing.
 */
package com.ralsadex.settings.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ralsadex.settings.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomSpinner extends AppCompatTextView {


    public CustomSpinner(Context context) {
        this(context, null);
    }

    /**
     * Passes 0 as defStyleAttr, so no theme default text view style is applied through that
     * attribute.
     */
    public CustomSpinner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is made on each tap, replacing the reference, so dismissDialog
                // only reaches the newest one.
                mPickDialog = new PickDialog(getContext());
                mPickDialog.show();
            }
        });


    }

    /**
     * Each map has one "title" entry, matching the adapter's from-key, and the list keeps the
     * array order; an empty array gives an empty list.
     */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<>();

        String[] types = getContext().getResources().getStringArray(R.array.feedback_types);

        for (String type : types) {
            Map<String, Object> map = new HashMap<>();
            map.put("title", type);
            list.add(map);
        }
        return list;
    }

    private PickDialog mPickDialog;

    private class PickDialog extends FreeStyleDialog {

        /**
         * Set after the first pick so that taps during the 100 ms before dismissal change nothing.
         */
        private boolean isSelect = false;
        public PickDialog(@NonNull Context context) {
            super(context);
            setCanceledOnTouchOutside(true);


        }

        public PickDialog(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId);
        }

        @Override
        protected int getResId() {
            return R.layout.dialog_select_issue;
        }

        @Override
        protected void setupView() {
            ListView listView = (ListView) findViewById(R.id.listView);
            // Binds each map's "title" value to the R.id.title view in item_select_issue.
            SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(), getData(), R.layout.item_select_issue
                    , new String[]{"title"}, new int[]{R.id.title});
            listView.setAdapter(simpleAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (isSelect){
                        return;
                    }

                    // Reads the label from the tapped row's own view, so the displayed text is
                    // what gets copied.
                    TextView title = (TextView) view.findViewById(R.id.title);
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                    checkBox.setChecked(true);
                    isSelect = true;
                    CustomSpinner.this.setText(title.getText());

                    // The 100 ms delay leaves the checked box visible briefly before the dialog
                    // closes.
                    CustomSpinner.this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PickDialog.this.dismiss();
                        }
                    },100);

                }
            });
        }
    }

    /**
     * Does nothing when no dialog was created yet or when it is already hidden.
     */
    public void dismissDialog(){
        if (mPickDialog!=null && mPickDialog.isShowing())
            mPickDialog.dismiss();
    }
}
