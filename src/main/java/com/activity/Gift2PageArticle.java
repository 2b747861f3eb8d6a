/*
 * An Activity whose onCreate only defers to the base class, setting no content.
 */
package com.activity;

import android.app.Activity;
import android.os.Bundle;

public class Gift2PageArticle extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
