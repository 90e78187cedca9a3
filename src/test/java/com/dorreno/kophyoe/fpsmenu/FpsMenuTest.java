/*
 * Checks that each rates screen opens one PDF at a fixed sdcard path and puts "file page / count"
 * in its title. It also checks that a missing or non-PDF file keeps the screen open without that
 * title. Setup creates the folder chain and remembers the highest folder it had to make. Teardown
 * deletes the PDF and removes only those folders, so a run leaves the disk as it found it.
 * writePdf uses iText to make a file with a known page count.
 */
package com.dorreno.kophyoe.fpsmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/** The rates-PDF pages: each screen opens the shared PDF at its own page. */
@RunWith(RobolectricTestRunner.class)
public class FpsMenuTest {

    /** The path that the screens name. */
    private static final File PDF = new File("/sdcard/CE Download Data/Analysis of rates FPS.pdf");
    /**
     * Highest folder on the PDF's path that this run created; it stays null when the whole chain
     * already existed.
     */
    private File created;

    @Before
    public void makeFolder() {
        // The first folder on the path that is not there yet, to take away again afterwards.
        for (File dir = PDF.getParentFile(); dir != null && !dir.exists(); dir = dir.getParentFile()) {
            created = dir;
        }
        // mkdirs gives false when the folder already exists, so isDirectory is checked first to
        // keep an existing folder from failing the test.
        assertTrue(PDF.getParentFile().isDirectory() || PDF.getParentFile().mkdirs());
    }

    @After
    public void removeFiles() {
        // Gives false without throwing when the file is absent, as after the missing-file part of
        // the second test.
        PDF.delete();
        if (created != null) {
            // Deletes from the PDF's folder upward up to and including created, and stops at
            // created's parent. File.delete removes only empty folders, so any folder that still
            // holds other files stays.
            for (File dir = PDF.getParentFile(); !dir.equals(created.getParentFile()); dir = dir.getParentFile()) {
                dir.delete();
            }
        }
    }

    private static void writePdf(int pages) throws Exception {
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(PDF));
        document.open();
        for (int i = 1; i <= pages; i++) {
            document.add(new Paragraph("page " + i));
            // A page break after each paragraph gives one numbered page per loop, and the title
            // checks depend on the total being 300.
            document.newPage();
        }
        document.close();
    }

    @Test
    public void eachScreenOpensItsPageAndTitlesIt() throws Exception {
        // 300 pages keeps every page index below, up to 255, inside the file.
        writePdf(300);
        Map<Class<? extends Activity>, Integer> pages = new LinkedHashMap<>();
        pages.put(brick9.class, 81);
        pages.put(concrete.class, 64);
        pages.put(concrete_hand.class, 29);
        pages.put(earthwork.class, 10);
        pages.put(floorwork.class, 144);
        pages.put(formwrok.class, 255);
        pages.put(painting.class, 230);
        pages.put(plastering.class, 89);
        pages.put(scaffolding.class, 255);
        pages.put(walling.class, 167);
        for (Map.Entry<Class<? extends Activity>, Integer> page : pages.entrySet()) {
            Activity screen = Robolectric.buildActivity(page.getKey()).setup().get();
            // The map holds the index each screen opens, and the title shows it plus one. For
            // example, brick9 maps to 81, so its title must read "Analysis of rates FPS.pdf 82 /
            // 300". The class name is used as the failure message.
            assertEquals(page.getKey().getSimpleName(),
                    "Analysis of rates FPS.pdf " + (page.getValue() + 1) + " / 300", screen.getTitle().toString());
        }
    }

    @Test
    public void missingOrUnreadablePdfLeavesTheScreenOpen() throws Exception {
        // No PDF exists at this point, because teardown deleted it and setup makes only the
        // folders.
        Activity missing = Robolectric.buildActivity(brick9.class).setup().get();
        assertFalse(missing.isFinishing());
        // " / " appears only in the page form of the title, so its absence shows that no page was
        // opened.
        assertFalse(missing.getTitle().toString().contains(" / "));

        try (FileOutputStream out = new FileOutputStream(PDF)) {
            // Plain text bytes under the .pdf name, so the screen finds a file that it cannot read
            // as a PDF.
            out.write("not a pdf".getBytes("UTF-8"));
        }
        Activity unreadable = Robolectric.buildActivity(walling.class).setup().get();
        assertFalse(unreadable.isFinishing());
        assertFalse(unreadable.getTitle().toString().contains(" / "));
    }
}
