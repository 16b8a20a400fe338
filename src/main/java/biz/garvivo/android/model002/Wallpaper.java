/*
 * Holds one decoded background image picked at random from a fixed list of drawables and paints it
 * onto a canvas. setScreenSize must run before setBackgroundBitmap or draw, since they read the
 * stored size and rect. setBackgroundBitmap and doubleTap recycle the old bitmap before decoding
 * the next one, picking an index different from the previous one. draw fills the screen black,
 * then pans the image sideways by the given offset, or centers it when the screen is wider than
 * tall.
 */
package biz.garvivo.android.model002;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Wallpaper {
	private Bitmap mBackground = null;
	/**
	 * -1 marks that no image has been picked yet, which makes getRandomNumber choose from the
	 * whole list.
	 */
	private int mIndex = -1;
	private int[] mResources = 
	{
			R.drawable.mg_4678,
			R.drawable.mg_4773,
			R.drawable.mg_5191,
			R.drawable.mg_5226,
			R.drawable.mg_5327,
			R.drawable.mg_5441,
			R.drawable.mg_9623,
			R.drawable.mg_9661
	};
	
	private int mScreenWidth;
	private int mScreenHeight;
	private Rect mScreenRect;
	private int mOverflow;
	private int mVOffset;
	
	public Wallpaper(Context context) {
		mIndex = getRandomNumber(mResources.length,mIndex);
		mBackground = getBackGroundBitmap(context,mIndex);
	}
	
	public void terminate() {
		mBackground.recycle();
	}
	
	public void setScreenSize(int width, int height) {
		mScreenWidth = width;
		mScreenHeight = height;
		mScreenRect = new Rect(0, 0, width, height);
	}
	
	public void setBackgroundBitmap(Context context) {
		if (mBackground != null) {
			mBackground.recycle();
		}
		// With the isAuto preference off (default on), the current index is kept and that image is
		// decoded again.
		boolean isAuto = SharedPreference.read(context, "isAuto", true);
		if(isAuto){
			mIndex = getRandomNumber(mResources.length,mIndex);
		}
		mBackground = getBackGroundBitmap(context,mIndex);
		// How many pixels wider the image is than the screen, e.g. 1200 on a 720 screen gives 480.
		mOverflow = mBackground.getWidth() - mScreenWidth;
		// Centers the image vertically; negative when the image is taller than the screen.
		mVOffset = (mScreenHeight - mBackground.getHeight()) / 2;
	}
	
	public void doubleTap(Context context) {
		if (mBackground != null) {
			mBackground.recycle();
		}
		mIndex = getRandomNumber(mResources.length,mIndex);
		mBackground = getBackGroundBitmap(context,mIndex);
	}
	
	public Rect getScreenRect(){
		return mScreenRect;
	}
	
	private Bitmap getBackGroundBitmap(Context context,int index){
		Resources res = context.getResources();
		return BitmapFactory.decodeResource(res, mResources[index]);
	}
	
	private int getRandomNumber(int baseNumber,int exception){
		int rtn = 0;
		if(exception == -1){
			rtn = (int)(Math.random() * baseNumber);
		}else{
			// Adds a step of 1 to baseNumber-1 to the previous index and wraps, so the result
			// differs from it, e.g. base 8, previous 6, step 3 gives 9, wrapped to 1.
			rtn = 1 + (int)(Math.random() * (baseNumber - 1));
			rtn += exception;
			if(rtn > baseNumber){
				rtn -= baseNumber;
			}
			// A sum exactly equal to baseNumber passes the check above and becomes 0 here, e.g. 6
			// plus 2 with base 8.
			if(rtn > baseNumber - 1){
				rtn = 0;
			}
		}
		return rtn;		
	}
	
	//描画
	public void draw(Canvas c,float xOffset) {
		Paint paint = new Paint();
		paint.setARGB(255, 0, 0, 0);
		c.drawRect(mScreenRect, paint);

		if(mScreenWidth > mScreenHeight){
			//横向きの場合は中央寄せ
			c.drawBitmap(mBackground, -0.5f * mOverflow, mVOffset, null);
		}else{
			// An xOffset of 0 shows the image's left edge, 1 its right edge, and 0.5 matches the
			// landscape centering.
			c.drawBitmap(mBackground, -xOffset * mOverflow, mVOffset, null);
		}
	}		
}
