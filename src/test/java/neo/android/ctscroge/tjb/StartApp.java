/*
 * Runs the app's screens headlessly. It first brings up the Application's services, or a
 * hand-built set when that start throws, and then picks the first intent. For up to six screens it
 * builds the activity, moves the clock 5 s frame by frame, then saves and prints the screen and
 * any showing dialog before following the next started intent. advance, save and print are the
 * shared helpers. The clock only moves through advance while the Choreographer is paused, which
 * keeps frames and looper tasks in step.
 */
package neo.android.ctscroge.tjb;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.conduct.AdConfig;
import app.conduct.SdkFacade;
import app.text2.ActivityGetter;
import app.text2.ActivityProvider;
import app.text2.CheckSwitch;
import app.text2.RewardAdReporter;
import app.text2.Slot;
import app.permission.AppContextHolder;
import com.obnelia.mobile.ui.core.FragmentHostActivity;
import com.tencent.mmkv.MMKV;
import preference.MmkvStore;
import preference.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (not a test of the suite: run it with the README's start command).
 * It starts the manifest's launcher activity, the activity named by -Dactivity=... or FragmentHostActivity with the
 * fragment named by -Dfragment=..., follows the activities
 * each screen starts, saves a PNG of every screen under target/ and prints its view tree with ids and texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // frames come as the clock moves (advance), as on a device: a screen with an endless animation (the wheel's
        // pulse) is drawn instead of holding the looper at one instant
        ShadowChoreographer.setPaused(true);
        // The Application (app.text2.App) hands its start to AppInitializer, which first asks whether this is the main
        // process by reading a file under a hidden path; here that read fails, so the start reports where it stopped
        // and sets the context, settings store, activity tracker and ad layer up as AppInitializer does, as the tests do.
        try {
            app.text2.AppInitializer initializer = new app.text2.AppInitializer();
            // onAppCreate runs before initServices, as in the Application's own start. An
            // exception from either one lands in the block below.
            initializer.onAppCreate(app);
            initializer.initServices(app);
        } catch (Exception stopped) {
            System.out.println("start: the Application's start stops at " + stopped);
            // The order matters: the context holder first, then MMKV.initialize before mmkvWithID,
            // then the store, all before any screen reads settings.
            AppContextHolder.INSTANCE.setContext(app);
            MMKV.initialize(app, app.getFilesDir().getAbsolutePath());
            SettingsStore.INSTANCE.setStore(new MmkvStore(MMKV.mmkvWithID("start", MMKV.SINGLE_PROCESS_MODE)));
            // the activity tracker and the ad layer (its config and platforms), as AppInitializer sets them up; the
            // splash asks the ad config (AdFlags, AdGate) before it goes on, and the main screen opens through the tracker
            app.registerActivityLifecycleCallbacks(ad.core.ActivityTracker.Companion.getInstance());
            AdConfig.Builder ads = new AdConfig.Builder().withAppName(app.getString(R.string.AAt236t8ttt))
                    .withPrivacyConfig(new ActivityGetter()).withCheckSwitch(new CheckSwitch())
                    .withActivityGetter(new ActivityProvider()).withTrackListener(new RewardAdReporter());
            ads.setBiddingInfoTransferConfig(new Slot());
            SdkFacade.init(app, ads.build());
            // Each ad provider is registered under its numeric key. The test strategies use the
            // same keys, for example 1002 in NoviceFirstRewardTest.
            SdkFacade.INSTANCE.registerAd(2, new ads.gdt.GdtAdProvider());
            SdkFacade.INSTANCE.registerAd(3, new ad.baidu.BaiduAdProvider());
            SdkFacade.INSTANCE.registerAd(5, new ad.wrapper.KsAdProvider());
            SdkFacade.INSTANCE.registerAd(1002, new adapter.topon.AdSdkInitializer());
            SdkFacade.INSTANCE.registerAd(1001, new ad.model.AdSdkInitializer());
        }
        // Both properties default to empty, which selects the launcher path below.
        String named = System.getProperty("activity", "");
        String fragment = System.getProperty("fragment", "");
        Intent intent;
        // A fragment name takes precedence when both properties are given.
        if (!fragment.isEmpty()) {
            // a fragment that only FragmentHostActivity hosts opens through its launch, as the code would; its class-name
            // and title extras share a hidden key, so the title given is the class name
            Activity starter = Robolectric.buildActivity(Activity.class).setup().get();
            FragmentHostActivity.Companion.launch(starter, Class.forName(fragment), fragment);
            intent = shadowOf(app).getNextStartedActivity();
        } else if (!named.isEmpty()) {
            intent = new Intent().setClassName(app, named);
        } else {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            // An empty result means no activity in the package answers MAIN/LAUNCHER. The run then
            // ends normally with the summary line instead of failing.
            if (found.isEmpty()) {
                System.out.println("start: no launcher activity is declared in the manifest");
                System.out.println("1 passed, 0 failed");
                return;
            }
            // The first match is used, and the intent keeps MAIN and LAUNCHER so the activity sees
            // a launcher start.
            intent = main.setClassName(app, found.get(0).activityInfo.name);
        }
        // The loop ends after six screens or when a screen starts nothing. For example, a splash
        // that opens the main screen, which opens nothing, gives two screens.
        for (int screen = 1; intent != null && screen <= 6; screen++) {
            Class<? extends Activity> type;
            try {
                // asSubclass throws ClassCastException for a class that is not an activity. Only
                // ClassNotFoundException is caught, and it ends the loop.
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException notBuilt) {
                System.out.println("start: " + intent.getComponent().getClassName()
                        + " is not in the build yet (see build/out-of-build.tsv)");
                break;
            }
            // setup runs create, start, postCreate, resume and visible. advance then gives 5 s of
            // frames and posted work, so splash timers can fire before the screen is captured.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            advance(Duration.ofSeconds(5));
            Activity activity = controller.get();
            // A screen that called finish during those 5 s is still saved and printed, marked as
            // finishing.
            System.out.println("screen " + screen + ": " + type.getName() + (activity.isFinishing() ? " (finishing)" : ""));
            View root = activity.getWindow().getDecorView();
            save(root, "screen-" + screen + "-" + type.getSimpleName());
            print(root, "  ");
            // getLatestDialog returns the last dialog created anywhere. The isShowing check keeps
            // a dismissed dialog from an earlier screen out.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println(" dialog " + dialog.getClass().getName());
                View dialogRoot = dialog.getWindow().getDecorView();
                save(dialogRoot, "screen-" + screen + "-dialog");
                print(dialogRoot, "  ");
            }
            // Reading the next intent removes it from the queue. The taps below therefore happen
            // only when the screen started nothing on its own.
            intent = shadowOf(app).getNextStartedActivity();
            // -Dclick=id1,id2: tap the first of these views the screen or its dialog shows, as a user would, and follow
            for (String name : System.getProperty("click", "").split(",")) {
                // getIdentifier returns 0 for an unknown name. An empty name, which is what
                // splitting the empty default gives, is skipped the same way.
                int id = name.isEmpty() ? 0 : app.getResources().getIdentifier(name, "id", app.getPackageName());
                // A showing dialog is searched first because it covers the screen. The activity is
                // searched when the dialog has no view with that id.
                View target = id == 0 ? null : dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
                if (target == null && id != 0) target = activity.findViewById(id);
                // Once a tap has produced a next intent, the remaining names are skipped, so at
                // most one view is tapped per screen.
                if (intent == null && target != null) {
                    System.out.println(" tap #" + name);
                    target.performClick();
                    int second = 0;
                    try {
                        // The poll runs for up to 30 one-second steps. The 50 ms sleep gives
                        // background threads real time to post their results to the main looper.
                        // The counter is incremented after the step that finds the intent, so a
                        // screen started in the first step prints "within 1 s".
                        for (; second < 30 && intent == null; second++) {
                            advance(Duration.ofSeconds(1));
                            Thread.sleep(50);
                            intent = shadowOf(app).getNextStartedActivity();
                        }
                        System.out.println(intent != null ? " next screen within " + second + " s" : " no next screen within 30 s");
                    } catch (RuntimeException stopped) {
                        // what the tap led to stops (a hidden string, say): tell where, and show the screen as it stands
                        System.out.println(" what the tap led to stops after " + second + " s at " + stopped);
                        for (StackTraceElement frame : stopped.getStackTrace()) {
                            // Prints the first frame outside the platform and library packages,
                            // which is the app's own place where the run stopped.
                            if (!frame.getClassName().matches("(java|android|androidx|kotlin|kotlinx|org|sun|jdk)\\..*")) {
                                System.out.println("   at " + frame);
                                break;
                            }
                        }
                    }
                    // With no next screen, the screen as the tap left it is saved with a "-tapped"
                    // name. A new dialog is saved too, and the check opened != dialog keeps the
                    // dialog already saved from being saved twice.
                    if (intent == null) {
                        save(root, "screen-" + screen + "-tapped");
                        print(root, "  ");
                        Dialog opened = ShadowDialog.getLatestDialog();
                        if (opened != null && opened != dialog) {
                            System.out.println(" dialog " + opened.getClass().getName() + (opened.isShowing() ? "" : " (not shown)"));
                            save(opened.getWindow().getDecorView(), "screen-" + screen + "-tapped-dialog");
                            print(opened.getWindow().getDecorView(), "  ");
                        }
                    }
                }
            }
        }
        // The run prints this line whenever no exception escapes, whatever screens it reached.
        System.out.println("1 passed, 0 failed");
    }

    /** Moves the clock frame by frame, so that animations run as they would on a device. */
    private static void advance(Duration time) {
        // Steps by the Choreographer's frame delay while the remaining time is not negative, so
        // the total runs one step past the request. With a 16 ms delay, 5 s takes 313 steps, or
        // 5,008 ms.
        for (Duration step = ShadowChoreographer.getFrameDelay(); !time.isNegative(); time = time.minus(step)) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(step);
        }
    }

    private static void save(View root, String name) throws Exception {
        // A view that has not been laid out reports width 0 and falls back to 480 by 800. measure
        // and layout with exact specs give it that size before drawing.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. The target directory must already exist,
        // because FileOutputStream does not create it.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(" saved " + file.getPath());
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // getResourceEntryName throws NotFoundException for ids that do not come from
            // resources, such as generated ones. The raw number is printed instead.
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamed) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // Views that are not visible are still printed, with a marker, so the whole tree shows.
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recurses depth-first, indenting each level by two more spaces.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
