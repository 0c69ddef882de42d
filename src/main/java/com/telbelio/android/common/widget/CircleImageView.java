/*
 * Draws the image clipped to a circle when the drawable is a BitmapDrawable, and falls back to
 * normal ImageView drawing otherwise. Each draw scales the bitmap to a square the size of the
 * view's shorter side and paints a filled circle into a fresh ARGB_8888 bitmap. It then composites
 * the image onto that circle with SRC_IN.
 */
package com.telbelio.android.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

		public CircleImageView(Context context) {
			this(context, null);
		}

		public CircleImageView(Context context, AttributeSet attrs) {
			super(context, attrs, 0);
		}

		public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// 原始资源
			Drawable srcDrawable = getDrawable();
			if (null != srcDrawable
					&& srcDrawable instanceof BitmapDrawable) {
				// BitmapDrawble 图片资源
				BitmapDrawable bitmapDrawable = (BitmapDrawable) srcDrawable;
				// 转换为Bitmap
				Bitmap bitmap = bitmapDrawable.getBitmap();
				// Using the shorter side keeps the circle inside the view; a 200x120 view gives a
				// 120-pixel square with radius 60, drawn at the top-left corner.
				int length = Math.min(getWidth(), getHeight());
				bitmap = Bitmap.createScaledBitmap(bitmap, length, length, false);
				// 需要转换的画笔
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				// 裁剪后的图片
				Bitmap meFaBitmap = Bitmap.createBitmap(length, length,
						Bitmap.Config.ARGB_8888);
				// 画布
				Canvas mCanvas = new Canvas(meFaBitmap);
				// 画布先画圆，参数是圆心xy和半径
				mCanvas.drawCircle(length / 2, length / 2, length / 2, paint);
				// 只保留圆形区域内的图片
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				/**
				 * 覆盖图片的上方
				 */
				mCanvas.drawBitmap(bitmap, 0, 0, paint);
				canvas.drawBitmap(meFaBitmap, 0, 0, null);
			} else {
				super.onDraw(canvas);
			}
		}
	}
