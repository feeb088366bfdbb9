package com.tordaro.masterapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tordaro.masterapp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static com.tordaro.masterapp.AppTestSupport.gridTitles;
import static com.tordaro.masterapp.AppTestSupport.startMain;

/**
 * Starts the app in its host (README: mvn -B test -Dtest=StartAppRun): the launcher with the
 * sample database; prints the albums of the home grid and saves the home screen as
 * target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppRun {

    @Test
    public void startApp() throws Exception {
        MainActivity activity = startMain().get();
        System.out.println("Home grid albums: " + gridTitles(activity));

        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/home-screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Home screen saved to target/home-screen.png");
    }
}
