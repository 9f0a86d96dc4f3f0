/*
 * Shows the message centre, with an add button that opens a popup offering three ways to start a
 * private chat. The user can chat with a fixed coach id, with a fixed service id, or with an id
 * they type into an inline input panel. ButterKnife wires the views and clicks, and every chat
 * path goes through startChat, which closes the popup before RongIM opens the conversation.
 */
package com.dralevex.paodong.activity_new;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralevex.mobile.R;

import io.rong.imkit.RongIM;

public class ConversationListActivity extends AppCompatActivity {
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.id_rl_rename_insole)
    RelativeLayout idRlRenameInsole;
    @BindView(R.id.id_et_rename_insole)
    EditText idEtRenameInsole;

    private PopupWindow popupWindow;
    /**
     * Fixed chat target ids, passed to startChat by the popup's service and coach items.
     */
    private final String serviceId = "88888";
    private final String coachId = "1415";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversition_list);
        ButterKnife.bind(this);
        tvTitle.setText("消息中心");
    }

    /**
     * One handler serves four views and dispatches on the view id; tv_ok uses the raw text of the
     * input field as the chat target id.
     */
    @OnClick({R.id.tv_add, R.id.tv_ok, R.id.tv_back, R.id.tv_cancel})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_add:
                showPopup();
                break;
            case R.id.tv_cancel:
                idRlRenameInsole.setVisibility(View.GONE);
                break;
            case R.id.tv_ok:
                String name = idEtRenameInsole.getText().toString();
                startChat(name);
                idRlRenameInsole.setVisibility(View.GONE);
                break;
        }
    }

    private void showPopup() {
        // The popup and its listeners are built once and reused on later taps.
        if (popupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_conversation, null);

            view.findViewById(R.id.tv_coach).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startChat(coachId);
                }
            });

            view.findViewById(R.id.tv_new).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // tv_new hides the popup and shows the inline input panel instead of starting
                    // a chat directly.
                    popupWindow.dismiss();
                    idRlRenameInsole.setVisibility(View.VISIBLE);
                }
            });

            view.findViewById(R.id.tv_service).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startChat(serviceId);
                }
            });

            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // Outside-touchable and focusable settings let the popup close when the user taps
            // elsewhere.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }

        // Anchored below tvAdd and shifted 130 px right and 30 px down.
        popupWindow.showAsDropDown(tvAdd, 130, 30);
    }

    private void startChat(String targetId) {
        // popupWindow is dereferenced here, so startChat expects showPopup to have run at least
        // once.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        // An empty string is passed as the conversation title.
        RongIM.getInstance().startPrivateChat(ConversationListActivity.this, targetId, "");
    }
}
