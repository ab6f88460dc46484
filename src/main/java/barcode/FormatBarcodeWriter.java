/*
 * Dispatches barcode encoding by format. Each call builds a fresh writer for the requested format
 * and forwards all arguments to it unchanged, so the output matrix and any WriterException come
 * from that writer.
 */
package barcode;

import aztec.AztecWriter;

import com.google.zxing.WriterException;

import datamatrix.DataMatrixWriter;

import java.util.Map;

import linear.CodabarWriter;
import linear.Code128Writer;
import linear.Code39Writer;
import linear.Code93Writer;
import linear.Ean13Writer;
import linear.Ean8Writer;
import linear.ItfWriter;
import linear.UpcAWriter;
import linear.UpcEWriter;

import matrix.BitMatrix;

import pdf417.Pdf417Writer;

import qrcode.QrCodeWriter;

/**
 * This object renders a barcode as a {@link BitMatrix}, using the writer of the requested format.
 *
 */
public final class FormatBarcodeWriter implements BarcodeWriter {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                            Map hints) throws WriterException {

        BarcodeWriter writer;
        // Thirteen formats are handled; any other BarcodeFormat value throws
        // IllegalArgumentException, and a null format throws NullPointerException from the switch.
        switch (format) {
            case EAN_8:
                // No writer instance is kept in a field, so this class carries no state from one
                // call to the next.
                writer = new Ean8Writer();
                break;
            case EAN_13:
                writer = new Ean13Writer();
                break;
            case UPC_A:
                writer = new UpcAWriter();
                break;
            case UPC_E:
                writer = new UpcEWriter();
                break;
            case CODE_39:
                writer = new Code39Writer();
                break;
            case CODE_93:
                writer = new Code93Writer();
                break;
            case CODE_128:
                writer = new Code128Writer();
                break;
            case ITF:
                writer = new ItfWriter();
                break;
            case PDF_417:
                writer = new Pdf417Writer();
                break;
            case CODABAR:
                writer = new CodabarWriter();
                break;
            case DATA_MATRIX:
                writer = new DataMatrixWriter();
                break;
            case AZTEC:
                writer = new AztecWriter();
                break;
            case QR_CODE:
                writer = new QrCodeWriter();
                break;
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }

        // Example: QR_CODE at 200 by 200 builds a QrCodeWriter and returns what its
        // encode(contents, QR_CODE, 200, 200, hints) returns.
        return writer.encode(contents, format, width, height, hints);
    }

}
