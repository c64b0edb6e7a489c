package com.velrorex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 本地图片处理：缩小读取、压缩成 JPEG 后转成 Base64 文本上传
 */
public class PictureUtil {

	/**
	 * 按比例缩小读取图片（长边不超过 800 像素），避免大图占满内存
	 * @param filePath 图片文件路径
	 * @return 缩小后的图片，文件读不出时为 null
	 */
	public static Bitmap getSmallBitmap(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int inSampleSize = 1;
		while (options.outWidth / inSampleSize > 800 || options.outHeight / inSampleSize > 800) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * 读取图片，压缩成 JPEG 并转成 Base64 文本
	 * @param filePath 图片文件路径
	 * @return Base64 文本，图片读不出时为 null
	 */
	public static String bitmapToString(String filePath) {
		Bitmap bm = getSmallBitmap(filePath);
		if (bm == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
		byte[] b = baos.toByteArray();
		return Base64.encodeToString(b, Base64.DEFAULT);
	}
}
