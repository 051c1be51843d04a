// Stand-in for the barteksc PDFView (not served): renders the pages of a PDF asset with android.graphics.pdf.PdfRenderer
// into bitmaps, shown one under another in a vertical scroll; where the renderer can't run (Robolectric) it shows no pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * In this stub PDFView is a ScrollView of ImageViews, whereas the library's PDFView is a
 * RelativeLayout that draws pages itself and supports zoom and fling.
 */
public class PDFView extends ScrollView {
    private final LinearLayout pages;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public class Configurator {
        private final String assetName;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        /** Copies the asset to the cache (PdfRenderer needs a seekable file) and renders each page at the screen's width. */
        public void load() {
            // This stub renders every page at once on the calling thread, unlike the library,
            // which decodes with Pdfium in the background and renders page parts as they come into
            // view.
            pages.removeAllViews();
            File file = new File(getContext().getCacheDir(), new File(assetName).getName());
            try (InputStream in = getContext().getAssets().open(assetName); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                Log.e("PDFView", "cannot read " + assetName, e);
                return;
            }
            int width = getResources().getDisplayMetrics().widthPixels;
            try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ImageView view = new ImageView(getContext());
                        view.setImageBitmap(bitmap);
                        view.setAdjustViewBounds(true);
                        pages.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            } catch (IOException | LinkageError e) {
                Log.e("PDFView", "cannot render " + assetName, e);
            }
        }
    }
}
