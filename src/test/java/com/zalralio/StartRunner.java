package com.zalralio;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start runner (the host's part): the backend stand-in on a loopback port, the launcher started as a person
 * opens the app, and each screen it reaches written to target/screens/ as a PNG, with its visible texts on stdout.
 * Run alone with: mvn -B test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner extends AppTest {

    @Test
    public void start() throws IOException {
        server.seedCatalogue();
        MainFrameActivity main = startApp();
        pass(1000);
        screen(main, "01-feed");
        tap(main, R.id.tab_help);
        pass(1000);
        screen(main, "02-discovery");
        tap(main, R.id.tab_message);
        pass(500);
        screen(next(main, com.zalralio.login.activity.MultipleLoginActivity.class), "03-login");
    }

    static void screen(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = Math.max(1, root.getWidth());
        int h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + texts(root));
    }
}
