/*
 * Checks that cloning a ticket-detail search response gives the copy its own keep-time list and
 * its own nested models, so changing the copy leaves the original's list size, item value and
 * pre-JL flag as they were.
 */
package ctrip.android.train.business.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

import ctrip.android.train.business.basic.model.JLKeepTimeInfoModel;

public class TrainResponseCloneTest {
    @Test
    public void cloneCopiesListsAndNestedModels() {
        TrainTicketDetailSearchV3Response response = new TrainTicketDetailSearchV3Response();
        JLKeepTimeInfoModel keepTime = new JLKeepTimeInfoModel();
        keepTime.keepTimeValue = 30;
        response.jLKeepTimeList.add(keepTime);
        response.preJLInfoModel.isDisplayPreJL = true;

        // Every change after the clone goes to the copy only, and the asserts below read the
        // original, so a shared list or a shared nested model would fail one of them.
        TrainTicketDetailSearchV3Response copy = response.clone();
        copy.jLKeepTimeList.get(0).keepTimeValue = 60;
        copy.jLKeepTimeList.add(new JLKeepTimeInfoModel());
        copy.preJLInfoModel.isDisplayPreJL = false;

        assertNotSame(response.jLKeepTimeList, copy.jLKeepTimeList);
        assertEquals(1, response.jLKeepTimeList.size());
        assertEquals(30, response.jLKeepTimeList.get(0).keepTimeValue);
        assertEquals(true, response.preJLInfoModel.isDisplayPreJL);
        // The real service code is still readable from the clone.
        assertEquals("25100403", copy.getRealServiceCode());
    }
}
