/*
 * Checks DatabaseHandler under Robolectric's application context. Rows go into a table chosen by
 * an integer code and come back with every field through getAllQuestion and getQuestionById. The
 * tests also check that updateQuestion, deleteOrder and deleteTable, which name tables by string,
 * change only their target.
 */
package com.cyvanix.taraftartesti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvanix.taraftartesti.database.DatabaseHandler;
import com.cyvanix.taraftartesti.entity.MQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    /**
     * JUnit builds a fresh instance, and so a fresh handler, for each test; the tests start from
     * empty tables, as deleteTableEmptiesItAndInsertsStillWork asserts at its start.
     */
    private final DatabaseHandler handler = new DatabaseHandler(RuntimeEnvironment.getApplication());

    private static MQuestion question(String text) {
        // Questions differ only in their text, which the tests use to tell rows apart; the right
        // answer is always "c".
        return new MQuestion(0, "team", text, "a1", "b1", "c1", "d1", "c");
    }

    @Test
    public void eachCodeStoresAndReadsBackInItsOwnTable() {
        // These are the table names in code order, the same names the string-taking methods use
        // below: code 1 pairs with "fb" and code 2 with "bjk".
        String[] tables = {"gs", "fb", "bjk", "ts", "barce", "madrid"};
        for (int code = 0; code < 6; code++) {
            handler.addQuestion(question(tables[code]), code);
        }
        // Codes 9 and -1 lie outside 0 to 5; the count of 3 for code 5 (its own row plus these
        // two) shows that both land in code 5's table, and code 7 reads that same table.
        handler.addQuestion(question("also madrid"), 9);
        handler.addQuestion(question("negative"), -1);
        // Codes 0 to 4 each hold exactly the one row added for them, while code 5 is checked
        // separately because it also collected the out-of-range inserts.
        for (int code = 0; code < 5; code++) {
            List<MQuestion> stored = handler.getAllQuestion(code);
            assertEquals(1, stored.size());
            assertEquals(tables[code], stored.get(0).getQuestion());
        }
        assertEquals(3, handler.getAllQuestion(5).size());
        assertEquals(3, handler.getAllQuestion(7).size());

        // The id comes from a stored row, so this tests lookup by database id and that every field
        // survives the round trip.
        MQuestion read = handler.getQuestionById(handler.getAllQuestion(3).get(0).getId(), 3);
        assertEquals("ts", read.getQuestion());
        assertEquals("team", read.getTeam());
        assertEquals("a1", read.getA());
        assertEquals("d1", read.getD());
        assertEquals("c", read.getAnswer());
    }

    @Test
    public void updateAndDeleteTouchOnlyTheirRows() {
        handler.addQuestion(question("first"), 1);
        handler.addQuestion(question("second"), 1);
        List<MQuestion> stored = handler.getAllQuestion(1);
        MQuestion first = stored.get(0);
        first.setQuestion("changed");
        first.setAnswer("a");
        // updateQuestion reports one changed row, matched by the question's id in "fb", the table
        // behind code 1.
        assertEquals(1, handler.updateQuestion(first, "fb"));
        assertEquals("changed", handler.getQuestionById(first.getId(), 1).getQuestion());
        assertEquals("a", handler.getQuestionById(first.getId(), 1).getAnswer());
        // The untouched neighbour shows that the update matched by id rather than rewriting the
        // whole table.
        assertEquals("second", handler.getQuestionById(stored.get(1).getId(), 1).getQuestion());

        // deleteOrder also takes the table by name, and only the row with first's id is removed.
        handler.deleteOrder(first.getId(), "fb");
        List<MQuestion> left = handler.getAllQuestion(1);
        assertEquals(1, left.size());
        assertEquals("second", left.get(0).getQuestion());
    }

    @Test
    public void deleteTableEmptiesItAndInsertsStillWork() {
        assertTrue(handler.getAllQuestion(2).isEmpty());
        handler.addQuestion(question("one"), 2);
        handler.addQuestion(question("two"), 2);
        // Inserting after the table is emptied shows that deleteTable removes the rows while
        // inserts keep working.
        handler.deleteTable("bjk");
        assertTrue(handler.getAllQuestion(2).isEmpty());
        handler.addQuestion(question("three"), 2);
        assertEquals("three", handler.getAllQuestion(2).get(0).getQuestion());
    }
}
