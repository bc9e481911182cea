/*
 * Compiles the app's manifest and resources with the aapt tool, then checks that every id in R
 * matches the id aapt assigns to the same resource, and that the app's label, icon and banner come
 * out as expected.
 */
package com.rallelor.police.ship.transporter;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {

    /**
     * The command is split on single spaces, so no argument may contain a space. All output is
     * read before waiting for exit, and a nonzero exit fails the test with that output as the
     * message.
     */
    static String aapt(String args) throws Exception {
        Process p = new ProcessBuilder(("aapt " + args).split(" ")).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(out, p.waitFor() == 0);
        return out;
    }

    @Test
    public void aaptGivesEachResourceTheIdOfR() throws Exception {
        aapt("package -f -M src/main/AndroidManifest.xml -S src/main/res"
                + " -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_");
        String dump = aapt("dump resources target/app.ap_");
        for (Class<?> type : R.class.getClasses()) {
            // Styleable fields are skipped because they hold attribute arrays and indices, not
            // resource ids.
            for (Field f : type == R.styleable.class ? new Field[0] : type.getFields()) {
                // The id is printed as eight hex digits, such as 0x7f020000.
                String line = String.format("spec resource 0x%08x %s:%s/%s:", f.getInt(null),
                        R.class.getPackageName(), type.getSimpleName(), f.getName());
                assertTrue(line, dump.contains(line));
            }
        }
        assertTrue(aapt("dump badging target/app.ap_").contains(
                "label='Police Ship Transporter' icon='res/drawable/app_icon.png' banner='res/drawable/app_banner.png'"));
    }
}
