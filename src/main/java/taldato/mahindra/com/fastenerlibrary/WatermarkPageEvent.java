/*
 * A PdfPageEventHelper whose onEndPage draws an image watermark over each finished page. Once set
 * as a writer's page event, each page-end call reads the watermark file from the app assets into a
 * byte array, builds an iText Image from it and draws it scaled to the full page size.
 */
package taldato.mahindra.com.fastenerlibrary;

import android.content.Context;

import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.GrayColor;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import taldato.mahindra.com.fastenerlibrary.utils.Constants;

public class WatermarkPageEvent extends PdfPageEventHelper {

    /**
     * Light gray 30 pt Helvetica; onEndPage below draws only the image.
     */
    Font FONT = new Font(Font.FontFamily.HELVETICA, 30f, Font.NORMAL,  new GrayColor(0.85f));
    Context context;

    public WatermarkPageEvent(Context context) {
        this.context = context;
    }
    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        try {
            //parse image into io stream
            InputStream inputStream = context.getAssets().open(Constants.WATERMARK_FILE);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            int nRead;
            byte[] data = new byte[1024];
            // Copies the asset in 1024-byte chunks until read returns -1 at end of stream; the
            // asset is read again for every page.
            while ((nRead = inputStream.read(data, 0, data.length)) != -1) {
                buffer.write(data, 0, nRead);
            }
            inputStream.close();

            Image watermarkImage = Image.getInstance(buffer.toByteArray());
            // The addImage arguments are a transform with x-scale pageWidth, y-scale pageHeight
            // and no offset. An image's unit square is stretched to the full page from the
            // lower-left origin, for example 595 by 842 points on an A4 page.
            float pageWidth = document.getPageSize().getWidth();
            float pageHeight = document.getPageSize().getHeight();

            // Stretch the watermark over the whole page
            writer.getDirectContent().addImage(watermarkImage, pageWidth, 0, 0, pageHeight, 0, 0);

        } catch (Exception e) {
            // Any failure, such as a missing asset, is only printed, and the page is finished
            // without a watermark.
            e.printStackTrace();
        }
    }
}
