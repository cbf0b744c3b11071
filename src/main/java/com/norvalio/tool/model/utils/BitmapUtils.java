/*
 * Builds QR code bitmaps and saves bitmaps as JPEG files in the shared Pictures folder.
 * createQRCode encodes UTF-8 text with ZXing into a bit matrix and copies it pixel by pixel into
 * an ARGB bitmap, black for set modules and white otherwise. saveImageToGallery writes a file
 * named by timestamp, then asks the media scanner to index it so gallery apps can find it.
 */
package com.norvalio.tool.model.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片工具：生成二维码、保存图片到相册
 */
public class BitmapUtils {

    /**
     * 二维码边长(像素)
     */
    private static final int QR_SIZE = 500;

    /**
     * 生成二维码图片
     * @param content 二维码内容
     * @return 黑白二维码，生成失败时为 null
     */
    public static Bitmap createQRCode(String content) {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of one module keeps the quiet zone narrow, so the code fills more of the
        // square.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // The matrix can be larger than QR_SIZE when the content needs more modules, so the bitmap
        // takes its size from the matrix.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 保存图片到相册(Pictures/norvalio 目录)，并通知媒体库扫描
     * @return 保存的文件
     */
    public static File saveImageToGallery(Context context, Bitmap bmp) throws IOException {
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "norvalio");
        // The result is ignored; if the folder cannot be created, the FileOutputStream below
        // throws instead.
        appDir.mkdirs();
        File file = new File(appDir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } finally {
            // Closing in finally releases the file even when compress fails; the exception then
            // reaches the caller and the media scan is skipped.
            fos.close();
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return file;
    }
}
