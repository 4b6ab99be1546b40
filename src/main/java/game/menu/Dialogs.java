package game.menu;

import game.menu.com.renderedideas.platform.GameMIDlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Prompts and links, handed to the phone.
 */
public final class Dialogs implements CommandListener {
    private Command yesCommand = new Command("Yes", Command.OK, 1);
    private Command answer;

    /**
     * Shows the question with Yes and No and waits for the answer, then shows the screen that was
     * there before. Returns whether the answer was Yes.
     */
    public static boolean confirm(final String title, final String text) {
        // A fresh listener for each prompt, so each answer is kept apart and compared against its
        // own Yes command.
        Dialogs dialogs = new Dialogs();
        Alert alert = new Alert(title, text, null, AlertType.CONFIRMATION);
        // The alert stays until a command is chosen; it never times out.
        alert.setTimeout(Alert.FOREVER);
        alert.addCommand(dialogs.yesCommand);
        alert.addCommand(new Command("No", Command.CANCEL, 1));
        alert.setCommandListener(dialogs);
        Display display = Display.getDisplay(GameMIDlet.instance);
        // Read before the alert replaces it, so the same screen comes back afterwards.
        Displayable previous = display.getCurrent();
        display.setCurrent(alert);
        synchronized (dialogs) {
            // The loop also covers wake-ups that bring no answer. The calling thread blocks here,
            // so it must not be the thread that delivers the phone's commands.
            while (dialogs.answer == null) {
                try {
                    dialogs.wait();
                } catch (InterruptedException e) {
                    return false;
                }
            }
        }
        display.setCurrent(previous);
        // Any command other than this Yes counts as No.
        return dialogs.answer == dialogs.yesCommand;
    }

    public final synchronized void commandAction(final Command command, final Displayable displayable) {
        this.answer = command;
        notifyAll();
    }

    /**
     * Hands the URL to the phone: its browser, mail or store.
     */
    public static void openUrl(final String url) {
        try {
            // A URL the phone cannot handle throws; the error is only printed and the caller is
            // not told.
            GameMIDlet.instance.platformRequest(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
