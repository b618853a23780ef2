/*
 * Checks that the R class built for the tests agrees with the R sources kept under src/main/java,
 * and that a set of fixed numbers equal named resource fields. generatedRKeepsTheGivenValues first
 * fills USED with every id, drawable and styleable name the main sources reference. compare then
 * reads each given R source, matches its int constants, and asserts for every used name that the
 * built R field holds the same value. numericLiteralsNameTheirResources compares fixed numbers
 * with R fields one by one.
 */
package com.melbelor.airdetetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * The R that aapt makes from res/ keeps the values of the given R files for every name the code
 * uses, and the code's numeric resource literals name the resources they are used as.
 */
public class ResourceIdsTest {

    /**
     * The folder of the given R sources, relative to the working directory the tests run in.
     */
    private static final String DIR = "src/main/java/com/melbelor/airdetetor/";
    /**
     * Captures the name and the hex or decimal number of each int constant written as int name =
     * value;.
     */
    private static final Pattern CONSTANT = Pattern.compile("int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+);");

    /**
     * Static and filled only by the first test; compare skips names that are not in it, so it must
     * be filled before compare runs.
     */
    private static final Set<String> USED = new HashSet<>();

    @Test
    public void generatedRKeepsTheGivenValues() throws Exception {
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
                // Only id, drawable and styleable references are gathered; the set keeps a name
                // only once, even when several types use it.
                Matcher used = Pattern.compile("R\\.(?:id|drawable|styleable)\\.(\\w+)").matcher(read(file.toString()));
                while (used.find()) {
                    USED.add(used.group(1));
                }
            }
        }
        int checked = compare(DIR + "R$id.java", R.id.class)
                + compare(DIR + "R$styleable.java", R.styleable.class);
        String given = read(DIR + "R.java");
        // Only the part of R.java from class drawable up to class integer is searched, so
        // constants of other classes are not matched.
        checked += compare(given.substring(given.indexOf("class drawable"), given.indexOf("class integer")), R.drawable.class);
        // More than 50 names must have been compared for the test to pass.
        assertTrue("names compared: " + checked, checked > 50);
    }

    @Test
    public void numericLiteralsNameTheirResources() {
        assertEquals(0x7f030027, R.layout.comment_list_item);
        assertEquals(0x7f030068, R.layout.setting_page_item);
        assertEquals(0x7f030069, R.layout.setting_view_item);
        assertEquals(0x7f03006a, R.layout.shop_realtime_data_view);
        assertEquals(0x7f0d002d, R.id.btPassChkSend);
        assertEquals(0x7f0d0031, R.id.btPassChkNext);
        assertEquals(0x7f0d0080, R.id.btPChkFinish);
        assertEquals(0x7f0d0041, R.id.rl_phone);
        assertEquals(0x7f0d0029, R.id.rl_phone_forget);
        assertEquals(0x7f020067, R.drawable.error_input_bg);
        assertEquals(2130837587, R.drawable.default_ptr_rotate);
        assertEquals(2130837643, R.drawable.ic_launcher);
    }

    private static int compare(String text, Class<?> generated) throws IOException, IllegalAccessException {
        // A path ending in .java is read from disk; any other text is searched as it is.
        if (text.endsWith(".java")) {
            text = read(text);
        }
        int count = 0;
        Matcher m = CONSTANT.matcher(text);
        while (m.find()) {
            if (!USED.contains(m.group(1))) {
                continue;
            }
            Field field;
            try {
                field = generated.getField(m.group(1));
            } catch (NoSuchFieldException e) {
                // Names the built R lacks, and fields that are not int, are skipped and not
                // counted.
                continue;
            }
            if (field.getType() != int.class) {
                continue;
            }
            // Long.decode reads both the 0x and the decimal form; the cast to int then gives the
            // same bits the int field holds.
            assertEquals(generated.getSimpleName() + "." + m.group(1), (int) Long.decode(m.group(2)).longValue(), field.getInt(null));
            count++;
        }
        return count;
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }
}
