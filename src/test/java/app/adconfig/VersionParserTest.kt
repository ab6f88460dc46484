/*
 * Checks VersionParser.parseVersion: a dash suffix is dropped, missing parts count as zero, and
 * versions compare by number.
 */
package app.adconfig

import app.adconfig.VersionParser.parseVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionParserTest {
    @Test
    fun versionsCompareByNumberWithMissingPartsAsZeroAndSuffixDropped() {
        assertEquals(KotlinVersion(6, 4, 3), "6.4.3-beta1".parseVersion())
        assertEquals(KotlinVersion(7, 0, 0), "7".parseVersion())
        // 6.10 parses with minor 10, so the comparison is by number, not by text.
        assertTrue("6.10".parseVersion() > SdkVersion.getVersion().parseVersion())
    }
}
