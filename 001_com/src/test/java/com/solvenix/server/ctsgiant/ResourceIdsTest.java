/*
 * Checks that numeric resource ids written as literals, the generated constants and the styleable
 * indices all resolve to the same resources while the app runs. The plain Application in @Config
 * keeps the app's own application class from running, so only resource lookup is exercised.
 */
package com.solvenix.server.ctsgiant;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

/** The ids that the code holds as numbers name the same resources at run time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void numericIdsResolveToTheirNamedResources() {
        Application app = RuntimeEnvironment.getApplication();
        // The literal id must give the same string as R.string.app_name and resolve back to the
        // entry name app_name.
        assertEquals(app.getString(R.string.app_name), app.getString(2114715652));
        assertEquals("app_name", app.getResources().getResourceEntryName(2114715652));
        // Lookups by name must return the same values as the generated constants.
        assertEquals(R.layout.qf_main_activity, app.getResources().getIdentifier("qf_main_activity", "layout", app.getPackageName()));
        assertEquals(R.attr.radius_size, app.getResources().getIdentifier("radius_size", "attr", app.getPackageName()));
    }

    @Test
    public void styleableIndicesReadTheirAttributes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        XmlResourceParser parser = app.getResources().getLayout(R.layout.qf_activity_privacy_policy);
        // Scans to the first start tag that carries the res-auto radius_size attribute and leaves
        // the parser there, because Xml.asAttributeSet reads the current tag's attributes. If no
        // tag has it, the loop runs to the document's end and the check below fails.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG
                    && parser.getAttributeValue("http://schemas.android.com/apk/res-auto", "radius_size") != null) {
                break;
            }
        }
        TypedArray a = app.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.CommonButton);
        // Expects 24dp converted to pixels; at density 1.0 that is 24.0, within 0.01.
        assertEquals(24 * app.getResources().getDisplayMetrics().density,
                a.getDimension(R.styleable.CommonButton_radius_size, 0), 0.01);
        a.recycle();
    }
}
