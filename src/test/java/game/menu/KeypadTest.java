/*
 * Drives the main menu on a keypad phone through the Phone helper, reading and writing the menu's
 * private pointer position by reflection. The tests run in name order on one shared game, so each
 * starts where the last ended: the pointer is moved, then the about screen is opened and left,
 * then the game is entered.
 */
package game.menu;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The main menu on a phone without touch: a pointer that keys move, select, and the play hint.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class KeypadTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start(Phone.KEYPAD);
    }

    /**
     * The returned Point is the menu's own object, so setting its x and y places the pointer
     * directly.
     */
    static Point pointer() throws Exception {
        return (Point) Phone.field(Phone.menu(), "pointerPosition");
    }

    @Test
    public void a_keysMoveThePointerOneDirectionAFrameWithinTheScreen() throws Exception {
        assertEquals(0xFFFFFF, Phone.pixel(90, 112)); // the pointer, drawn at the centre
        Phone.hold("RIGHT");
        Phone.wait(4);
        Phone.release("RIGHT");
        Phone.wait(1);
        // After release the pointer is right of 88 and stays there, while y stays 110: each frame
        // moves one direction only.
        int x = pointer().x;
        assertTrue(x > 88);
        Phone.wait(4);
        assertEquals(x, pointer().x);
        assertEquals(110, pointer().y);

        // With 4 and 2 held together the pointer reaches x 0 while y is still 110, so left takes
        // the frames while both are down; once 4 is released, up carries y to 0.
        Phone.hold("4");
        Phone.hold("2");
        Phone.wait(40);
        assertEquals(0, pointer().x);
        assertEquals(110, pointer().y); // left goes first
        Phone.release("4");
        Phone.wait(40);
        assertEquals(0, pointer().y);
        Phone.release("2");
    }

    @Test
    public void b_selectTapsAtThePointer() throws Exception {
        // On the lock button, so select opens the icon row.
        pointer().x = 8;
        pointer().y = 207;
        Phone.press("SELECT");
        assertTrue(Phone.shows(45, 208, 0x20E0A0)); // the row is open
        // 40,200 is the about icon; 5 acts as a tap at the pointer.
        pointer().x = 40;
        pointer().y = 200;
        Phone.press("5");
        assertTrue(Phone.menu() instanceof InfoMenu); // about
        Phone.press("SOFT2");
        assertTrue(Phone.shows(30, 30, 0x203060));
    }

    @Test
    public void c_theHintBlinksAndZeroPlays() throws Exception {
        boolean shown = false;
        boolean hidden = false;
        // Samples up to 60 times, 50 ms apart, until the hint has been seen both shown and hidden.
        for (int i = 0; i < 60 && !(shown && hidden); i++) {
            if (Phone.hintShown()) {
                shown = true;
            } else {
                hidden = true;
            }
            Thread.sleep(50);
        }
        assertTrue(shown && hidden);
        Phone.press("0");
        assertTrue(Phone.shows(30, 30, 0x000000));
        assertTrue(Phone.menu() instanceof GameplayStandIn);
    }
}
