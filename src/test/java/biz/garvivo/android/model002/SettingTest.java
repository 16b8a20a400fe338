/*
 * Checks the settings checkbox end to end: clicking it clears isAuto, after which a wallpaper
 * started through LiveWallpaperTest keeps its image across a surface change, and clicking again
 * sets the flag back.
 */
package biz.garvivo.android.model002;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	@Test
	public void checkboxStoresIsAutoForTheWallpaper() throws Exception {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		CheckBox checkAuto = setting.findViewById(R.id.CheckAuto);
		assertEquals("auto change", checkAuto.getText().toString());
		assertTrue(checkAuto.isChecked());

		checkAuto.performClick();
		// The default passed is the opposite of the expected value, so each assertion proves the
		// click wrote the flag.
		assertFalse(SharedPreference.read(setting, "isAuto", true));
		LiveWallpaperTest wallpaper = new LiveWallpaperTest();
		wallpaper.start(480, 800);
		String before = wallpaper.image();
		wallpaper.surfaceChanged();
		assertEquals(before, wallpaper.image());

		checkAuto.performClick();
		assertTrue(SharedPreference.read(setting, "isAuto", false));
	}
}
