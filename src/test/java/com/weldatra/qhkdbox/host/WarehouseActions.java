package com.weldatra.qhkdbox.host;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milerio.module.sdk.ModuleController;

import java.util.List;

import org.robolectric.shadows.ShadowBuild;

/**
 * The host's actions for the warehouse jobs (J19-J21, J29-J31):
 * <ul>
 * <li>{@link #tile}: taps the shown text (a tile of a grid whose tiles share one id, as in OperateActivity).</li>
 * <li>{@link #brand}: the device reports this Build.BRAND from now on ("SUPOIN": the RFID handheld);
 * screens read it when they open.</li>
 * <li>{@link #tags}: these RFID tags (hex ids) are now within the RFID reader's reach.</li>
 * </ul>
 */
public final class WarehouseActions {

    private WarehouseActions() {
    }

    public static void tile(Host host, String text) {
        List<View> roots = host.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = findText(roots.get(i), text);
            if (v != null) {
                for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                    if (p.hasOnClickListeners() && p.performClick()) {
                        break;
                    }
                }
                host.settle();
                return;
            }
        }
        throw new IllegalArgumentException("no text \"" + text + "\" on screen");
    }

    public static void brand(String brand) {
        ShadowBuild.setBrand(brand);
    }

    public static void tags(Host host, String... epcTids) {
        ModuleController.setTagsInReach(epcTids);
        host.settle();
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = findText(g.getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
