/*
 * Handles an image load by saving the bitmap to the app directory as a JPEG named by the current
 * millisecond time. It then inserts the image into the system gallery and requests a media scan. A
 * null bitmap or a load failure only shows a short "no image" toast.
 */
package com.sylalio.app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.telbelio.android.common.request.ImageCallback;
import com.sylalio.app.common.MainApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveImageCallback implements ImageCallback {
	
	private final Context context;

	public SaveImageCallback(Context context) {
		this.context = context;
	}

	@Override
	public final void onFailure() {
		Toast.makeText(this.context, "暂无图片资源", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(Bitmap bitmap) {
		if (bitmap != null) {
			// 将图片保存至手机
			Context context = this.context;
			try {
				String dirPath = MainApp.getAppDirectory();
				File appDir = new File(dirPath);
				if (!appDir.exists()) {
					// mkdir creates only the last path level. If the folder cannot be made,
					// opening the stream below throws and the method returns without a toast.
					appDir.mkdir();
				}
				String time = String.valueOf(System.currentTimeMillis());
				String fileName = time + ".jpg";
				File file = new File(appDir, fileName);
				// 通过文件输出流将图片输出文件
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					// 刷新输出流
					fos.flush();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					// Both write failures return before the gallery insert, after the finally
					// block has closed the stream.
					return;
				} catch (IOException e) {
					e.printStackTrace();
					return;
				} finally {
					// 关闭文件输出流
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				try {
					// 将图片复制到手机相册中
					MediaStore.Images.Media.insertImage(context.getContentResolver(),
							file.getAbsolutePath(), fileName, null);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				// 最后广播这个图片路径，用于通知系统更新
				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
				Log.i("zwh", file.toString());
				Toast.makeText(context, "图片已成功保存到本地相册" + file.toString(), Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this.context, "暂无图片资源", Toast.LENGTH_SHORT).show();
		}
	}
	
}
