package game.menu;

import game.menu.com.renderedideas.platform.GameMIDlet;

import java.util.Enumeration;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * The tests' hands on the phone: starts the suite in MicroEmulator without a display, presses its
 * buttons, taps its screen and reads what it shows. The screen is MicroEmulator's default 176x220.
 */
final class Phone {
    static final String TOUCH = "org/microemu/device/default/device.xml";
    static final String KEYPAD = "org/microemu/device/default/keypad.xml";

    /** Starts the suite on the device that the descriptor describes. */
    static void start(final String device) throws Exception {
        String jad = "target/classes/META-INF/MANIFEST.MF";
        // The manifest stands in for the JAD, so the suite reads its properties from the build.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "--device", device, GameMIDlet.class.getName(), "--propertiesjad", jad});
        // The colour at (2, 2) is taken as the sign that the main menu has drawn. Without it,
        // tests would press buttons before there is a menu.
        if (!shows(2, 2, 0x203060)) {
            throw new IllegalStateException("The main menu did not show");
        }
    }

    static void wait(final int frames) throws InterruptedException {
        // One frame is 50 ms, plus 100 ms slack: wait(4) sleeps 300 ms.
        Thread.sleep(frames * 50L + 100);
    }

    private static J2SEButton button(final String name) {
        for (Enumeration e = DeviceFactory.getDevice().getButtons().elements(); e.hasMoreElements();) {
            J2SEButton button = (J2SEButton) e.nextElement();
            if (button.getName().equals(name)) {
                return button;
            }
        }
        // An unknown name fails at once, so a typo can't pass as a press that did nothing.
        throw new IllegalArgumentException(name);
    }

    private static J2SEInputMethod input() {
        return (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
    }

    static void hold(final String name) {
        // '\0' means the button carries no character.
        input().buttonPressed(button(name), '\0');
    }

    static void release(final String name) {
        input().buttonReleased(button(name), '\0');
    }

    /** Presses and releases a button: SOFT1, SOFT2, UP, DOWN, LEFT, RIGHT, SELECT, 0 to 9. */
    static void press(final String name) throws InterruptedException {
        hold(name);
        wait(1);
        release(name);
        wait(2);
    }

    static void tap(final int x, final int y) throws InterruptedException {
        input().pointerPressed(x, y);
        // Press and release at the same point, so there is no drag.
        input().pointerReleased(x, y);
        wait(2);
    }

    /** What the screen shows in a rectangle, as 0xRRGGBB colours row by row. */
    static int[] screen(final int x, final int y, final int width, final int height) {
        // The size matches the default screen. A larger device would be clipped.
        Image screen = Image.createImage(176, 220);
        MIDletBridge.getMIDletAccess().getDisplayAccess().paint(screen.getGraphics());
        int[] rgb = new int[width * height];
        screen.getRGB(rgb, 0, width, x, y, width, height);
        for (int i = 0; i < rgb.length; i++) {
            // getRGB returns ARGB. Dropping alpha lets callers compare against 0xRRGGBB.
            rgb[i] &= 0xFFFFFF;
        }
        return rgb;
    }

    static int pixel(final int x, final int y) {
        return screen(x, y, 1, 1)[0];
    }

    /** Waits up to three seconds for the screen to show colour at (x, y). */
    static boolean shows(final int x, final int y, final int colour) throws InterruptedException {
        // 60 tries of 50 ms give the three seconds.
        for (int i = 0; i < 60; i++) {
            if (pixel(x, y) == colour) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Whether white text shows where the play hint goes, at 85% of the screen's height. */
    static boolean hintShown() {
        // 85% of 220 is 187; the band is 14 rows tall across the full width.
        int[] rgb = screen(0, 187, 176, 14);
        for (int i = 0; i < rgb.length; i++) {
            if (rgb[i] == 0xFFFFFF) {
                return true;
            }
        }
        return false;
    }

    static Displayable current() {
        return Display.getDisplay(GameMIDlet.instance).getCurrent();
    }

    /** Reads a private field: what the screen can't show. */
    static Object field(final Object owner, final String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static Menu menu() throws Exception {
        return (Menu) field(field(GameMIDlet.instance, "gameScreen"), "menu");
    }

    /** The main menu's music player. */
    static Player music() throws Exception {
        return (Player) field(field(menu(), "menuMusic"), "player");
    }
}
