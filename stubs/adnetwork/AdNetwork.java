package adnetwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN for the ad networks and their config server, which can't be had here. It fills an ad unit
 * from the plain JSON file ad_units.json beside it (an unknown unit is no fill), plays full-screen ads in
 * FullScreenAdActivity and renders banner, feed and splash creatives as plain views of the asked size.
 */
public final class AdNetwork {
    /** How long a full-screen ad plays before it completes. */
    public static final long PLAY_MILLIS = 15000;
    static final Map<Integer, AdCallback> sessions = new HashMap<>();
    private static int nextSession = 0;
    private static JSONObject units;

    public interface FillCallback {
        void onFill(JSONObject fill);

        void onNoFill(String message);
    }

    public interface AdCallback {
        default void onShown() {
        }

        default void onClicked() {
        }

        default void onCompleted() {
        }

        default void onRewarded() {
        }

        default void onClosed() {
        }
    }

    /** Answers later on the main thread, as a network's fill does. */
    public static void requestFill(final String unitId, final FillCallback callback) {
        final JSONObject fill = units().optJSONObject(unitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill != null)
                    callback.onFill(fill);
                else
                    callback.onNoFill("no fill for ad unit " + unitId);
            }
        });
    }

    public static void play(Activity activity, String format, AdCallback callback) {
        int session = ++nextSession;
        sessions.put(session, callback);
        activity.startActivity(new Intent(activity, FullScreenAdActivity.class)
                .putExtra("session", session).putExtra("format", format));
    }

    /** A creative of width x height pixels (or a LayoutParams constant) that reports shown once laid out. */
    public static View render(Context context, String format, int width, int height, boolean closable,
                              final AdCallback callback) {
        FrameLayout creative = new FrameLayout(context);
        TextView body = body(context, format);
        body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClicked();
            }
        });
        creative.addView(body, new FrameLayout.LayoutParams(width, height));
        if (closable) {
            Button close = new Button(context);
            close.setText("Close");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onClosed();
                }
            });
            creative.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        creative.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                v.removeOnLayoutChangeListener(this);
                callback.onShown();
            }
        });
        return creative;
    }

    /** The placeholder art: the format's name in white on a dark colour of its own. */
    static TextView body(Context context, String format) {
        TextView body = new TextView(context);
        body.setText(format + " AD");
        body.setTextColor(Color.WHITE);
        body.setGravity(Gravity.CENTER);
        switch (format) {
            case "BANNER":
                body.setBackgroundColor(0xFF1E3A8A);
                break;
            case "FEED":
                body.setBackgroundColor(0xFF166534);
                break;
            case "SPLASH":
                body.setBackgroundColor(0xFF6B21A8);
                break;
            default:
                body.setBackgroundColor(0xFF7C2D12);
        }
        return body;
    }

    private static synchronized JSONObject units() {
        if (units == null) {
            try (InputStream in = AdNetwork.class.getResourceAsStream("/ad_units.json")) {
                units = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException("ad_units.json can't be read", e);
            }
        }
        return units;
    }
}
