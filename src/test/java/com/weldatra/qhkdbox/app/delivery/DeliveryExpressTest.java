/*
 * A Robolectric test of handing parcels over at boxes, checked against the backend's own records.
 * After an SMS login it takes an opener into use, opens the delivery options through the lock and
 * goes the direct way. Touching the first box finishes parcel 201 at once. Parcel 202 is set to
 * SEND and asks for a pickup code: a wrong code is refused, and the right one needs another touch
 * and two seconds before a third touch finishes it. The helpers read the parcels and openings
 * straight from backend state.
 */
package com.weldatra.qhkdbox.app.delivery;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.CourierApi;
import com.weldatra.qhkdbox.host.CourierActions;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The courier's parcels are listed (10004004); at a box (10004001) the lock opens at once for a
 * receiver with the app, and after the receiver's pickup code (10004006) for one without; each
 * opening is reported (10003000) and hands the parcel over.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryExpressTest {

    @After
    public void end() {
        CourierActions.release();
        BackendServer.start().reset();
    }

    @Test
    public void parcelsAreHandedOverThroughTheOpenedBoxes() {
        Host host = new Host();
        host.logInBySms("13800000000");
        CourierActions.useOpener(host);
        CourierActions.openWithLock(host, "delivery.DeliveryOptionActivity");
        host.tap("delivery_option_directly_ll");
        // parcelsOnScreen subtracts the header, so three parcels means four adapter items.
        assertEquals(3, parcelsOnScreen(host));

        CourierActions.touch(host, "51480000000001");
        assertEquals("FINISHED", parcel(201).state);
        assertEquals(2, parcelsOnScreen(host));

        CourierActions.touch(host, "51480000000002");
        assertEquals("SEND", parcel(202).state);
        host.type("vcv_verify_input", "1234"); // the server refuses a wrong code
        // The wrong code leaves the parcel unverified on the server.
        assertEquals(false, parcel(202).verified);
        host.tap("abtn_ok");
        CourierActions.touch(host, "51480000000002");
        host.type("vcv_verify_input", "4719");
        // Two seconds of main-looper time let delayed posts and count-downs run before the box is
        // touched again.
        host.waitSeconds(2);
        CourierActions.touch(host, "51480000000002");
        assertEquals("FINISHED", parcel(202).state);
        assertEquals(1, parcelsOnScreen(host));
        // The newest recorded opening is the last element of the list.
        CourierApi.BleOpen last = opens().get(opens().size() - 1);
        // The three fields are joined into one string, so a failure shows all of them at once.
        assertEquals("DISPATCH OPEN_SUCCESS 102", last.openType + " " + last.state + " " + last.boxId);
    }

    private static int parcelsOnScreen(Host host) {
        return ((RecyclerView) host.find("recycler_view")).getAdapter().getItemCount() - 1; // less the refresh header
    }

    private static CourierApi.Parcel parcel(int id) {
        // A linear search over the backend's parcels that returns null for an unknown id, so a
        // caller reading .state would then throw.
        for (CourierApi.Parcel p : CourierApi.of(BackendServer.start().state()).parcels) {
            if (p.id == id) return p;
        }
        return null;
    }

    private static java.util.List<CourierApi.BleOpen> opens() {
        return CourierApi.of(BackendServer.start().state()).opens;
    }
}
