/*
 * Reads the whole surah screen as lines with shown() and prints them, then checks the list's 8
 * rows. The heading card comes first and ends with its Read More label, then ayat rows 1 to 5
 * follow in order. The counter panel's labels must be shown as well.
 */
package ixvinex.soft.islamic.surahqadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/** Starts the app from its launcher and prints the surah screen (the README's start command). */
public class StartAppTest extends AppTest {

    @Test
    public void launcherOpensSurahScreenWithTheAyatRows() {
        MainActivity screen = openSurah();
        List<String> shown = shown(screen.getWindow().getDecorView());
        shown.forEach(System.out::println);

        // Only list rows begin with "row: ", as shown() writes them.
        List<String> rows = shown.stream().filter(line -> line.startsWith("row: ")).collect(Collectors.toList());
        assertEquals(8, rows.size());
        assertTrue(rows.get(0).startsWith("row: بِسْمِ ٱللَّهِ") && rows.get(0).endsWith("Read More..."));
        assertTrue(rows.get(1).startsWith("row: 1 | إِنَّآ أَنزَلْنَٰهُ"));
        for (int ayah = 1; ayah <= 5; ayah++) {
            assertTrue(rows.get(ayah).startsWith("row: " + ayah + " | "));
        }
        assertTrue(shown.containsAll(List.of("Home", "Hide", "−1", "Reset")));
    }
}
