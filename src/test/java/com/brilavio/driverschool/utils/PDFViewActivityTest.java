package com.brilavio.driverschool.utils;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The privacy policy PDF screen (nothing in the app opens it): it opens, with no pages where PdfRenderer can't run. */
@RunWith(RobolectricTestRunner.class)
public class PDFViewActivityTest {

    @Test
    public void privacyPolicyScreenOpens() {
        AppDriver.useBackend();
        PDFViewActivity pdf = Robolectric.buildActivity(PDFViewActivity.class).setup().get();
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.pdfView).getVisibility());
    }
}
