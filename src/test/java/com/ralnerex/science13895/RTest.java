/*
 * Reflects over every class nested in R and checks that each resource id is unique and that its
 * upper 16 bits match the prefix listed for that resource type. It also pins one layout id and the
 * sum of all ids, so any renumbering shows up.
 */
package com.ralnerex.science13895;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    /**
     * A nested class missing here makes get return null, and the int cast then throws on unboxing.
     */
    private static final Map<String, Integer> TYPE_RANGES = Map.of(
            "color", 0x7f05, "drawable", 0x7f07, "id", 0x7f08, "layout", 0x7f0b,
            "mipmap", 0x7f0d, "string", 0x7f0f, "style", 0x7f10, "xml", 0x7f12);

    @Test
    public void idsStayUniqueUnchangedAndInTheirTypesRange() throws Exception {
        assertEquals(0x7f0b001c, R.layout.activity_main);
        Set<Integer> ids = new HashSet<>();
        // This is a long because a sum of many ids near 0x7f000000 would overflow an int.
        long sum = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                // The unsigned shift keeps only the top half, so 0x7f0b001c gives 0x7f0b, the
                // layout prefix.
                assertEquals(name, (int) TYPE_RANGES.get(type.getSimpleName()), id >>> 16);
                // Set.add returns false when the id was already seen.
                assertTrue("duplicate " + name, ids.add(id));
                sum += id;
            }
        }
        assertEquals("sum of all ids", 42628681734L, sum);
    }
}
