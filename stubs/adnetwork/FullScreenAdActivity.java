package adnetwork;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * STAND-IN for a network's full-screen player: a plain Activity with a close button. It reports shown when
 * created, completed and rewarded once AdNetwork.PLAY_MILLIS have run, and closed when the button is pressed.
 */
public class FullScreenAdActivity extends Activity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdNetwork.AdCallback callback;
    private int session;

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            callback.onCompleted();
            callback.onRewarded();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = getIntent().getIntExtra("session", 0);
        callback = AdNetwork.sessions.get(session);
        FrameLayout root = new FrameLayout(this);
        TextView body = AdNetwork.body(this, getIntent().getStringExtra("format"));
        body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClicked();
            }
        });
        root.addView(body, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(complete);
                AdNetwork.sessions.remove(session);
                callback.onClosed();
                finish();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        callback.onShown();
        handler.postDelayed(complete, AdNetwork.PLAY_MILLIS);
    }
}
