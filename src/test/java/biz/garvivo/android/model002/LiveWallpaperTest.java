/*
 * Robolectric tests for the wallpaper engine that inspect frames through the shadow canvas's
 * record of drawing calls, not pixels. Every test calls start first: it allows drawing, keeps the
 * holder's canvas for inspection, then replays create, surface creation and a surface change, so
 * one frame is already drawn. frame and image read the last bitmap draw with and without its
 * position, and the tests compare them across offsets, taps, surface changes and destroy;
 * SettingTest reuses start, image and surfaceChanged.
 */
package biz.garvivo.android.model002;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

// Plays the host: binds the service, lets its engine draw and drives it as the system does.
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
	WallpaperService.Engine engine;
	Canvas canvas;

	void start(int width, int height) throws Exception {
		engine = Robolectric.setupService(LiveWallpaper.class).onCreateEngine();
		// Set by reflection because no real host attaches this engine to a window.
		Field allowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
		allowed.setAccessible(true);
		allowed.set(engine, true);
		SurfaceHolder holder = engine.getSurfaceHolder();
		// frame reads this canvas's shadow history, which relies on the engine's later draws
		// landing on the same canvas.
		canvas = holder.lockCanvas();
		holder.unlockCanvasAndPost(canvas);
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, width, height);
	}

	void surfaceChanged() {
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, 480, 800);
	}

	// The last frame's bitmap and where it was drawn.
	String frame() {
		// Each drawing call adds one line, so the last is the latest bitmap, for example one
		// ending " at (-480,0)"; a draw at the origin has no " at" part.
		String[] lines = shadowOf(canvas).getDescription().split("\n");
		return lines[lines.length - 1];
	}

	String image() {
		return frame().replaceAll(" at .*", "");
	}

	private void touch(long time, int action) {
		engine.onTouchEvent(MotionEvent.obtain(time, time, action, 100, 100, 0));
	}

	@Test
	public void startDrawsBlackThenOneOfTheImages() throws Exception {
		start(480, 800);
		ShadowCanvas.RectPaintHistoryEvent rect = shadowOf(canvas).getDrawnRect(0);
		assertEquals(Color.BLACK, rect.paint.getColor());
		assertEquals(480f, rect.right, 0);
		assertEquals(800f, rect.bottom, 0);
		assertTrue(frame(), frame().matches("Bitmap for resource:biz.garvivo.android.model002:drawable/mg_(4678|4773|5191|5226|5327|5441|9623|9661)"));
	}

	@Test
	public void portraitPansWithOffset() throws Exception {
		start(480, 800);
		engine.onOffsetsChanged(1f, 0, 0, 0, 0, 0);
		// Offset 1 shifts the portrait image left by the full 480 px screen width; offset 0 puts
		// it back at the origin.
		assertEquals(image() + " at (-480,0)", frame());
		engine.onOffsetsChanged(0f, 0, 0, 0, 0, 0);
		assertEquals(image(), frame());
	}

	@Test
	public void landscapeIsCentredWhateverTheOffset() throws Exception {
		start(800, 480);
		assertEquals(image() + " at (-80,-160)", frame());
		engine.onOffsetsChanged(1f, 0, 0, 0, 0, 0);
		assertEquals(image() + " at (-80,-160)", frame());
	}

	@Test
	public void doubleTapShowsAnotherImageSingleTapKeepsIt() throws Exception {
		start(480, 800);
		for (int i = 0; i < 20; i++) {
			String before = image();
			// Taps 50 ms apart fall inside the double-tap window, while rounds 1 s apart keep one
			// round's taps from pairing with the previous round's.
			long t = 1000 * i;
			touch(t, MotionEvent.ACTION_DOWN);
			touch(t + 50, MotionEvent.ACTION_UP);
			touch(t + 100, MotionEvent.ACTION_DOWN);
			touch(t + 150, MotionEvent.ACTION_UP);
			assertNotEquals(before, image());
		}
		// Lets the detector's pending single-tap timer run out first, so the comparison covers
		// only what the lone tap adds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		String drawn = shadowOf(canvas).getDescription();
		touch(50000, MotionEvent.ACTION_DOWN);
		touch(50050, MotionEvent.ACTION_UP);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(drawn, shadowOf(canvas).getDescription());
	}

	@Test
	public void autoChangeBringsAnotherImageOnSurfaceChange() throws Exception {
		start(480, 800);
		String before = image();
		surfaceChanged();
		assertNotEquals(before, image());
	}

	@Test
	public void destroyFreesTheBitmap() throws Exception {
		start(480, 800);
		Field wallpaper = engine.getClass().getDeclaredField("mWallpaper");
		wallpaper.setAccessible(true);
		Field background = Wallpaper.class.getDeclaredField("mBackground");
		background.setAccessible(true);
		Bitmap bitmap = (Bitmap) background.get(wallpaper.get(engine));
		engine.onDestroy();
		assertTrue(bitmap.isRecycled());
	}
}
