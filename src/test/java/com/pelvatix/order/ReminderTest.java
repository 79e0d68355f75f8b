/*
 * Checks the reminder tab (tab 6): the list request carries the reminder flag, and a chased
 * order's row shows its delivery state and the rider parsed from its delivery remark. The
 * acknowledge button posts the order key.
 */
package com.pelvatix.order;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;
import org.junit.Test;

/** Reminders (tab 6): orders the customer chased, acknowledged with "I know". */
public class ReminderTest extends OrderTabs {

    @Test public void aChasedOrderShowsItsRiderAndIsAcknowledged() {
        ListView list = openTab(6, order("K9", "\"takeoutDeliveryRemark\":\"x:Wang:13900000000\",\"deliverStatus\":\"3\",\"orderTransformStatus\":\"4\""));
        assertTrue(request(LIST).body.contains("\"reminder\":\"true\""));
        View row = row(list, 0);
        // The remark is split on colons: the second part is the rider and the third is the phone.
        assertEquals("Wang", text(row, R.id.mDeliveryPeople));
        assertEquals("配送中", text(row, R.id.mGrabSuccessTV));
        click(row.findViewById(R.id.mKnowBtn));
        assertEquals("{" + SHOP + ",\"orderKey\":\"K9\"}", request("/order/iKnow.svc").body);
    }

    @Test public void aRemarkWithoutAPhoneShowsTheRiderAlone() {
        ListView list = openTab(6, order("K9", "\"takeoutDeliveryRemark\":\"x:Wang\",\"deliverStatus\":\"3\",\"orderTransformStatus\":\"4\""));
        View row = row(list, 0);
        assertEquals("Wang", text(row, R.id.mDeliveryPeople));
        // With no third part, the phone field is left empty and the row still renders.
        assertEquals("", text(row, R.id.mDeliveryTel));
    }
}
