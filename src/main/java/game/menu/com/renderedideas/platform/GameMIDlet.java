package game.menu.com.renderedideas.platform;

import game.menu.Dialogs;
import game.menu.GameManager;
import game.menu.GameScreen;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The MIDlet: the program's start. It shows the game canvas and the feedback form.
 */
public final class GameMIDlet extends MIDlet implements CommandListener {
    public static GameMIDlet instance;
    /** In-app purchase: whether the full game is bought. Nothing here sells it, so it stays false. */
    public static boolean iap;
    private GameScreen gameScreen;
    private TextField feedbackText;
    private Command sendCommand;

    public GameMIDlet() {
        // Set before startApp, so everything started from there can reach the MIDlet through
        // instance.
        GameMIDlet.instance = this;
    }

    protected final void startApp() {
        // startApp runs again after a pause. This guard keeps loading the settings and making the
        // canvas to the first call.
        if (this.gameScreen == null) {
            // Runs before the canvas is made, because its first frame opens a menu that draws with
            // the font.
            GameManager.loadSettings();
            this.gameScreen = new GameScreen();
        }
        Display.getDisplay(this).setCurrent(this.gameScreen);
    }

    protected final void pauseApp() {
    }

    /**
     * When the phone asks the game to close, the current menu is asked to quit and the MIDlet
     * stays; the menu's own prompt decides.
     */
    protected final void destroyApp(final boolean unconditional) throws MIDletStateChangeException {
        // Throwing refuses the request and keeps the MIDlet running. Only an unconditional request
        // stops the loop here.
        if (!unconditional) {
            this.gameScreen.quitMenu();
            throw new MIDletStateChangeException();
        }
        this.gameScreen.stop();
    }

    public final void exit() {
        // The loop stops before the MIDlet reports itself destroyed.
        this.gameScreen.stop();
        notifyDestroyed();
    }

    public final boolean isTouchSupported() {
        return this.gameScreen.hasPointerEvents();
    }

    public final void showFeedbackForm() {
        Form feedbackForm = new Form("Feedback");
        // At most 500 characters. A new form is made each time, and the fields refer to the latest
        // one.
        this.feedbackText = new TextField("Your feedback", "", 500, TextField.ANY);
        this.sendCommand = new Command("Send", Command.OK, 1);
        feedbackForm.append(this.feedbackText);
        feedbackForm.addCommand(this.sendCommand);
        feedbackForm.addCommand(new Command("Back", Command.BACK, 1));
        feedbackForm.setCommandListener(this);
        Display.getDisplay(this).setCurrent(feedbackForm);
    }

    public final void commandAction(final Command command, final Displayable displayable) {
        // Send mails the text as typed. Every other command, Back among them, only returns to the
        // canvas.
        if (command == this.sendCommand) {
            Dialogs.openUrl("mailto:feedback@studio.example?body=" + this.feedbackText.getString());
        }
        Display.getDisplay(this).setCurrent(this.gameScreen);
    }
}
