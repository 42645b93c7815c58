package com.velromex.neovamobil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velromex.neovamobil.activities.LoginActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: LoginActivity in Robolectric, the app pointed at the server of the system property
 * "server", and the screen saved as target/login.png. Not a test; the README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server comes from the system property "server", not from the test harness.
        Harness.point(System.getProperty("server"));
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);

        View screen = login.getWindow().getDecorView();
        // The size comes from the laid-out decor view of the started activity.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/login.png")) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
