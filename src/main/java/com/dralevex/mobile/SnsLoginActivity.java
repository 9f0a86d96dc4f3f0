/*
 * Shows the social-login nickname screen. Its OK button and its bind hint are wired to their click
 * listeners, and the name field is prefilled from AppState.snsNickname.
 */
package com.dralevex.mobile;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevex.global.AppState;
import com.dralevex.utils.StringUtils;

public class SnsLoginActivity extends BaseActivity{
	private RelativeLayout okButton;
	private TextView bindTipText;
	EditText nameEdit;
	
	private void initViews(){
		nameEdit = (EditText) findViewById(R.id.id_et_sns_name);
		okButton = (RelativeLayout) findViewById(R.id.id_relayout_sns_btn_ok);
		okButton.setOnClickListener(new SnsLoginOkClickListener(this));
		bindTipText = (TextView) findViewById(R.id.id_tv_sns_tip_bind);
		bindTipText.setOnClickListener(new SnsLoginBindTipClickListener(this));
		
		// The field is prefilled only when the stored nickname is non-empty; otherwise the
		// layout's own text stays in place.
		if(!StringUtils.isEmpty(AppState.snsNickname)){
			nameEdit.setText(AppState.snsNickname);
		}
		
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sns_login);
		
		initViews();
	}
}
