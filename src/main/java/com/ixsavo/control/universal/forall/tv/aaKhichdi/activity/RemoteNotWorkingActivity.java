/*
 * Shows a form for reporting a remote that does not work. initViews binds the views and lets the
 * description field scroll inside its scrolling parent. setListeners sends back and submit clicks
 * to onClick, where submit checks that a description was entered.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

public class RemoteNotWorkingActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView title;
    private ImageView id_back, iv_remove_ad, iv_more_app, iv_blast;

    private LinearLayout ll_remove_ad, ll_gift;
    private EditText id_mobile, id_discription, id_email;

    private ConstraintLayout submit_ticket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_remote_not_working);
        initViews();
        setListeners();
    }

    private void initViews() {
        title = (TextView) findViewById(IdRes.tv_menu_titleDrawMore);
        id_back = (ImageView) findViewById(IdRes.id_back);
        ll_remove_ad = (LinearLayout) findViewById(IdRes.ll_remove_ad);
        iv_remove_ad = (ImageView) findViewById(IdRes.iv_remove_ad);
        ll_gift = (LinearLayout) findViewById(IdRes.ll_gift);
        iv_more_app = (ImageView) findViewById(IdRes.iv_more_app);
        iv_blast = (ImageView) findViewById(IdRes.iv_blast);
        submit_ticket = (ConstraintLayout) findViewById(IdRes.submit_ticket);
        id_mobile = (EditText) findViewById(IdRes.id_mobile);
        id_discription = (EditText) findViewById(IdRes.id_discription);
        id_email = (EditText) findViewById(IdRes.id_email);

        // While a finger is down, the parent is told not to intercept, so the multi-line
        // description can scroll itself; ACTION_UP hands touches back to the parent. ACTION_MASK
        // strips the pointer-index bits before the comparison. Returning false leaves normal
        // EditText handling in place.
        id_discription.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });
    }


    private void setListeners() {
        id_back.setOnClickListener(this);
        submit_ticket.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.id_back) {
            onBackPressed();
        } else if (id == IdRes.submit_ticket) {
            // Trimming makes a whitespace-only description count as empty, so it also gets the
            // toast.
            if (id_discription.getText().toString().trim().length() <= 0) {
                Toast.makeText(this, getString(StringRes.enter_issue_desc), Toast.LENGTH_SHORT).show();
            }


        }
    }

}
