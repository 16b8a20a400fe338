/*
 * Checks that Logger tags each message with the caller's file and line: log writes at verbose
 * level under the "Garvivo" tag, and alert shows a dialog titled with that location, with the
 * message, an OK button and the info icon.
 */
package biz.garvivo.android.model002;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
	private int nextLine() {
		// Frame 1 is the test method that called nextLine, so adding 1 gives the line of the
		// Logger call written right after it; the two calls must stay on adjacent lines.
		return new Throwable().getStackTrace()[1].getLineNumber() + 1;
	}

	@Test
	public void logNamesTheCaller() {
		int line = nextLine();
		Logger.log("hello");
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("Garvivo").get(0);
		assertEquals(Log.VERBOSE, item.type);
		assertEquals("[LoggerTest.java:" + line + "] hello", item.msg);
	}

	@Test
	public void alertIsTitledWithTheCaller() {
		Setting activity = Robolectric.buildActivity(Setting.class).setup().get();
		int line = nextLine();
		Logger.alert(activity, "hello");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("[LoggerTest.java:" + line + "]", shadowOf(dialog).getTitle().toString());
		assertEquals("hello", shadowOf(dialog).getMessage().toString());
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		ImageView icon = dialog.findViewById(android.R.id.icon);
		assertEquals(android.R.drawable.ic_dialog_info, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}
}
