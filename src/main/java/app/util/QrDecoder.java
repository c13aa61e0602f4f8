/*
 * Decodes a QR code from a Bitmap with ZXing. decodeQrBitmap calls decodeQrText, which calls
 * decodeRawQr to convert the pixels to luminance, binarize them and read the code. The text is
 * then passed through fixCharset, which re-decodes Latin-1-only text as GB2312. Decode failures
 * become null at each level, so callers get either non-empty text or null.
 */
package app.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Hashtable;

public class QrDecoder {

    /**
     * 从二维码获取
     *
     * @param qrBitmap
     * @return
     */
    public static String decodeQrBitmap(Bitmap qrBitmap) {

        String origen = null;

        if (qrBitmap != null) {
            origen = decodeQrText(qrBitmap);
        }

        // Empty decoded text counts as a failure and becomes null.
        if (!TextUtils.isEmpty(origen)) {
            return origen;
        } else {
            return null;
        }

    }

    /**
     * 修正使用GB2312编码方式的二维码中文乱码问题
     */
    public static String fixCharset(String originalStr) {

        String resultStr = originalStr;

        try {

            // 直接判断原始串是否按特定编码方式解码，如果返回为true不能保证100%是这种编码方式
            if (Charset.forName("ISO-8859-1").newEncoder().canEncode(originalStr)) {

                byte[] bytes = originalStr.getBytes("ISO-8859-1");

                resultStr = new String(bytes, "GB2312");

                return resultStr;

            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

            resultStr = "";
        }

        return resultStr;
    }


    /**
     * 解码二维码图片，失败返回null
     *
     * @param qrBitmap
     * @return
     */
    public static Result decodeRawQr(Bitmap qrBitmap) {
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        // Tells ZXing to use UTF-8 for the code's text.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        Bitmap bitmap = Bitmap.createBitmap(qrBitmap);

        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];

        // Copies the pixels as packed ARGB ints, using the bitmap width as the row stride.
        // RGBLuminanceSource then converts them to luminance.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);

        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

        QRCodeReader reader = new QRCodeReader();

        try {
            // Only ZXing's three decode exceptions are caught. Each is logged and leads to null.
            return reader.decode(binaryBitmap, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 解码二维码，获取明文
     *
     * @param qrBitmap
     * @return
     */
    public static String decodeQrText(Bitmap qrBitmap) {
        Result r = decodeRawQr(qrBitmap);
        if (r != null) {
            // Result.toString yields the decoded text, which then gets the charset correction.
            return fixCharset(r.toString());
        }
        return null;
    }
}
