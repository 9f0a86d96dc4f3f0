/*
 * Activity that runs only the base class's onCreate and sets no layout of its own.
 */
package com.dralevex.mobile;

import android.os.Bundle;

public class LoginFilterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
