package barcode;

import com.google.zxing.WriterException;

import java.util.Map;

import matrix.BitMatrix;

/**
 * Implementations render a barcode image.
 *
 */
public interface BarcodeWriter {

    /**
     * @param contents The contents to encode in the barcode
     * @param format The barcode format to generate
     * @param width The preferred width
     * @param height The preferred height
     * @param hints Additional parameters to supply to the encoder
     * @return {@link BitMatrix} representing encoded barcode image
     * @throws WriterException if contents cannot be encoded in this format
     */
    BitMatrix encode(String contents,
                     BarcodeFormat format,
                     int width,
                     int height,
                     Map hints) throws WriterException;

}
