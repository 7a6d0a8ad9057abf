/*
 * Checks the static helpers of directory and mycode as the app's screens call them: the folder
 * getters after main has booted, the numbered text getters through reflection, and the province
 * and city names with the 1-based indexes that callers store. The folder test needs Launcher.boot,
 * because directory.xui is set only once main runs. xui is cleared first, so the wait proves that
 * this boot set it.
 */
package com.calverix.chat.ehsan;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The code modules directory and mycode as their callers use them.
@RunWith(RobolectricTestRunner.class)
public class CodeModulesTest {

    @Test
    public void folderGettersMakeTheirFoldersUnderTheDefaultFolder() throws Exception {
        // Clearing xui ties the wait below to this boot, not to an earlier test in the same JVM.
        directory.xui = null;
        Launcher.boot();
        assertTrue("main sets up directory", Launcher.runUntil(() -> directory.xui != null, 10000));
        String home = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();
        // Each pair holds a getter's result and the path it must have under the app's files
        // directory. Every getter gets a null BA.
        String[][] folders = {
            {directory.getInformationFolder(null), "User/Information"},
            {directory.getLastUserFolder(null), "User/Information/Last User"},
            {directory.getMessagesFolder(null), "User/Messages"},
            {directory.getMessagesFilesFolder(null), "User/Messages/Files"}};
        for (String[] f : folders) {
            assertEquals(home + "/" + f[1], f[0]);
            // The getter must also create the folder, not only return its path.
            assertTrue(f[0], new File(f[0]).isDirectory());
        }
    }

    @Test
    public void textGettersNameTheirEntryWithThePromptAtZero() throws Exception {
        // Each row is the getter's name part, an index and the expected text. Index 0 is always
        // the prompt that ends in a question mark, and the last index of a list checks its far
        // end, e.g. ghad 71 and vazn 111.
        String[][] cases = {
            {"car", "0", "وسیله نقلیه❓"}, {"car", "7", "بالای 5 میلیارد"},
            {"daramad", "0", "درآمد❓"}, {"daramad", "8", "بالای 100 میلیون "},
            {"ghad", "0", "قد❓"}, {"ghad", "1", "140 سانتی متر"}, {"ghad", "71", "210 سانتی متر"},
            {"kids", "0", "تعداد فرزندان❓"}, {"kids", "10", "بیش از 8 فرزند"},
            {"maskan", "3", "صاحب ملک"}, {"mazhab", "3", "غیر مذهبی"},
            {"mah", "0", "ماه❓"}, {"mah", "1", "فروردین"}, {"mah", "12", "اسفند"},
            {"rooz", "0", "روز❓"}, {"rooz", "5", "5"}, {"rooz", "31", "31"},
            {"sal", "0", "سال❓"}, {"sal", "1", "1386"}, {"sal", "87", "1300"},
            {"rangpost", "4", "سیاه"}, {"sabkzendegi", "2", "مستقل"}, {"salamati", "3", "نقص عضو"},
            {"taahol", "0", "تاهل❓"}, {"taahol", "1", "مجرد"}, {"taahol", "2", "متاهل"}, {"taahol", "4", "مطلقه"},
            {"tahsilat", "1", "زیر دیپلم"}, {"tahsilat", "8", "فوق تخصص"},
            {"typerel", "4", "دوست اجتماعی"},
            {"vazn", "0", "وزن❓"}, {"vazn", "1", "40 کیلوگرم"}, {"vazn", "111", "150 کیلوگرم"}};
        for (String[] c : cases)
            assertEquals(c[0] + " " + c[1], c[2], mycode.class.getMethod("_get" + c[0] + "_text", BA.class, int.class).invoke(null, null, Integer.parseInt(c[1])));
    }

    // As users, liked, biopro... show a member's place from the stored 1-based ostan and shahr.
    static String place(int ostan, int shahr) throws Exception {
        // The province takes a 0-based index, so ostan is lowered by one. The city takes ostan
        // unchanged but a 0-based city index, e.g. place(8, 3) calls _getprovince_name(null, 7)
        // and _getcity_name(null, 8, 2).
        return mycode._getprovince_name(null, ostan - 1) + " - " + mycode._getcity_name(null, ostan, shahr - 1);
    }

    @Test
    public void provinceAndCityTakeTheIndexesTheirCallersPass() throws Exception {
        assertEquals("آذربایجان شرقی - تبریز", place(1, 6));
        assertEquals("تهران - تهران", place(8, 3));
        assertEquals("قم - قم", place(19, 1));
        assertEquals("یزد - یزد", place(31, 10));
        // No such city or province: an empty city, not a crash.
        assertEquals("تهران - ", place(8, 14));
        // shahr 0 gives city index -1, which yields an empty name, as an index past the list does.
        assertEquals("تهران - ", place(8, 0));
        // With ostan 32 the city lookup returns an empty string even at index 0.
        assertEquals("", mycode._getcity_name(null, 32, 0));
    }
}
