/*
 * Checks how APIManager reads service replies into DataManager: text keeps its quotes and accents,
 * backslash-escaped quotes still parse, and a row with missing fields fails the load without
 * touching the list.
 */
package calnoro.solution.DiamondSafeVault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;

import org.junit.Test;

public class APIManagerTest extends AppTestBase {

	@Test
	public void quotesAndAccentsArriveWhole() {
		assertTrue(APIManager.getAllBranch());
		assertEquals("Café Road", DataManager.branchlist.get(2).getName());
		// The local service sends quotes as &quot;, so this expects them turned back into plain
		// quotes.
		assertEquals("Lockers of every size; \"Gold\" members served first", DataManager.branchlist.get(1).getOtherinfo());
	}

	@Test
	public void everyBackslashIsDropped() throws IOException {
		APIManager.url = serve("{'LockerDetails':[{'lockerid':'1','lockername':'Big','fixrate':'1','regfees':'2','annualrate':'3','secdeposite':'4','servicetax':'5'}]}"
				.replace("'", "\\\""));
		assertTrue(APIManager.getlockersbybranchid("1"));
		assertEquals("Big", DataManager.lockerlist.get(0).getType());
	}

	@Test
	public void aRowWithAMissingFieldLeavesThePreviousList() throws IOException {
		// Both names point to one fresh list, so assertSame proves the failed load did not assign
		// a new one.
		ArrayList<LockerPojo> previous = DataManager.lockerlist = new ArrayList<LockerPojo>();
		APIManager.url = serve("{\"LockerDetails\":[{\"lockerid\":\"1\"}]}");
		assertFalse(APIManager.getlockersbybranchid("1"));
		assertSame(previous, DataManager.lockerlist);
	}
}
