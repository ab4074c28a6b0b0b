/*
 * Encodes a string as a QR code with ZXing and turns the resulting module matrix into an Android
 * Bitmap, optionally writing that bitmap to a file as JPEG. generateAndSaveQRImage builds on
 * generateQRImage, and both report failure through their return value (null or false) rather than
 * by throwing.
 */
package com.brivezo.cias.cms.theater.common.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.IOException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 二维码生成工具类
 *
 */
public class QRCodeUtils {

    /**
     * 生成二维码并保存在保存在本地
     * @param str 将str编码成二维码
     * @param width 生成二维码的宽
     * @param height 生成二维码的高
     * @param path 本地保存路径
     * @return 是否生成成功
     */
    public static boolean generateAndSaveQRImage(String str, int width, int height, String path){
        boolean isGenerate;
        Bitmap bitmap = generateQRImage(str, width, height);
        // A null bitmap means empty input or an encoding failure, and no file is created in that
        // case.
        if(bitmap == null){
            return false;
        }
        // try-with-resources closes the stream even when compress fails, and an IOException such
        // as a missing directory yields false.
        try (FileOutputStream fileOutputStream = new FileOutputStream(path)) {
            isGenerate = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (IOException e) {
            e.printStackTrace();
            isGenerate = false;
        }
        return isGenerate;
    }

    /**
     * 生成二维码Bitmap
     * @param str 将str编码成二维码
     * @param width 二维码宽
     * @param height 二维码高
     * @return Bitmap形式的二维码
     */
    public static Bitmap generateQRImage(String str,int width,int height){
        try {
            // Null or empty input returns null without calling the encoder.
            if(TextUtils.isEmpty(str)){
                return null;
            }
            Map<EncodeHintType,Object> hints = new HashMap<EncodeHintType,Object>();
            hints.put(EncodeHintType.CHARACTER_SET,"utf-8");
            // Level H can recover about 30% damaged modules, and margin 0 asks ZXing for no
            // quiet-zone border.
            hints.put(EncodeHintType.ERROR_CORRECTION,ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN,0);
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            BitMatrix matrix = qrCodeWriter.encode(str, BarcodeFormat.QR_CODE,width,height,hints);
            // Row-major ARGB buffer where module (x, y) lands at y*width + x, so x=3, y=2 in a
            // 200-wide image is index 403; set modules become opaque black and the others opaque
            // white.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Stride equals width because the buffer rows are packed with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
