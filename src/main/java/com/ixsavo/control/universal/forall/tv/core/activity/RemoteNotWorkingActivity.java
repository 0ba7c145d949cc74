/*
 * Shows a form for reporting a remote that does not work, with mobile, description and email
 * fields. onCreate inflates the layout, then iniView binds the views and initClickListener wires
 * only the back and submit views to onClick. Back calls requestExit, and submit checks that a
 * description was entered, showing a toast when it is blank.
 */
package com.ixsavo.control.universal.forall.tv.core.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.StringResourceIds;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;

public class RemoteNotWorkingActivity extends BackBaseActivity implements View.OnClickListener {

    private TextView tv_menu_titleDrawMore;
    private ImageView id_back;
    private LinearLayout ll_remove_ad;
    private ImageView iv_remove_ad;
    private LinearLayout ll_gift;
    private ImageView iv_more_app;
    private ImageView iv_blast;
    private ConstraintLayout submit_ticket;
    private EditText id_mobile;
    private EditText id_discription;
    private EditText id_email;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_remote_not_working);

        iniView();
        initClickListener();
    }

    private void iniView() {
        tv_menu_titleDrawMore = findViewById(ViewIds.tv_menu_titleDrawMore);
        id_back = findViewById(ViewIds.id_back);
        ll_remove_ad = findViewById(ViewIds.ll_remove_ad);
        iv_remove_ad = findViewById(ViewIds.iv_remove_ad);
        ll_gift = findViewById(ViewIds.ll_gift);
        iv_more_app = findViewById(ViewIds.iv_more_app);
        iv_blast = findViewById(ViewIds.iv_blast);
        submit_ticket = findViewById(ViewIds.submit_ticket);

        id_mobile = findViewById(ViewIds.id_mobile);
        id_discription = findViewById(ViewIds.id_discription);
        id_email = findViewById(ViewIds.id_email);
        // Stops the scrolling parent from taking over drags while the description field is
        // touched, so the field can scroll its own text; the lock is lifted on ACTION_UP.
        // Returning false leaves the EditText's own touch handling in place.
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

    private void initClickListener() {
        id_back.setOnClickListener(this);
        submit_ticket.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, because one listener serves both the back and submit views.
        int id = v.getId();
        if (id == ViewIds.id_back) {
            requestExit();
        } else if (id == ViewIds.submit_ticket) {
            submitIssues();
        }
    }

    private void submitIssues() {
        // Trims first, so a description made only of spaces counts as empty and gets the
        // enter_issue_desc toast.
        if (id_discription.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, getString(StringResourceIds.enter_issue_desc), Toast.LENGTH_SHORT).show();
        }
    }
}
