package make.mark.holedensity.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import belvodex.phenolicresin.kelvinconnection.warpyarn.compositelaminate.alAnglegActivit;
import belvodex.phenolicresin.kelvinconnection.warpyarn.compositelaminate.ownwardFluxnAct;
import from.directionallighting.radiantflux.thermosettingresin.switched.WeekdayActivity;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import org.junit.Test;
import privemex.floodlightlamp.thread.andescentLightB;
import privemex.floodlightlamp.thread.reLourverActivi;
import sorting.InsertionSort;
import sorting.QuickSort;
import sorting.SelectionSort;
import valvoria.highside.node.helper.udoColorLEDPane;

public class StaticMethodsTest {

    interface Body { void run() throws Exception; }

    /** Runs body with input on System.in and returns what it printed, with "\n" line ends. */
    static String run(String input, Body body) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            body.run();
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return bytes.toString("UTF-8").replace("\r\n", "\n");
    }

    @Test
    public void staticMethodsReadInputAndPrint() throws Exception {
        assertEquals("2\n", run("4 4 1 4\n1 2\n2 3\n3 4\n1 3\n", () -> alAnglegActivit.main(null)));
        // No edge leaves the start, so the target is out of reach; a start that is the target is 0 edges away.
        assertEquals("-1\n", run("2 0 1 2\n", () -> alAnglegActivit.main(null)));
        assertEquals("0\n", run("2 1 1 1\n1 2\n", () -> alAnglegActivit.main(null)));
        assertEquals("10\n", run("3\n1\n2 3\n4 5 6\n", () -> ownwardFluxnAct.main(null)));
        assertEquals("7\t8\t1\t\n6\t9\t2\t\n5\t4\t3\t\n", run("3\n", () -> andescentLightB.main(null)));
        assertEquals("236\n33\n", run("", () -> edInTheElectric.sumUntilLimit(null)));
        String leds = run("", () -> udoColorLEDPane.printLedCombinations(null));
        assertTrue(leds.startsWith("1234\n1243\n") && leds.endsWith("4321\ntotal count:24\n"));
        // A non-square grid: rows are bounded by the row count and columns by the column count.
        assertEquals("(1,1)\n消灭敌人的个数为：1\n",
                run("3 7 1 1\n#######\n#....G#\n#######\n", () -> PlasticFittingC.readAndSolve(null)));
        // The start sees nothing; the search walks to (1,3), which sees the enemy below it.
        assertEquals("(1,3)\n消灭敌人的个数为：1\n",
                run("4 7 1 1\n#######\n#.....#\n#.#G#.#\n#######\n", () -> PlasticFittingC.readAndSolve(null)));
        // Open cells reach the grid's edge: the bound is tested before the cell is read.
        assertEquals("(0,2)\n消灭敌人的个数为：2\n",
                run("3 4 2 1\nG...\n#.G#\n...G\n", () -> PlasticFittingC.readAndSolve(null)));
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.US);
            assertEquals("Monday\n", run("", () -> wareFittingActi.printWeekday(null)));
            String counts = "[1, 3, 1, 2, 2, 2, 1]\n";
            String weekdays = run("", () -> WeekdayActivity.countWeekdays(null));
            assertTrue(weekdays.startsWith("1900-1-13\n星期六\n") && weekdays.endsWith(counts));
            assertEquals(weekdays, run("", () -> reLourverActivi.main(null)));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void sortsOrderAscendingInPlace() {
        int[][] cases = {{5, 3, 5, 1, 3, 0}, {}};
        int[][] sorted = {{0, 1, 3, 3, 5, 5}, {}};
        for (int i = 0; i < cases.length; i++) {
            int[] a = cases[i].clone(), b = cases[i].clone(), c = cases[i].clone();
            InsertionSort.sort(a);
            QuickSort.sort(b);
            SelectionSort.sort(c);
            assertArrayEquals(sorted[i], a);
            assertArrayEquals(sorted[i], b);
            assertArrayEquals(sorted[i], c);
        }
    }
}
