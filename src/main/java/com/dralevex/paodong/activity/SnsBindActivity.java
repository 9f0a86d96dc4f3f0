/*
 * Bind screen for a third-party login that checks an email and password typed by the user. When
 * both pass, it keeps them in the email and password fields. A click on the bind control runs
 * validateInput, which reports the first problem it finds in a dialog.
 */
package com.dralevex.paodong.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.DialogUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.apache.log4j.Logger;

//第三方登陆绑定界面
@EActivity(R.layout.activity_sns_bind)
public class SnsBindActivity extends BaseActivity {
    @ViewById(R.id.id_sns_bind_et_email)
    EditText emailEditText;
    @StringRes(R.string.login_email_error)
    String emailErrorMessage;

    @StringRes(R.string.login_email_null)
    String emailEmptyMessage;
    @ViewById(R.id.id_sns_bind_et_password)
    TextView passwordTextView;

    @Click(R.id.id_sns_bind_rl_login_bind)
    void restoreUserSession() {
        // A true result means email and password now hold the typed values; on false the dialog
        // has already been shown.
        if (validateInput()) {
        }
    }

    @StringRes(R.string.login_pass_null)
    String passwordEmptyMessage;

    @StringRes(R.string.login_pass_error)
    String passwordErrorMessage;

    String email;
    String password;
    Logger logger = Logger.getLogger(SnsBindActivity.class);

    /**
     * Checks run in order and stop at the first failure, which shows its dialog and returns false:
     * empty email, email format per CommonUtils.isEmail, empty password, then a password shorter
     * than 6 characters. For example, a valid email with password "12345" has length 5, so the
     * password error dialog shows. The email and password fields are written only when every check
     * passes.
     */
    private boolean validateInput() {
        if (emailEditText.getText().toString().equals(""))
        {
            DialogUtils.getDialog(this, emailEmptyMessage).show();
            return false;
        } else if (!CommonUtils.isEmail(emailEditText.getText().toString()))
        {
            DialogUtils.getDialog(this, emailErrorMessage).show();
            return false;
        } else if (passwordTextView.getText().toString().equals(""))
        {
            DialogUtils.getDialog(this, passwordEmptyMessage).show();
            return false;
        } else if (passwordTextView.getText().toString().length() < 6)
        {
            DialogUtils.getDialog(this, passwordErrorMessage).show();
            return false;
        } else
        {
            email = emailEditText.getText().toString();
            password = passwordTextView.getText().toString();

            return true;
        }
    }

    @Override
    protected void initViews2() {
    }

    @Override
    protected void initData2() {

    }
}
