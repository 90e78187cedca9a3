/*
 * Shows one fixed PDF from external storage in a page viewer that opens at zero-based page 10, and
 * keeps the activity title on the current page. onCreate builds the viewer and registers this
 * activity as its page listener, so each later page change calls onPageChanged, which stores the
 * page and rewrites the title.
 */
package com.dorreno.kophyoe.fpsmenu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorreno.kophyoe.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;

public class earthwork extends AppCompatActivity implements OnPageChangeListener {
    public static final String SAMPLE_FILE = "Analysis of rates FPS.pdf";
    String pdfName =  "Analysis of rates FPS.pdf";
    /**
     * Zero-based start page, unboxed for defaultPage in onCreate; after that it only follows the
     * viewer through onPageChanged.
     */
    Integer pageNumber =10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_safety);

        PDFView pdfView = (PDFView)findViewById(R.id.pdfView);
        File file = new File("/sdcard/CE Download Data/Analysis of rates FPS.pdf");


        // load() comes last because it applies the settings chained before it; the pdf_safety
        // layout must hold a view with id pdfView, or pdfView is null here.
        pdfView.fromFile(file)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .enableSwipe(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // The viewer counts pages from 0, so for example page index 10 of 300 gives the title
        // "Analysis of rates FPS.pdf 11 / 300".
        setTitle(String.format("%s %s / %s", pdfName, page + 1, pageCount));

    }
}
