/*
 * Drives the app from the launcher through the branch list to a branch's details, with background
 * work held until settle runs it. It checks rows against the service's data, the retry dialog
 * after a failed or unusable load, and the back keys.
 */
package calnoro.solution.DiamondSafeVault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class BranchJobsTest extends AppTestBase {

	static AlertDialog shownDialog() {
		// This returns the latest dialog of any kind, progress dialogs included, so each check
		// reads what the step just before it opened.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void tapBranch(BranchActivity branches, int position) {
		ListView list = branches.findViewById(R.id.listView1);
		// This fires the list's item click listener as a tap on that row would.
		shadowOf(list).performItemClick(position);
	}

	@Test
	public void startLoadsAllBranchesAndOpensTheList() {
		BranchActivity branches = openBranchList();
		// Three rows, one per branch in the service's data.
		assertEquals(3, ((ListView) branches.findViewById(R.id.listView1)).getAdapter().getCount());
	}

	@Test
	public void startOffersRetryWhenTheServiceIsDownOrItsReplyUnreadable() throws IOException {
		APIManager.url = DOWN;
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		settle();
		assertEquals("Connection Lost ! Try Again", shadowOf(shownDialog()).getMessage());
		APIManager.url = DataManager.url;
		// The service is back before Retry, so the new load succeeds and the same launcher opens
		// the list.
		shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		follow(splash, BranchActivity.class);

		// A reply that arrives but holds no branches also ends in the retry dialog.
		APIManager.url = serve("{}");
		Robolectric.setupActivity(SplashActivity.class);
		settle();
		assertEquals("Connection Lost ! Try Again", shadowOf(shownDialog()).getMessage());
	}

	@Test
	public void branchRowShowsNameAddressPhoneAndTime() {
		View row = row(openBranchList(), R.id.listView1, 0);
		assertEquals("Park Street", text(row, R.id.txtbranchname));
		// Address and phone share one view, joined by a newline.
		assertEquals("12 Park Street, Kolkata 700016\n033 2229 0001", text(row, R.id.txtbranchaddress));
		assertEquals("Mon-Sat 10:00 AM - 5:00 PM", text(row, R.id.txtbranchtime));
	}

	@Test
	public void tappingABranchShowsItsDetailsAndLockers() {
		BranchActivity branches = openBranchList();
		tapBranch(branches, 0);
		// The progress dialog is already showing, since the paused executor holds the load until
		// settle.
		assertEquals("Getting Data...", shadowOf(shownDialog()).getTitle().toString());
		settle();
		BranchDetail detail = follow(branches, BranchDetail.class);
		assertEquals("Park Street", text(detail, R.id.txtbranchname));
		assertEquals("12 Park Street, Kolkata 700016", text(detail, R.id.txtbranchaddress));
		assertEquals("parkstreet@lockers.example\n Phone : 033 2229 0001", text(detail, R.id.txtemail));
		assertEquals("Mon-Sat 10:00 AM - 5:00 PM", text(detail, R.id.txtbranchtime));
		assertEquals("Parking at the rear", text(detail, R.id.txtotherdetail));
		assertEquals(3, ((ListView) detail.findViewById(R.id.lvlockertype)).getAdapter().getCount());
		View row = row(detail, R.id.lvlockertype, 1);
		assertEquals("Locker Type : Medium", text(row, R.id.txtlockertype));
		assertEquals("Fixed Rate : 2500", text(row, R.id.txtfixrate));
		assertEquals("Reg. Fees : 500", text(row, R.id.txtregfees));
		assertEquals("Annual Rent : 5000", text(row, R.id.txtanualrent));
		assertEquals("Security Deposite : 20000", text(row, R.id.txtsecdeposite));
		assertEquals("Service Tax : 18%", text(row, R.id.txtservicetax));

		branches = openBranchList();
		tapBranch(branches, 2);
		settle();
		detail = follow(branches, BranchDetail.class);
		assertEquals("Café Road", text(detail, R.id.txtbranchname));
		// The third branch has no lockers, so its list is empty.
		assertEquals(0, ((ListView) detail.findViewById(R.id.lvlockertype)).getAdapter().getCount());
	}

	@Test
	public void lostConnectionOrAnUnreadableReplyOffersRetryForTheSameBranch() throws IOException {
		BranchActivity branches = openBranchList();
		// The branch list loaded from the working service; only the locker fetch now gets an empty
		// reply.
		APIManager.url = serve("{}");
		tapBranch(branches, 1);
		settle();
		assertEquals("Connection Lost ! Try Again", shadowOf(shownDialog()).getMessage());
		APIManager.url = DOWN;
		tapBranch(branches, 1);
		settle();
		assertEquals("Connection Lost ! Try Again", shadowOf(shownDialog()).getMessage());
		APIManager.url = DataManager.url;
		// Retry repeats the load for the branch tapped last, so the details are Salt Lake's.
		shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		BranchDetail detail = follow(branches, BranchDetail.class);
		assertEquals("Salt Lake", text(detail, R.id.txtbranchname));
		assertEquals("Locker Type : Extra Large", text(row(detail, R.id.lvlockertype, 1), R.id.txtlockertype));
	}

	@Test
	public void backKeysReopenTheListThenAskBeforeGoingHome() {
		BranchActivity branches = openBranchList();
		tapBranch(branches, 0);
		settle();
		BranchDetail detail = follow(branches, BranchDetail.class);
		detail.onBackPressed();
		// Back from the details starts the branch list again, so it is followed as a new screen.
		branches = follow(detail, BranchActivity.class);
		branches.onBackPressed();
		assertEquals("Really Exit?", shadowOf(shownDialog()).getTitle().toString());
		shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		// Confirming the exit finishes the list and sends the user to the home screen.
		assertTrue(branches.isFinishing());
		assertTrue(shadowOf(branches).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}
}
