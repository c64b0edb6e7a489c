/*
 * Stores Drawables as PNG files in a three-level folder tree under external storage and reads them
 * back. saveBitmap writes velrorexSysten/fileName/picFile/picName.png, creating each missing
 * folder. getBitmap decodes that same path, so both methods must be given the same three names.
 */
package com.velrorex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SdCardOperation {
	/**
	 * Static, so all instances share it and every saveBitmap call reassigns it; getBitmap builds
	 * its own path instead.
	 */
	private static String sdCardPath;
	
	
	/**
	 * @param fileName  文件夹目录
	 * @param picFile   文件名
	 * @param picName   图片名
	 * @param bm        图片
	 * @return          存储成功 返回true  失败 false
	 */
	public Boolean saveBitmap(String fileName,String picFile,String picName,Drawable bm){
		sdCardPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/velrorexSysten/";
		File f = new File(sdCardPath);
		// mkdir creates a single level, which is why each folder is checked and made in turn from
		// the top down.
		if (!f.exists()) {
			f.mkdir();
		}
		String local_file = f.getAbsolutePath() + "/"+ fileName;
		File folderDir = new File(local_file);
		if (!folderDir.exists()) {
			folderDir.mkdir();
		}		
		String local_file1 = folderDir.getAbsolutePath() + "/"+ picFile;
		File picFileDir = new File(local_file1);
		if (!picFileDir.exists()) {
			picFileDir.mkdir();
		}
		String local_file2 = picFileDir.getAbsolutePath() + "/" + picName + ".png";

		File pngFile = new File(local_file2);
		FileOutputStream fOut= null;
		 try {
			// createNewFile returns false for an existing file, and the stream opened below then
			// overwrites that file.
			if (!pngFile.createNewFile()) {
				  pngFile.createNewFile();
			}
		} catch (IOException ex) {
			 System.out.println(ex);
		 return false;
		}
	    try {
	    	fOut = new FileOutputStream(pngFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	    try {
	    // PNG is lossless, so the quality value 90 has no effect on the output.
	    convertDrawable2BitmapSimple(bm).compress(Bitmap.CompressFormat.PNG, 90, fOut);
	    try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	    try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	    } finally {
	    	try {
				fOut.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
	    }
		return true;
	}
	public static Bitmap convertDrawable2BitmapSimple(Drawable drawable) {  
		  
        // Only a BitmapDrawable can be converted. Any other Drawable throws ClassCastException,
        // which saveBitmap does not catch.
        BitmapDrawable bd = (BitmapDrawable) drawable;  
        return  bd.getBitmap();      
    }
	/**
	 * 取出本地照片
	 * @param fileName  文件夹目录
	 * @param picFile   文件名
	 * @param picName   图片名
	 * @return          不存在返回null
	 */
	public Bitmap getBitmap(String fileName,String picFile,String picName) {
		Bitmap bitmap = null;	
		// Returns null when the file is missing, cannot be decoded, or reading throws.
		String filepath = Environment.getExternalStorageDirectory()+"/velrorexSysten/"+fileName +"/" +picFile + "/" + picName + ".png";	
		try{
		File file = new File(filepath);
		if(file.exists()){
			        bitmap = BitmapFactory.decodeFile(filepath);
				}
				}catch(Exception ex){
				
			         }
			        return bitmap;
				}
}
