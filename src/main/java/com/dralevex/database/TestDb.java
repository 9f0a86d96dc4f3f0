/*
 * Activity that, on creation, builds a TestDbTask with itself, keeps it in a field and starts it
 * with execute().
 */
package com.dralevex.database;

import android.app.Activity;
import android.os.Bundle;

public class TestDb extends Activity {
    private TestDbTask task;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.task=new TestDbTask( this );
        this.task.execute();
    }
}
