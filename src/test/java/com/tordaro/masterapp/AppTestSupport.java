package com.tordaro.masterapp;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daimajia.slider.library.SliderAdapter;
import com.google.gson.Gson;
import com.daimajia.slider.library.SliderLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.tordaro.masterapp.activity.MainActivity;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.utils.FirebaseDataService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import localserver.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the tests: the sample database, the local server stand-in, and a fresh start of
 * the app's static state.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Points the app at the sample database and the local server, and drops what an earlier test
     * left in the static holders.
     */
    public static void freshApp() throws Exception {
        System.setProperty(FirebaseDatabase.DATABASE_PROPERTY, "stubs/data/database.json");
        System.setProperty("masterapp.youtube.root.url", LocalServer.start(8765) + "/");
        FirebaseDatabase.reset();
        Field instance = FirebaseDataService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // FileProvider caches the app's folders, which Robolectric makes anew for each test.
        Field pathCache = FileProvider.class.getDeclaredField("sCache");
        pathCache.setAccessible(true);
        ((Map<?, ?>) pathCache.get(null)).clear();
        Project_Settings.isAdsShown = true;
        Project_Settings.is_Other_Player_Lock = true;
        Project_Settings.swift_Data = "";
        Project_Settings.diltv_Data = "";
        Settings_Model.isDummy = false;
    }

    /**
     * The sample database as maps and lists, to change and hand to the database with setValue.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> sampleData() throws Exception {
        Reader reader = new InputStreamReader(new FileInputStream("stubs/data/database.json"), "UTF-8");
        Map<String, Object> data = new Gson().fromJson(reader, Map.class);
        reader.close();
        return data;
    }

    /**
     * The config node of that name in the sample data.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> node(Map<String, Object> data, String name) {
        return (Map<String, Object>) ((Map<String, Object>) data.get("MasterApp")).get(name);
    }

    public static ActivityController<MainActivity> startMain() throws Exception {
        freshApp();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /**
     * Runs the main looper until the condition holds, letting background tasks finish in between.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
            idle();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The titles of the cards that the album grid of this activity shows.
     */
    public static List<String> gridTitles(Activity activity) {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler_view_album);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.title_album)).getText().toString());
        }
        return titles;
    }

    /**
     * The descriptions of the slides of the banner slider of this activity.
     */
    public static List<String> slideTitles(Activity activity) throws Exception {
        Field field = SliderLayout.class.getDeclaredField("mSliderAdapter");
        field.setAccessible(true);
        SliderAdapter adapter = (SliderAdapter) field.get(activity.findViewById(R.id.slider));
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getSliderView(i).getDescription());
        }
        return titles;
    }
}
