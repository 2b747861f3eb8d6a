/*
 * An Activity that only runs the base onCreate, so it sets no view or state.
 */
package com.activity;

import android.app.Activity;
import android.os.Bundle;

public class Gift2PageAccountLogin extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
