/* Stand-in for com.github.barteksc.pdfviewer's scroll handle type (see PDFView). */
package com.github.barteksc.pdfviewer.scroll;

/**
 * Declares no methods, unlike the real interface.
 */
public interface ScrollHandle {
}
