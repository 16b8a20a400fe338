/*
 * Drives a live wallpaper: each engine owns one Wallpaper, feeds it the screen size, horizontal
 * scroll offset and double-taps, and redraws after each. onCreate must run before the other
 * callbacks, since it builds the Wallpaper and the gesture detector they use. A surface change
 * sets the size and reloads the background before the first draw, and onDestroy calls terminate.
 */
package biz.garvivo.android.model002;

import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

//ライブ壁紙サービス
public class LiveWallpaper extends WallpaperService {
	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	class WallpaperEngine extends Engine {
		private Wallpaper mWallpaper;
		private GestureDetector mGestureDetector;
		/**
		 * Kept so every redraw, including one after a resize or double-tap, uses the latest scroll
		 * position.
		 */
		private float mXOffset;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			mWallpaper = new Wallpaper(LiveWallpaper.this);
			setTouchEventsEnabled(true);
			mGestureDetector = new GestureDetector(LiveWallpaper.this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent e) {
					mWallpaper.doubleTap(LiveWallpaper.this);
					drawFrame();
					return true;
				}
			});
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			mWallpaper.terminate();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			mWallpaper.setScreenSize(width, height);
			mWallpaper.setBackgroundBitmap(LiveWallpaper.this);
			drawFrame();
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
			mXOffset = xOffset;
			drawFrame();
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			mGestureDetector.onTouchEvent(event);
		}

		//描画
		private void drawFrame() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas c = holder.lockCanvas();
			// A null canvas means the surface isn't ready, so the frame is skipped.
			if (c != null) {
				mWallpaper.draw(c, mXOffset);
				holder.unlockCanvasAndPost(c);
			}
		}
	}
}
