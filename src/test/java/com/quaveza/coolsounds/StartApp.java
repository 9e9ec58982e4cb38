/*
 * Launches the app once with the local StubServer running, then prints each tab label, every sound
 * title in Tab1's list, the more-apps search term and each drawer entry. Finally it renders the
 * window to a PNG. List rows are created and bound straight from the adapters, so every position
 * is printed, not only those the RecyclerView has laid out. The server is stopped before the
 * drawing, so the screenshot needs no network.
 */
package com.quaveza.coolsounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: launches the app as Android does (mvn test -Pstart), with the stub server from
 * stubs/server on loopback, runs its clock past the start-up, prints what the screen shows and saves
 * a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        MainActivity activity = AppHost.start();

        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            System.out.println("Tab: " + ((TextView) strip.getChildAt(i).findViewById(R.id.tabText)).getText());
        }
        RecyclerView list = Tab1.recyclerView;
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            System.out.println("Sound " + (i + 1) + ": " + ((TextView) row.itemView.findViewById(R.id.funnyListText)).getText());
        }
        System.out.println("More apps term: " + MainActivity.mAH.VratiTerminZaPretragu());
        RecyclerView drawer = activity.findViewById(R.id.recyclerDrawer);
        for (int i = 0; i < drawer.getAdapter().getItemCount(); i++) {
            // The drawer's holders are always created with view type 0, unlike the sound list,
            // which asks the adapter for each position's type.
            RecyclerView.ViewHolder row = drawer.getAdapter().createViewHolder(drawer, 0);
            drawer.getAdapter().bindViewHolder(row, i);
            System.out.println("Drawer app " + (i + 1) + ": " + ((TextView) row.itemView.findViewById(R.id.drawerListText)).getText());
        }
        StubServer.stop();

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out. The class's NATIVE graphics mode lets draw put real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The output path comes from the "screenshot" system property and defaults to
        // target/start.png.
        String file = System.getProperty("screenshot", "target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
