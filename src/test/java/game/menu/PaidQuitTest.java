/*
 * Checks the paid quit path. With iap set, MicroEmulator's non-forced destroyApp is refused and a
 * confirmation Alert shows instead. Yes then ends the MIDlet, with the screen state at MAIN_MENU.
 */
package game.menu;

import static org.junit.Assert.*;

import game.menu.com.renderedideas.platform.GameMIDlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.midlet.MIDletStateChangeException;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PaidQuitTest {

    @Test
    public void thePhoneClosingTheGameAsksFirstAndYesEndsThePaidGameAtOnce() throws Exception {
        Phone.start(Phone.TOUCH);
        GameMIDlet.iap = true;
        try {
            // A non-forced destroy may refuse by throwing MIDletStateChangeException, and
            // returning normally fails the test.
            MIDletBridge.getMIDletAccess().destroyApp(false);
            fail("the MIDlet must stay");
        } catch (MIDletStateChangeException e) {
            // the menu's prompt decides
        }
        Phone.wait(4);
        assertTrue(Phone.current() instanceof Alert);
        Phone.press("SOFT2"); // Yes
        Phone.wait(4);
        assertEquals(ScreenState.MAIN_MENU, GameScreen.currentScreen.id);
        assertNotSame(GameMIDlet.instance, MIDletBridge.getCurrentMIDlet());
    }
}
