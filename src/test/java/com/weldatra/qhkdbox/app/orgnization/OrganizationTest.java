/*
 * A Robolectric test of organisation management, with each screen action checked against backend
 * state. Every test logs in as admin by password and opens 组织管理 from the drawer. The first test
 * checks which names are listed, then switches package support on organisation 2. It then adds a
 * branch, picking the address from the first map suggestion. The second test locks organisation 2
 * and unlocks it, confirming in a dialog each time. The third stops the server before a
 * pull-to-refresh and checks that the spinner stops.
 */
package com.weldatra.qhkdbox.app.orgnization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The admin switches a branch's package support and adds a branch with an address from the map. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationTest {

    @After
    public void resetBackend() {
        // Runs after every test, so changes made to organisations here do not reach the next test.
        BackendServer.start().reset();
    }

    /** The admin's 组织管理, from the drawer's 操作管理. */
    private static Host openOrganisations() {
        Host host = new Host();
        host.logIn("13800000000", "admin123");
        host.drawer("ll_main_menu_operate_manager");
        host.tap("组织管理");
        return host;
    }

    @Test
    public void aBranchIsChangedAndOneAdded() {
        Host host = openOrganisations();
        String texts = host.texts();
        // Passing texts as the message prints everything on screen when the check fails. The two
        // branches must be listed and the third name must not be.
        assertTrue(texts, texts.contains("西湖网点") && texts.contains("滨江门店") && !texts.contains("顺达商贸总部"));
        host.tap("btn_edit_organization");
        // This same state object is read again after saving, and is expected to show the branch
        // added later.
        BackendState state = BackendServer.start().state();
        assertEquals("UNSUPPORTED", state.org(2).property);

        host.tap("tv_add_group");
        host.type("et_organization_name", "城西网点");
        host.type("et_charge_name", "赵六");
        host.type("et_contact_phone", "13500000005");
        host.tap("ll_select_address");
        host.type("address_add_specific_address_et", "文三路");
        // Taps the first map suggestion for the typed street; that choice fills in the address.
        host.row("address_add_address_poi_rv", 0);
        host.tap("tv_complicate");
        host.tap("tv_save_organization");
        // The new branch is looked up by the id 5 the backend is expected to give it.
        BackendState.Organisation added = state.org(5);
        assertNotNull(added);
        assertEquals("城西网点", added.name);
        assertEquals(1, added.parentId);
        assertEquals("13500000005", added.mngMobile);
        // Only checks that an address and a latitude exist, since both come from the map
        // suggestion rather than from the test.
        assertTrue(added.address, added.address.length() > 0 && added.organLat != null);
    }

    /** A locked branch's lock button enables it again. */
    @Test
    public void aLockedBranchIsEnabledAgain() {
        Host host = openOrganisations();
        host.tap("btn_lock_organization");
        // The state changes only after the confirmation dialog's OK.
        host.tap("abtn_ok");
        BackendState state = BackendServer.start().state();
        assertEquals("DISABLE", state.org(2).state);
        host.tap("btn_lock_organization");
        host.tap("abtn_ok");
        // A second tap of the same button flips organisation 2 back, as seen through the same
        // state object.
        assertEquals("ENABLE", state.org(2).state);
    }

    /** A refresh that cannot reach the server stops its spinner. */
    @Test
    public void aFailedRefreshStopsSpinning() {
        Host host = openOrganisations();
        // With the server stopped, the refresh request cannot succeed.
        BackendServer.start().stop();
        host.pull("swipe_refresh");
        // pull has already settled, so the spinner must have stopped after the failed request.
        assertFalse(((SwipeRefreshLayout) host.find("swipe_refresh")).isRefreshing());
    }
}
