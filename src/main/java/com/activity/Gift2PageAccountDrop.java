/*
 * An Activity whose onCreate just calls the base class and sets no layout.
 */
package com.activity;

import android.app.Activity;
import android.os.Bundle;

public class Gift2PageAccountDrop extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
