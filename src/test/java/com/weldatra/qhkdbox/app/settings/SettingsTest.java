/*
 * Logs in as the admin and opens Settings from the drawer. It checks a box's state: an empty box
 * number is refused and BX1001 shows its owner. It then clears Glide's image cache, which the test
 * first seeds with a file. Before each test Glide's static instance and disk cache wrapper are set
 * to null, so the app builds its own from this test's cache folder.
 */
package com.weldatra.qhkdbox.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.qhkdbox.app.product.CheckProductStateActivity;
import com.weldatra.qhkdbox.host.Host;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings: check a box's state (an empty number is refused), clear the image cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Glide keeps one instance and one disk cache per class loader, which Robolectric shares between
     * test classes (with an earlier test's cache folder): begin with none, as the app does.
     */
    @Before
    public void noGlideYet() throws Exception {
        for (Class<?> c : new Class<?>[] {Glide.class, DiskLruCacheWrapper.class}) {
            // Glide holds its instance in the static field glide and DiskLruCacheWrapper in
            // wrapper. Setting both to null makes the next use create new ones.
            Field only = c.getDeclaredField(c == Glide.class ? "glide" : "wrapper");
            only.setAccessible(true);
            only.set(null, null);
        }
    }

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void checksABoxAndClearsTheCache() throws Exception {
        Host host = new Host();
        host.logIn("13800000000", "admin123");
        // A 2048-byte file in Glide's disk cache folder makes the cache size shown in Settings
        // non-zero.
        File cached = new File(host.app().getCacheDir(), "image_manager_disk_cache/picture.0");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        host.drawer("ll_main_menu_settings");
        assertEquals(SettingsActivity.class, host.top().getClass());

        host.tap("gliv_box_state");
        assertEquals(CheckProductStateActivity.class, host.top().getClass());
        host.tap("btn_done");
        // An empty box number is refused with this message and never sent.
        assertTrue(host.texts().contains("请录入箱号"));
        host.type("et_box_no", "BX1001");
        host.tap("btn_done");
        assertTrue(host.texts().contains("箱号：BX1001"));
        assertTrue(host.texts().contains("归属人姓名：张伟"));
        host.back();

        // Before clearing, the cache is not shown as empty, so the check after the tap means
        // something.
        assertFalse(host.texts().contains("0.0Byte"));
        host.tap("gliv_clear_cache");
        // the app clears on a thread of its own
        host.settleUntil(() -> host.texts().contains("0.0Byte"));
        assertTrue(host.texts().contains("0.0Byte"));
        // The file seeded in Glide's cache folder is deleted too, not only the shown size.
        assertFalse(cached.exists());
    }
}
