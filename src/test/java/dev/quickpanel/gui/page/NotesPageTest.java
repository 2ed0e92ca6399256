/*
 * Checks the Notes page. A draft of only blanks cannot be saved, a saved note keeps its line
 * breaks, notes list newest first, and Delete needs a confirming second press. Each test resets
 * the game and opens the Notes tab first.
 */
package dev.quickpanel.gui.page;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.quickpanel.Game;
import dev.quickpanel.data.Note;
import dev.quickpanel.data.NoteManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class NotesPageTest {

    @BeforeEach
    void reset() throws Exception {
        Game.reset();
        Game.openDashboard();
        Game.click("Notes");
    }

    @Test
    void createButNotAnEmptyDraft() throws Exception {
        Game.click("New");
        Game.type("  ");
        // Two spaces count as empty, so the warning shows and Save stores nothing.
        assertTrue(Game.frame().contains("Write a title or text"), Game.frame());
        Game.click("Save");
        assertEquals(0, NoteManager.count());

        // Clicking the placeholder focuses the body field; Enter there adds a newline to the text.
        Game.click("Write your note here");
        Game.type("iron");
        Game.key(GLFW.GLFW_KEY_ENTER);
        Game.type("gold");
        Game.click("Save");
        // The blank title is stripped; the text is kept as typed.
        assertEquals("", NoteManager.sorted().get(0).title);
        assertTrue(Game.read("notes.json").contains("\"text\": \"iron\\ngold\""), Game.read("notes.json"));
    }

    @Test
    void newestFirstAndDeleteOnTheSecondPress() {
        for (String title : new String[] {"Oldest", "Newest"}) {
            Note note = new Note();
            note.title = title;
            // created alone decides the order. Leaving through Settings and coming back makes the
            // page list the notes added behind it.
            note.created = title.equals("Oldest") ? 1_000_000 : 2_000_000;
            NoteManager.add(note);
        }
        Game.click("Settings");
        Game.click("Notes");
        String frame = Game.frame();
        assertTrue(frame.indexOf(" Newest\n") < frame.indexOf(" Oldest\n"), frame);

        Game.click("Oldest");
        // Delete only arms; the count stays 2 until Sure? is pressed.
        Game.click("Delete");
        assertEquals(2, NoteManager.count());
        Game.click("Sure?");
        assertEquals("Newest", NoteManager.sorted().get(0).title);
        assertEquals(1, NoteManager.count());
    }
}
