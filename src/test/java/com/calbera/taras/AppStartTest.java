/*
 * Launches MainActivity and asserts that the first screen is FLogin with its account, user,
 * password and log-in controls shown. It then prints the texts on screen, draws the window into a
 * bitmap and saves it as target/screenshots/start.png.
 */
package com.calbera.taras;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calbera.taras.fragment.login.login.FLogin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The start (README): MainActivity shows the log-in screen; its texts are printed and its picture written. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    @Test
    public void startShowsLogIn() throws Exception {
        launch();
        assertTrue(screen() instanceof FLogin);
        for (int id : new int[] {R.id.edtAccountId, R.id.edtUserName, R.id.edtPassword, R.id.btnLogin}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        System.out.println("First screen: " + shown());

        // NATIVE graphics mode lets the decor view render real pixels, so the PNG holds the screen
        // as drawn; compress returning false fails the test.
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("Picture: " + out);
    }
}
