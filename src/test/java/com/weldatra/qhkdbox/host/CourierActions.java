/*
 * Simulates the BLE lock opener around the courier screens. A single BleService is created per
 * Host and registered for binding, so every screen that binds it gets the same service. Static
 * state links the steps: pickLock records the BleListActivity, and connect reads the opener picked
 * there and starts the service with it. openWithLock and openWithOrder then pass that picked
 * opener to the screens they open. Openers and the first lock come from server.properties, and
 * release clears all state when a session or test ends.
 */
package com.weldatra.qhkdbox.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.clj.fastble.BleManager;
import com.google.gson.Gson;
import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.backend.BackendState.Account;
import com.weldatra.backend.CourierApi;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.bluetooth.BleService;
import com.weldatra.qhkdbox.entity.BindLock;
import com.weldatra.qhkdbox.entity.CollectOrderInfo;
import com.weldatra.qhkdbox.entity.Product;

import java.io.InputStream;
import java.util.Properties;

import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * The host's actions for the courier screens with the BLE lock opener:
 * <ul>
 * <li>{@link #bluetooth}: switches the phone's Bluetooth on or off, answering a screen that asked to turn it on.</li>
 * <li>{@link #discover}: the discovery a screen started finds the openers within reach (ble_openers of
 * server.properties) and ends.</li>
 * <li>{@link #pickLock}: opens BleListActivity as its caller does, for the BindLock it hands back.</li>
 * <li>{@link #connect}: the caller starts BleService with the picked opener's mac and pin, as the service
 * expects; it connects to the opener.</li>
 * <li>{@link #openWithLock}: opens a screen by its class name with the picked opener as extra "BindLock".</li>
 * <li>{@link #touch}: the opener is brought to the box lock with that id (hex).</li>
 * <li>{@link #useOpener}: the opener steps in one, for the screens that need a connected opener.</li>
 * <li>{@link #openWithOrder}: opens a collect pay screen as for the account's newest unpaid collect order.</li>
 * </ul>
 * BleService runs as the app's one service of that name: screens that bind it get it.
 */
public final class CourierActions {

    /**
     * The Host the service belongs to; a different host causes a rebuild in service().
     */
    private static Host owner;
    private static ServiceController<BleService> service;
    /**
     * The BleListActivity opened by pickLock, whose result connect reads.
     */
    private static Activity bleList;
    /**
     * The opener taken from that screen's result, passed on as the BindLock extra by later
     * actions.
     */
    private static BindLock picked;

    private CourierActions() {
    }

    /** The app's BleService, created once per host and handed to every screen that binds it. */
    public static BleService service(Host host) {
        // Built once per Host: any earlier service is destroyed and the fields cleared before a
        // new one is made.
        if (owner != host) {
            release();
            owner = host;
            Intent intent = new Intent(host.app(), BleService.class);
            service = host.service(BleService.class, intent);
            // onBind is called directly, and its binder is registered below so that bindService
            // calls for this intent receive it.
            IBinder binder = service.get().onBind(intent);
            shadowOf(host.app()).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(host.app(), BleService.class), binder);
            // the opener meets the box lock of the settings first
            BleManager.touchLock(setting("ble_lock_id"));
        }
        return service.get();
    }

    /** Ends the service (the opener disconnects); a test calls this when it ends. */
    public static void release() {
        // Destroy failures are printed rather than thrown, so release always clears the fields
        // below.
        if (service != null) {
            try {
                service.destroy();
            } catch (RuntimeException e) {
                System.out.println("(BleService: " + e + ")");
            }
        }
        // Clearing owner forces the next service() call to build a fresh service.
        owner = null;
        service = null;
        bleList = null;
        picked = null;
    }

    /** bluetooth on|off: answers the screen on top if it asked to turn Bluetooth on. */
    public static void bluetooth(Host host, boolean on) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter state is set before the broadcast, so receivers that query the adapter see
        // the new state.
        shadowOf(adapter).setState(on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF);
        host.app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
        // If no screen asked to enable Bluetooth, receiveResult throws and the answer is skipped;
        // the state change still applies.
        try {
            shadowOf(host.top()).receiveResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                    on ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        } catch (RuntimeException e) {
            // no screen asked to turn Bluetooth on
        }
        host.settle();
    }

    /** The running discovery finds the openers within reach and finishes. */
    public static void discover(Host host) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Only a discovery a screen already started is answered; otherwise nothing is broadcast.
        if (!adapter.isDiscovering()) {
            System.out.println("(no discovery running)");
            return;
        }
        host.app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        // ble_openers holds entries separated by semicolons, each written as name|mac.
        for (String opener : setting("ble_openers").split(";")) {
            String[] nameMac = opener.trim().split("\\|");
            // A fake device is created for each entry with its mac and name, and reported as
            // found.
            BluetoothDevice device = ShadowBluetoothDevice.newInstance(nameMac[1]);
            shadowOf(device).setName(nameMac[0]);
            host.app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                    .putExtra(BluetoothDevice.EXTRA_NAME, nameMac[0]));
        }
        // The discovery is cancelled before the finished broadcast, so isDiscovering is false when
        // receivers run.
        adapter.cancelDiscovery();
        host.app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        host.settle();
    }

    /** Opens BleListActivity; the opener picked there comes back to {@link #connect}. */
    public static void pickLock(Host host) {
        service(host);
        bleList = host.open("blelist.BleListActivity");
        // Any earlier pick is dropped, so connect only uses an opener chosen on this list screen.
        picked = null;
    }

    /** Starts BleService with the picked opener (extras mac, pin, name, bind_lock_id); it connects. */
    public static BindLock connect(Host host) {
        service(host);
        // The pick is read only once the list screen has finished with RESULT_OK. A cancelled
        // screen leaves picked null, and connect then prints a note.
        if (bleList != null && bleList.isFinishing() && shadowOf(bleList).getResultCode() == Activity.RESULT_OK) {
            picked = (BindLock) shadowOf(bleList).getResultIntent().getSerializableExtra("BindLock");
        }
        if (picked == null) {
            System.out.println("(no lock opener picked)");
            return null;
        }
        Intent intent = new Intent(host.app(), BleService.class)
                .putExtra("mac", picked.mac)
                .putExtra("pin", picked.pin)
                .putExtra("name", picked.name)
                .putExtra("bind_lock_id", picked.id);
        // Starting the service with the opener's mac, pin, name and lock id is what makes it
        // connect.
        host.app().startService(intent);
        // the link is set up in steps 100 ms apart (key, lock reports, opening, clearing)
        host.waitSeconds(1);
        return picked;
    }

    /** e.g. delivery.DeliveryOptionActivity: opened with the picked opener as extra "BindLock". */
    public static void openWithLock(Host host, String className) {
        service(host);
        // A short name such as delivery.DeliveryOptionActivity is prefixed with the app package; a
        // name already containing .app. is used as it is.
        String name = className.contains(".app.") ? className : "com.weldatra.qhkdbox.app." + className;
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        Intent intent = new Intent().setClassName(host.app(), name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (picked != null) {
            intent.putExtra("BindLock", picked);
        }
        host.app().startActivity(intent);
        host.settle();
    }

    /**
     * The opener steps in one: Bluetooth on, BleListActivity, the discovery finds the openers, the
     * account's opener is picked and BleService connects to it.
     */
    public static BindLock useOpener(Host host) {
        bluetooth(host, true);
        pickLock(host);
        // Permissions are granted after the list screen opens, so its request is answered before
        // discovery is simulated.
        host.answerPermissions(true);
        discover(host);
        // The first discovered opener is picked and confirmed before connect reads the result.
        host.row("listView", 0);
        host.tap("abtn_ok");
        return connect(host);
    }

    /**
     * e.g. collect.CollectExpressQrPayActivity 1: opened as for the account's newest unpaid collect
     * order (the pay screens nothing opens): extras order_info and product of that order, the
     * picked opener, and pay_type (a number is put as int, as the QR screen reads it).
     */
    public static void openWithOrder(Host host, String className, String payType) {
        BackendServer server = BackendServer.start();
        CourierApi courier = CourierApi.of(server.state());
        // The current account is found from the token the app saved; with no login, me is null and
        // no order matches.
        Account me = server.state().accountOfToken(SpUtils.getString(host.app(), "sp_token"));
        CourierApi.CollectOrder order = null;
        // The loop keeps the last matching unpaid order, taken here as the newest, and does not
        // stop at the first.
        for (CourierApi.CollectOrder o : courier.collectOrders) {
            if (me != null && o.courierId == me.id && BackendState.WAIT_PAY.equals(o.state)) order = o;
        }
        if (order == null) {
            System.out.println("(no unpaid collect order)");
            return;
        }
        Gson gson = new Gson();
        String name = className.contains(".app.") ? className : "com.weldatra.qhkdbox.app." + className;
        // Backend objects are turned into the app's entity types by a JSON round trip, so the
        // screen gets the classes it expects.
        Intent intent = new Intent().setClassName(host.app(), name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("order_info", gson.fromJson(gson.toJson(courier.orderInfo(order)), CollectOrderInfo.class))
                .putExtra("product", gson.fromJson(gson.toJson(courier.product(courier.boxById(order.boxId))), Product.class));
        // A whole number such as "1" is put as an int and any other text as a string. An empty pay
        // type is therefore passed as an empty string.
        if (payType.matches("-?\\d+")) {
            intent.putExtra("pay_type", Integer.parseInt(payType));
        } else {
            intent.putExtra("pay_type", payType);
        }
        if (picked != null) {
            intent.putExtra("BindLock", picked);
        }
        host.app().startActivity(intent);
        host.settle();
    }

    /** touch LOCKID: the opener meets that box lock and reports it. */
    public static void touch(Host host, String lockIdHex) {
        BleManager.touchLock(lockIdHex);
        host.settle();
    }

    /**
     * Reads server.properties from the test classpath on every call; a read failure becomes
     * IllegalStateException, and a missing key gives an empty string.
     */
    private static String setting(String key) {
        Properties p = new Properties();
        try (InputStream in = CourierActions.class.getResourceAsStream("/server.properties")) {
            p.load(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return p.getProperty(key, "").trim();
    }
}
