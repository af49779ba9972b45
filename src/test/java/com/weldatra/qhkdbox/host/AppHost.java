/*
 * Runs the app interactively. The app is launched once, then stdin is read line by line until end
 * of input or "quit". Each line is dispatched by its first word to a Host, ContentActions,
 * ProfileActions or CourierActions call, and the screen is printed after every action. When the
 * loop ends, the BleService that courier actions may have started is released.
 */
package com.weldatra.qhkdbox.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Not a test: the program that HostMain runs. The app boots under Robolectric as on a phone
 * (MoonBoxApplication, then the manifest's launcher activity); a person's actions come from
 * stdin, one a line, and the screen is printed after each (README lists the actions).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProfileActions.PictureCamera.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        Host host = new Host();
        // launch() starts the app as on a phone before any input is read; the first screen is
        // printed before the first action.
        host.launch();
        System.out.print(host.screen());
        // stdin is read as UTF-8, so actions can carry Chinese text for typing or messages.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped, so a script fed on stdin can hold
            // comments.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.equals("quit")) {
                break;
            }
            // The action is echoed before it runs, which ties each printed screen to the line that
            // produced it.
            System.out.println("> " + line);
            // A missing argument, a bad number or a failing action is printed in brackets, and the
            // loop goes on with the next line instead of ending the session.
            try {
                act(host, line);
            } catch (RuntimeException e) {
                System.out.println("(" + e + ")");
            }
            // The screen is printed after every action, failed or not.
            System.out.print(host.screen());
        }
        // Ends any BleService a courier action created, so it does not outlive the session.
        CourierActions.release();
    }

    private static void act(Host host, String line) {
        // The line is split into at most three parts, leaving the rest unsplit. For example "type
        // et_card_no 6217 0000" types "6217 0000", spaces included.
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "tap":
                host.tap(w[1]);
                break;
            case "press":
                host.press(w[1]);
                break;
            case "type":
                // "type" with no text types an empty string, which clears the field rather than
                // failing.
                host.type(w[1], w.length > 2 ? w[2] : "");
                break;
            case "row":
                // A non-number index throws NumberFormatException, which the loop prints.
                host.row(w[1], Integer.parseInt(w[2]));
                break;
            case "end":
                host.scrollToEnd(w[1]);
                break;
            case "pull":
                host.pull(w[1]);
                break;
            case "menu":
                host.menu(w[1]);
                break;
            case "back":
                host.back();
                break;
            case "grant":
                host.answerPermissions(true);
                break;
            case "deny":
                host.answerPermissions(false);
                break;
            case "wait":
                host.waitSeconds(Long.parseLong(w[1]));
                break;
            case "scan":
                host.scan(w[1], false);
                break;
            case "scan1d":
                host.scan(w[1], true);
                break;
            case "rfid":
                // substring(4) drops the word rfid. Every remaining word is one tag, and a bare
                // "rfid" passes an empty array, so no tags are read.
                host.rfid(line.substring(4).trim().isEmpty() ? new String[0] : line.substring(4).trim().split("\\s+"));
                break;
            case "brand":
                host.brand(w[1]);
                break;
            case "push":
                // Everything after the word push is the text, with an empty JSON object as extras.
                host.push(false, line.substring(4).trim(), "{}");
                break;
            case "open":
                // open splits on every space: the screen name first, then each further word as one
                // argument.
                String[] args = line.split("\\s+");
                host.open(args[1], java.util.Arrays.copyOfRange(args, 2, args.length));
                break;
            case "notification":
                host.notification();
                break;
            case "drawer":
                host.drawer(w[1]);
                break;
            case "message":
                // substring(7) drops the word message, so the rest of the line, spaces included,
                // is the message text.
                ContentActions.message(host, line.substring(7).trim());
                break;
            case "pick":
                ContentActions.pick(host, w[1], w[2]);
                break;
            case "idcard":
                // Only the first word after the id card's first argument is used; any further
                // words are ignored.
                String[] card = w[2].split("\\s+");
                ProfileActions.hold(ProfileActions.idCard(w[1], card[0]));
                break;
            case "bluetooth":
                // Any word other than on switches Bluetooth off.
                CourierActions.bluetooth(host, "on".equals(w[1]));
                break;
            case "discover":
                CourierActions.discover(host);
                break;
            case "blelist":
                CourierActions.pickLock(host);
                break;
            case "connect":
                CourierActions.connect(host);
                break;
            case "openlock":
                CourierActions.openWithLock(host, w[1]);
                break;
            case "openorder":
                // The pay type is optional and passes as an empty string when absent.
                CourierActions.openWithOrder(host, w[1], w.length > 2 ? w[2] : "");
                break;
            case "touch":
                CourierActions.touch(host, w[1]);
                break;
            case "show":
                // show only settles the host, so pending work runs and the current screen is
                // printed again.
                host.settle();
                break;
            default:
                System.out.println("(unknown action: " + w[0] + ")");
        }
    }
}
