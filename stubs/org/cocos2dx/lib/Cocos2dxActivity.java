package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * STAND-IN for the Cocos2d-x engine's activity: its content is the frame layout the game draws in, and
 * there is no GL thread, so runOnGLThread runs the task at once.
 */
public class Cocos2dxActivity extends Activity {
    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    public void runOnGLThread(Runnable task) {
        task.run();
    }
}
