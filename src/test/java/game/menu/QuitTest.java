/*
 * Walks the unpaid quit flow: the exit icon opens a give-up Alert, and No returns to the game
 * screen's main menu. The right soft key reopens the Alert, where Yes stores the controller
 * setting and ends the MIDlet in UNPAID_EXIT.
 */
package game.menu;

import static org.junit.Assert.*;

import game.menu.com.renderedideas.platform.GameMIDlet;
import game.menu.com.renderedideas.platform.Storage;

import javax.microedition.lcdui.Alert;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class QuitTest {

    @Test(timeout = 30000)
    public void noKeepsTheMenuAndYesSavesTheControllerSettingAndEndsTheUnpaidGame() throws Exception {
        Phone.start(Phone.TOUCH);
        Phone.tap(170, 5); // exit icon
        assertEquals("Do you really want to give up??", ((Alert) Phone.current()).getString());
        ((GameScreen) Phone.field(GameMIDlet.instance, "gameScreen")).pointerReleased(170, 5); // a late release
        Phone.press("SOFT1"); // No
        Phone.wait(4);
        assertTrue(Phone.current() instanceof GameScreen);
        assertTrue(Phone.menu() instanceof MainMenu);

        GameManager.currentControllerSetting = 3;
        Phone.press("SOFT2"); // right soft key: the prompt again
        assertTrue(Phone.current() instanceof Alert);
        Phone.press("SOFT2"); // Yes
        Phone.wait(4);
        assertEquals("3", Storage.load("currentControllerSetting"));
        // Zeroing the setting first proves that loadSettings reads the 3 back from Storage, rather
        // than the value simply staying in memory.
        GameManager.currentControllerSetting = 0;
        GameManager.loadSettings();
        assertEquals(3, GameManager.currentControllerSetting);
        assertEquals(ScreenState.UNPAID_EXIT, GameScreen.currentScreen.id);
        assertNotSame(GameMIDlet.instance, MIDletBridge.getCurrentMIDlet());
    }
}
