/* Stand-in for com.github.barteksc.pdfviewer's page-change callback (see PDFView). */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
