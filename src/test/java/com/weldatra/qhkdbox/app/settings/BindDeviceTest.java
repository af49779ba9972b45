/*
 * Logs in by SMS and switches Bluetooth on through CourierActions before opening the device list.
 * It then finds openers nearby and binds the unbound one. Back on the list, both openers show.
 * Opening the second one and confirming unbind leaves one. devices reads the count from the list's
 * adapter.
 */
package com.weldatra.qhkdbox.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.weldatra.backend.BackendServer;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.CourierActions;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An opener found nearby is bound (10009104, 10009103), listed (10009101) and unbound again (10009102). */
@RunWith(RobolectricTestRunner.class)
public class BindDeviceTest {

    @After
    public void end() {
        // Undoes what CourierActions set up in the test, before the backend is reset.
        CourierActions.release();
        BackendServer.start().reset();
    }

    @Test
    public void aNearbyOpenerIsBoundAndUnbound() {
        Host host = new Host();
        host.logInBySms("13800000000");
        // Bluetooth has to be on before the add screen starts looking for devices.
        CourierActions.bluetooth(host, true);
        host.open("settings.device.BindDeviceListActivity");
        host.tap("activity_bind_device_list_add_btn");
        host.answerPermissions(true);
        // Discovery runs only after the permissions above are granted.
        CourierActions.discover(host);
        host.row("xrecyclerview", 2); // header, QHIOT0001 (bound), QHIOT0002
        assertTrue(host.texts().contains("添加设备成功"));

        host.back();
        assertEquals(2, devices(host)); // the list, from 10009101, now holds both openers
        host.row("xrecyclerview", 3); // refresh header, count header, QHIOT0001, QHIOT0002
        host.tap("btn_unbind");
        host.tap("abtn_ok");
        assertEquals(1, devices(host)); // DeviceMessActivity closed on success and the list reloaded
    }

    /**
     * The adapter also counts the refresh header and the count header, so 4 items mean 2 openers.
     */
    private static int devices(Host host) {
        return ((RecyclerView) host.find("xrecyclerview")).getAdapter().getItemCount() - 2;
    }
}
