package ixvinex.soft.islamic.surahqadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/** Starts the app from its launcher and prints the surah screen (the README's start command). */
public class StartAppTest extends AppTest {

    @Test
    public void launcherOpensSurahScreenWithTheAyatRows() {
        MainActivity screen = openSurah();
        List<String> shown = shown(screen.getWindow().getDecorView());
        shown.forEach(System.out::println);

        long rows = shown.stream().filter(line -> line.startsWith("row: ")).count();
        assertEquals(9, rows);
        assertTrue(shown.get(3).startsWith("row: Surah Al-Qadr | ") && shown.get(3).endsWith("Read More..."));
        assertTrue(shown.stream().anyMatch(line -> line.contains("إِنَّآ أَنزَلْنَٰهُ")));
    }
}
