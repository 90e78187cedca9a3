/* Stand-in for com.github.barteksc.pdfviewer's page handle; the stand-in PDFView has no scrolling. */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle implements ScrollHandle {
    /**
     * Does nothing here, while the real handle is a view.
     */
    public DefaultScrollHandle(Context context) {
    }
}
