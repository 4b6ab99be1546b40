/*
 * Checks the touch main menu by tapping points and reading screen pixels and the music player's
 * state. A MicroEmulator message listener appends every text the emulator reports, which includes
 * what the phone was asked to open, so the feedback and link tests search that log. Tests run in
 * name order on one shared game: the lock row, sound, feedback and links keep the same menu, about
 * and help swap in a new main menu, and the last test leaves for gameplay.
 */
package game.menu;

import static org.junit.Assert.*;

import game.menu.com.renderedideas.platform.Storage;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * The main menu's jobs on a touch phone, in the order a player meets them; the last one leaves
 * the menu for the game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest {
    /**
     * The main menu's background; shows(30, 30, BACKGROUND) is how the tests tell that the main
     * menu is back.
     */
    static final int BACKGROUND = 0x203060;
    /** What the phone was asked to open: MicroEmulator reports it. */
    static StringBuffer requests = new StringBuffer();

    @BeforeClass
    public static void start() throws Exception {
        Message.addListener(new MessageListener() {
            public void showMessage(final int level, final String title, final String text, final Throwable throwable) {
                requests.append(text).append('\n');
            }
        });
        Phone.start(Phone.TOUCH);
    }

    @Test
    public void a_startShowsTheMenuAndPlaysItsMusic() throws Exception {
        // Each colour at a fixed point identifies one part of the first frame, so the points hold
        // only for the screen size the tests run on.
        assertEquals(0x101830, Phone.pixel(100, 216)); // shadow
        assertEquals(0x808080, Phone.pixel(143, 150)); // lock menu image
        assertEquals(0xE0C020, Phone.pixel(8, 207)); // lock button
        assertEquals(0xD02020, Phone.pixel(170, 5)); // exit icon
        assertEquals(0x20C040, Phone.pixel(88, 110)); // play button
        assertEquals(Player.STARTED, Phone.music().getState());
    }

    @Test
    public void b_lockButtonSlidesTheIconsOutOneByOneAndTheLeftSoftKeyBack() throws Exception {
        Phone.tap(8, 207);
        assertFalse(Phone.pixel(130, 208) == 0xE020A0); // more games, still stacked
        // Pairs of x position and colour, one per icon in the row at y 208; the last one, at x
        // 130, is seen still missing just after the tap, so the icons come out in turn.
        int[] icons = {25, 0x20A0E0, 45, 0x20E0A0, 65, 0xA020E0, 85, 0x3050A0, 105, 0xF0F0F0, 130, 0xE020A0};
        for (int i = 0; i < icons.length; i += 2) {
            assertTrue(Phone.shows(icons[i], 208, icons[i + 1]));
        }
        assertEquals(0xE08020, Phone.pixel(8, 207)); // the open lock button
        // The left soft key closes the row: each icon spot at y 205 shows the background again and
        // the button returns to its closed colour.
        Phone.press("SOFT1");
        for (int i = 0; i < icons.length; i += 2) {
            assertTrue(Phone.shows(icons[i], 205, BACKGROUND));
        }
        assertEquals(0xE0C020, Phone.pixel(8, 207));
    }

    @Test
    public void c_soundIconTurnsSoundOffAndOnAndTheStartReadsItBack() throws Exception {
        Phone.tap(8, 207);
        assertTrue(Phone.shows(105, 208, 0xF0F0F0));
        // 103,200 is the sound icon; turning sound off leaves the player PREFETCHED rather than
        // closed and saves the string false.
        Phone.tap(103, 200);
        assertTrue(Phone.shows(105, 208, 0x606060));
        assertEquals(Player.PREFETCHED, Phone.music().getState());
        assertEquals("false", Storage.load("isSoundEnabled"));
        // Setting the flag true before reloading proves that loadSettings reads the stored false
        // back.
        GameManager.soundEnabled = true;
        GameManager.loadSettings();
        assertFalse(GameManager.soundEnabled);

        Phone.tap(103, 200);
        assertTrue(Phone.shows(105, 208, 0xF0F0F0));
        assertEquals(Player.STARTED, Phone.music().getState());
        assertEquals("true", Storage.load("isSoundEnabled"));
    }

    @Test
    public void d_feedbackIsSentAsMail() throws Exception {
        // 60,200 is the feedback icon; the form's first item is the text field.
        Phone.tap(60, 200);
        ((TextField) ((Form) Phone.current()).get(0)).setString("Great game");
        // Send puts the typed text into the mail URL as it stands, space included.
        Phone.press("SOFT2"); // Send
        Phone.wait(4);
        assertTrue(requests.toString(), requests.toString().indexOf("mailto:feedback@studio.example?body=Great game") >= 0);
        assertTrue(Phone.current() instanceof GameScreen);
    }

    @Test
    public void e_facebookAndMoreGamesAreHandedToThePhone() throws Exception {
        // Taps the two link icons; each URL is searched for with its trailing newline so that only
        // a whole entry matches.
        Phone.tap(80, 200);
        Phone.tap(125, 200);
        Phone.wait(4);
        assertTrue(requests.toString(), requests.toString().indexOf("http://www.facebook.com/ExampleStudio\n") >= 0);
        assertTrue(requests.toString(), requests.toString().indexOf("http://www.studio.example/moreapps.php\n") >= 0);
    }

    @Test
    public void f_musicPausesWhileTheGameIsHiddenAndTouchShowsNoHint() throws Exception {
        // On touch the hint stays hidden over 25 samples 50 ms apart.
        for (int i = 0; i < 25; i++) {
            assertFalse(Phone.hintShown());
            Thread.sleep(50);
        }
        Player music = Phone.music();
        // Waits up to 4 s until the media time, in microseconds, is between 0.5 and 1.5 s, so a
        // restart from zero would show as a smaller time after Back.
        for (int i = 0; i < 200 && (music.getMediaTime() < 500000 || music.getMediaTime() > 1500000); i++) {
            Thread.sleep(20); // early in the track, so that a restart would show
        }
        int requested = requests.length();
        Phone.tap(60, 200); // the feedback form hides the canvas
        // Hiding the canvas stops the player, leaving it PREFETCHED; showing the canvas again
        // resumes it no earlier than where it stopped.
        assertEquals(Player.PREFETCHED, music.getState());
        long pausedAt = music.getMediaTime();
        Phone.press("SOFT1"); // Back
        assertTrue(Phone.current() instanceof GameScreen);
        assertEquals(Player.STARTED, music.getState());
        assertTrue(music.getMediaTime() >= pausedAt);
        assertEquals(requested, requests.length()); // Back sends nothing
    }

    @Test
    public void g_aboutAndHelpOpenAndGoBackToANewMainMenu() throws Exception {
        Menu mainMenu = Phone.menu();
        Phone.tap(40, 200);
        assertTrue(Phone.shows(30, 30, 0x000000));
        // The about lines are the suite's name, vendor and version properties.
        String[] lines = (String[]) Phone.field(Phone.menu(), "lines");
        assertEquals("Game Example Studio Version 1.0", lines[0] + " " + lines[1] + " " + lines[2]);
        Phone.press("SOFT2");
        assertTrue(Phone.shows(30, 30, BACKGROUND));
        // Going back builds a new MainMenu object, not the one shown before.
        assertNotSame(mainMenu, Phone.menu());

        // 8,207 opens the row again, and 20,200 is the help icon.
        Phone.tap(8, 207);
        Phone.tap(20, 200);
        assertTrue(Phone.shows(30, 30, 0x000000));
        lines = (String[]) Phone.field(Phone.menu(), "lines");
        assertEquals("Play: tap the play button", lines[0]);
        Phone.tap(100, 100);
        assertTrue(Phone.shows(30, 30, BACKGROUND));
        assertTrue(Phone.menu() instanceof MainMenu);
    }

    @Test
    public void h_playRunsTheButtonThenLeavesForTheGame() throws Exception {
        Player music = Phone.music();
        // 88,110 is the play button; its press run, the lock1 image and the missing shadow appear
        // together.
        Phone.tap(88, 110);
        assertTrue(Phone.shows(88, 110, 0x107020)); // the button's press run
        assertEquals(0xC0C0C0, Phone.pixel(143, 150)); // lock1 menu image
        assertEquals(BACKGROUND, Phone.pixel(100, 216)); // the shadow is gone
        // Holding SOFT1 during the run must not reopen the menu, so menuOpen stays false.
        Phone.hold("SOFT1"); // ignored while exiting
        assertEquals(Boolean.FALSE, Phone.field(Phone.menu(), "menuOpen"));
        // By the end the music player is CLOSED and the state id is GAMEPLAY, the pending action
        // the play button hands over.
        assertEquals(Player.CLOSED, music.getState());
        assertTrue(Phone.shows(30, 30, 0x000000));
        assertTrue(Phone.menu() instanceof GameplayStandIn);
        assertEquals(ScreenState.GAMEPLAY, GameScreen.currentScreen.id);
    }
}
