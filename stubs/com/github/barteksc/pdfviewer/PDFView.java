/*
 * Stand-in for the PDFView of com.github.barteksc.pdfviewer (android-pdf-viewer), whose Pdfium
 * renderer is built for Android devices only. It draws no page: it reads the file's page count
 * with itextpdf's PdfReader, shows which page is open as text and reports the page change.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.IOException;

public class PDFView extends TextView {

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /**
         * Annotation, swipe and scroll-handle settings are ignored here, while the real viewer
         * applies them.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        /**
         * Only counts pages and shows them as text, while the real load renders the document.
         */
        public void load() {
            int pageCount;
            try {
                PdfReader reader = new PdfReader(file.getPath());
                pageCount = reader.getNumberOfPages();
                reader.close();
            } catch (IOException e) {
                Log.e("PDFView", "load pdf error", e);
                setText(file.getName() + ": " + e.getMessage());
                return;
            }
            setText(file.getName() + "\n" + (defaultPage + 1) + " / " + pageCount);
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(defaultPage, pageCount);
            }
        }
    }
}
