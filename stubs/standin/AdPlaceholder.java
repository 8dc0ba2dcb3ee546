// Shared by the stand-ins for the outside ad SDKs (Pangle/GroMore, GDT, Baidu, Kuaishou, TopOn) under stubs/:
// posts their callbacks on the main looper and puts up the plain placeholder view or screen an ad "shows".
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import java.lang.ref.WeakReference;

public final class AdPlaceholder {
    /** How long a placeholder screen or splash stays up before it reports closed. */
    public static final long SHOW_MILLIS = 3000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static WeakReference<Activity> resumed = new WeakReference<>(null);
    private static Context app;

    private AdPlaceholder() {}

    public static void post(Runnable r) { MAIN.post(r); }

    public static void later(Runnable r) { MAIN.postDelayed(r, SHOW_MILLIS); }

    /** Remembers the application and its resumed activity, for SDK calls that hand over no context. */
    public static void track(Context context) {
        if (app != null || context == null || !(context.getApplicationContext() instanceof Application)) return;
        app = context.getApplicationContext();
        if (context instanceof Activity) resumed = new WeakReference<>((Activity) context);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity a) { resumed = new WeakReference<>(a); }
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
    }

    public static Activity resumedActivity() { return resumed.get(); }

    /** The given context, else the resumed activity, else the application. */
    public static Context context(Context given) {
        if (given != null) return given;
        Activity a = resumed.get();
        return a != null ? a : app;
    }

    /** A plain grey block; runs onShown once, when it is first attached to a window. */
    public static FrameLayout view(Context context, final Runnable onShown) {
        FrameLayout v = new FrameLayout(context) {
            private boolean shown;
            @Override protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (!shown && onShown != null) { shown = true; post(onShown); }
            }
        };
        v.setBackgroundColor(Color.LTGRAY);
        v.setMinimumHeight(Math.round(60 * context.getResources().getDisplayMetrics().density));
        return v;
    }

    /**
     * A plain full-screen placeholder over the activity: runs onShown when it is up, and onClosed when it goes,
     * on a tap or after SHOW_MILLIS; dismissing the returned dialog closes it early. Without a usable activity
     * both run at once and there is no dialog.
     */
    public static Dialog screen(Activity activity, final Runnable onShown, final Runnable onClosed) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            post(() -> { if (onShown != null) onShown.run(); if (onClosed != null) onClosed.run(); });
            return null;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View content = new FrameLayout(activity);
        content.setBackgroundColor(Color.DKGRAY);
        content.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(content);
        dialog.setOnShowListener(d -> { if (onShown != null) onShown.run(); });
        dialog.setOnDismissListener(d -> { if (onClosed != null) onClosed.run(); });
        dialog.show();
        later(() -> close(dialog));
        return dialog;
    }

    public static void close(Dialog dialog) { if (dialog != null && dialog.isShowing()) dialog.dismiss(); }
}
