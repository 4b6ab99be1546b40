/*
 * Runs the title menu: each update applies the held direction keys to an on-screen pointer, slides
 * six option icons out from or back into a lock button, works out which icons to show, and handles
 * a pending quit confirmation. Each paint draws that state; pointerPressed turns taps, or key
 * presses at the pointer position, into actions. Starting play sets the static exit flag, which
 * blocks further input, slides the shadow away and swaps the lock image. Every sound object may be
 * null after a failed load and is checked before use. unload clears the state, so no other method
 * can be called after it.
 */
package game.menu;

import game.menu.com.renderedideas.platform.GameMIDlet;
import game.menu.com.renderedideas.platform.Sound;
import game.menu.com.renderedideas.platform.Sprite;
import game.menu.com.renderedideas.platform.Storage;

import javax.microedition.lcdui.Graphics;

public final class MainMenu extends Menu {
    private Sprite helpIcon;
    private Sprite aboutIcon;
    private Sprite lock1Button;
    private Sprite lockButton;
    private Sprite feedbackIcon;
    private Sprite facebookIcon;
    private Sprite moreGamesIcon;

    private Sprite exitIcon;
    private Sprite lockMenuImage;
    private Sprite lock1MenuImage;
    private Sprite shadowImage;
    private Sprite menuBackground;
    private Sprite soundOnIcon;
    private Sprite soundOffIcon;
    /**
     * True while the icons should slide out toward their targets; false makes them slide back to
     * hiddenPos.
     */
    private boolean menuOpen;
    private Sprite mousePointer;
    /**
     * Top-left of the pointer sprite. It moves only from held direction keys and is clamped to the
     * screen in update.
     */
    private Point pointerPosition;
    /**
     * Pixels the pointer moves per update, two percent of screen height.
     */
    private int pointerSpeed;
    /**
     * Set on key press and cleared on release. update reads them in the order left, right, up,
     * down, so only one axis moves per frame.
     */
    private boolean leftHeld;
    private boolean rightHeld;
    private boolean upHeld;
    private boolean downHeld;
    /**
     * Current positions of the sliding icons. All start at hiddenPos and only their x changes.
     */
    private Point helpPos;
    private Point aboutPos;
    /**
     * Resting point of the collapsed icons and the place where the lock button is drawn. It is
     * also the base of the lock button's hit box.
     */
    private Point hiddenPos;
    private Point feedbackPos;
    private Point facebookPos;
    private Point moreGamesPos;
    private Point soundPos;
    private Point lockMenuPos;
    private Point menuPos;
    private Point shadowPos;
    /**
     * Open positions of the icons. Hit tests use these rather than the current positions, so a tap
     * lands on an icon's final place even mid-slide.
     */
    private Point helpTargetPos;
    private Point aboutTargetPos;
    private Point feedbackTargetPos;
    private Point facebookTargetPos;
    private Point moreGamesTargetPos;
    private Point soundTargetPos;
    private Point exitPos;
    /**
     * Pixels an icon moves per update while sliding, four percent of screen height.
     */
    private int slideStep;
    public static Sound policeSirenMusic;
    /**
     * Static, so the value is shared across instances. The constructor and unload reset it so a
     * new menu does not start in the exit state.
     */
    private static boolean isExiting;
    /**
     * Recomputed every update from the relative order of the icon positions. paint reads them only
     * after update has run.
     */
    private boolean moreGamesVisible;
    private boolean soundVisible;
    private boolean facebookVisible;
    private boolean feedbackVisible;
    private boolean aboutVisible;
    private boolean helpVisible;
    private MenuHelper menuHelper;
    /**
     * Set by a tap on the exit icon, a key or quitMenu. The next update acts on it.
     */
    private boolean quitRequested;
    /**
     * Drives the blinking hint: update starts a cycle when this is false, and paint clears it once
     * the cycle is over.
     */
    private boolean hintVisible = false;
    private long hintStartTime;
    private long currentTime;
    private Sound menuMusic;

    MainMenu() {
        // On a 320-pixel-high screen: (320 << 1) / 100 = 6 pixels per frame for the pointer, and
        // (320 << 2) / 100 = 12 for slides.
        this.pointerSpeed = (GameScreen.screenHeight << 1) / 100;
        this.slideStep = (GameScreen.screenHeight << 2) / 100;
        MainMenu.isExiting = false;
        this.menuOpen = false;

        this.aboutIcon = new Sprite("/images/menu/about.png");
        this.facebookIcon = new Sprite("/images/menu/facebook.png");
        this.feedbackIcon = new Sprite("/images/menu/feedback.png");
        this.helpIcon = new Sprite("/images/menu/help.png");
        this.moreGamesIcon = new Sprite("/images/menu/more_games.png");
        this.mousePointer = new Sprite("/images/mouse_pointer.png");
        this.lockMenuImage = new Sprite("/images/menu/lock_menu.png");
        this.lock1MenuImage = new Sprite("/images/menu/lock1_menu.png");
        this.lock1Button = new Sprite("/images/menu/lock1_button.png");
        this.lockButton = new Sprite("/images/menu/lock_button.png");
        this.menuBackground = new Sprite("/images/menu/menu.png");
        this.shadowImage = new Sprite("/images/menu/shadow.png");
        this.soundOnIcon = new Sprite("/images/menu/sound_on.png");
        this.soundOffIcon = new Sprite("/images/menu/sound_off.png");

        this.exitIcon = new Sprite("/images/menu/exit.png");

        // A failure here leaves the music fields null. Every later use is null-checked, so the
        // menu runs silently instead of failing.
        try {
            MainMenu.policeSirenMusic = new Sound(100, "/music/police_siren", -1);

            this.menuMusic = new Sound(100, "/music/menu", -1);


        } catch (Exception e) {
            e.printStackTrace();
        }
        this.menuHelper = new MenuHelper();

        pointerPosition = new Point(GameScreen.screenWidth / 2, GameScreen.screenHeight / 2);
        // hiddenPos sits two percent in from the left and just above the bottom two percent. With
        // a 240x320 screen and a 30-pixel lock button, that is (4, 283).
        this.hiddenPos = new Point((GameScreen.screenWidth << 1) / 100, GameScreen.screenHeight * 98 / 100 - this.lockButton.getHeight());
        helpPos = new Point((GameScreen.screenWidth << 1) / 100, GameScreen.screenHeight * 98 / 100 - this.lockButton.getHeight());
        aboutPos = new Point((GameScreen.screenWidth << 1) / 100, GameScreen.screenHeight * 98 / 100 - this.lockButton.getHeight());
        feedbackPos = new Point((GameScreen.screenWidth << 1) / 100, GameScreen.screenHeight * 98 / 100 - this.lockButton.getHeight());
        facebookPos = new Point((GameScreen.screenWidth << 1) / 100, GameScreen.screenHeight * 98 / 100 - this.lockButton.getHeight());
        moreGamesPos = new Point((GameScreen.screenWidth << 1) / 100, GameScreen.screenHeight * 98 / 100 - this.lockButton.getHeight());
        soundPos = new Point((GameScreen.screenWidth << 1) / 100, GameScreen.screenHeight * 98 / 100 - this.lockButton.getHeight());
        lockMenuPos = new Point(GameScreen.screenWidth * 90 / 100, GameScreen.screenHeight * 75 / 100);
        // Each target is at its percentage of screen width minus the icon width, so the icon's
        // right edge lands there. Help at 15% of 240 with a 20-pixel icon gives x = 16.
        helpTargetPos = new Point(GameScreen.screenWidth * 15 / 100 - this.helpIcon.getWidth(), GameScreen.screenHeight * 98 / 100 - this.helpIcon.getHeight());
        aboutTargetPos = new Point(GameScreen.screenWidth * 27 / 100 - this.aboutIcon.getWidth(), GameScreen.screenHeight * 98 / 100 - this.aboutIcon.getHeight());
        feedbackTargetPos = new Point(GameScreen.screenWidth * 39 / 100 - this.feedbackIcon.getWidth(), GameScreen.screenHeight * 98 / 100 - this.feedbackIcon.getHeight());
        facebookTargetPos = new Point(GameScreen.screenWidth * 51 / 100 - this.facebookIcon.getWidth(), GameScreen.screenHeight * 98 / 100 - this.facebookIcon.getHeight());
        soundTargetPos = new Point(GameScreen.screenWidth * 63 / 100 - this.soundOnIcon.getWidth(), GameScreen.screenHeight * 98 / 100 - this.soundOnIcon.getHeight());
        moreGamesTargetPos = new Point(GameScreen.screenWidth * 75 / 100 - this.moreGamesIcon.getWidth(), GameScreen.screenHeight * 98 / 100 - this.moreGamesIcon.getHeight());
        // Puts the exit icon flush with the top-right corner.
        exitPos = new Point(GameScreen.screenWidth - this.exitIcon.getWidth(), 0);
        // The shadow starts at mid-width along the bottom edge. update moves it only during the
        // exit.
        shadowPos = new Point(GameScreen.screenWidth * 50 / 100, GameScreen.screenHeight - this.shadowImage.getHeight());
        menuPos = new Point(0, 0);

        // Music starts only if sound is on and the load succeeded. Toggling sound later restarts
        // or stops it in pointerPressed.
        if (GameManager.soundEnabled && menuMusic != null) {
            menuMusic.play();
        }
    }


    public final void update() {
        // The confirm result decides the outcome. A refusal clears the flag, so the question is
        // asked once per request.
        if (quitRequested) {
            if (Dialogs.confirm("Alert!", "Do you really want to give up??")) {

                // Saves the controller setting as a string before leaving. Then the code either
                // switches to screen state 102 or exits, depending on GameMIDlet.iap.
                Storage.save("currentControllerSetting", GameManager.currentControllerSetting + "");

                if (!GameMIDlet.iap) {
                    GameScreen.currentScreen = new ScreenState(102);
                } else {
                    GameMIDlet.instance.exit();
                }
                return;
            } else {
                quitRequested = false;
            }
        }

        // The else-if chain gives left priority over right, and horizontal over vertical, when
        // several keys are held.
        if (leftHeld) {
            pointerPosition.x -= pointerSpeed;

            if (pointerPosition.x < 0) {
                pointerPosition.x = 0;
            }

        } else if (rightHeld) {
            pointerPosition.x += pointerSpeed;

            // Clamps so the whole sprite stays on screen. With a 240-wide screen and a 12-wide
            // pointer, x never exceeds 228.
            if (pointerPosition.x >= GameScreen.screenWidth - mousePointer.getWidth()) {
                pointerPosition.x = GameScreen.screenWidth - mousePointer.getWidth();
            }

        } else if (upHeld) {
            pointerPosition.y -= pointerSpeed;

            if (pointerPosition.y < 0) {
                pointerPosition.y = 0;
            }

        } else if (downHeld) {
            pointerPosition.y += pointerSpeed;

            if (pointerPosition.y >= GameScreen.screenHeight - mousePointer.getHeight()) {
                pointerPosition.y = GameScreen.screenHeight - mousePointer.getHeight();
            }

        }

        // During the exit the shadow drifts right by three slide steps and down by half a step per
        // frame, for example 36 and 6 pixels at slideStep 12.
        if (isExiting) {
            shadowPos.x += slideStep * 3;
            shadowPos.y += slideStep / 2;

        }
        // Each icon moves a whole slideStep until it reaches or passes its target, so it can
        // overshoot by up to slideStep - 1. From x = 4 toward a target of 16 with step 12, it
        // stops exactly at 16.
        if (menuOpen) {

            if (helpPos.x < helpTargetPos.x) {
                helpPos.x += slideStep;
            }
            if (aboutPos.x < aboutTargetPos.x) {
                aboutPos.x += slideStep;
            }
            if (feedbackPos.x < feedbackTargetPos.x) {
                feedbackPos.x += slideStep;
            }
            if (facebookPos.x < facebookTargetPos.x) {
                facebookPos.x += slideStep;
            }
            if (soundPos.x < soundTargetPos.x) {
                soundPos.x += slideStep;
            }
            if (moreGamesPos.x < moreGamesTargetPos.x) {
                moreGamesPos.x += slideStep;
            }

        } else {
            // The collapse mirrors the opening, stepping back until each icon is at or left of
            // hiddenPos.
            if (helpPos.x > hiddenPos.x) {
                helpPos.x -= slideStep;
            }
            if (aboutPos.x > hiddenPos.x) {
                aboutPos.x -= slideStep;
            }
            if (feedbackPos.x > hiddenPos.x) {
                feedbackPos.x -= slideStep;
            }
            if (facebookPos.x > hiddenPos.x) {
                facebookPos.x -= slideStep;
            }
            if (soundPos.x > hiddenPos.x) {
                soundPos.x -= slideStep;
            }
            if (moreGamesPos.x > hiddenPos.x) {
                moreGamesPos.x -= slideStep;
            }
        }

        // An icon is shown only once it has moved strictly right of the icon before it in the row,
        // and help is compared with hiddenPos. All icons start at hiddenPos, so all are hidden
        // until the first slide step.
        if (moreGamesPos.x <= soundPos.x) {
            moreGamesVisible = false;
        } else {
            moreGamesVisible = true;
        }
        if (soundPos.x <= facebookPos.x) {
            soundVisible = false;
        } else {
            soundVisible = true;
        }
        if (facebookPos.x <= feedbackPos.x) {
            facebookVisible = false;
        } else {
            facebookVisible = true;
        }

        if (feedbackPos.x <= aboutPos.x) {
            feedbackVisible = false;
        } else {
            feedbackVisible = true;
        }

        if (aboutPos.x <= helpPos.x) {
            aboutVisible = false;
        } else {
            aboutVisible = true;
        }

        // Help is the first in the row, so its reference is the resting point itself.
        if (helpPos.x <= hiddenPos.x) {
            helpVisible = false;
        } else {
            helpVisible = true;
        }

        // The helper is updated after the icons, each frame, as long as it exists.
        if (menuHelper != null) {
            this.menuHelper.update();
        }

        // Restarts the hint timer on the first frame after paint has ended the previous cycle.
        if (!hintVisible) {
            hintStartTime = System.currentTimeMillis();
            hintVisible = true;
        }
    }

    public final void paint(final Graphics graphics) {
        // Draw order sets layering: background, shadow and lock art, icons, lock button, exit
        // icon, helper, then the hint and pointer on top.
        Sprite.draw(graphics, this.menuBackground, this.menuPos.x, this.menuPos.y);

        // The shadow and the idle lock image are drawn only before the exit starts. After that,
        // the other lock image replaces them.
        if (!MainMenu.isExiting) {
            Sprite.draw(graphics, this.shadowImage, this.shadowPos.x, this.shadowPos.y);
            Sprite.draw(graphics, this.lockMenuImage, this.lockMenuPos.x - this.lockMenuImage.getWidth(), this.lockMenuPos.y - this.lockMenuImage.getHeight());
        } else {
            Sprite.draw(graphics, this.lock1MenuImage, this.lockMenuPos.x - this.lockMenuImage.getWidth(), this.lockMenuPos.y - this.lock1MenuImage.getHeight());
        }


        if (menuOpen) {

            if (moreGamesVisible) {
                Sprite.draw(graphics, this.moreGamesIcon, moreGamesPos.x, moreGamesPos.y);
            }
            if (soundVisible) {
                if (GameManager.soundEnabled) {
                    Sprite.draw(graphics, this.soundOnIcon, soundPos.x, soundPos.y);

                } else {
                    Sprite.draw(graphics, this.soundOffIcon, soundPos.x, soundPos.y);

                }

            }
            if (facebookVisible) {
                Sprite.draw(graphics, this.facebookIcon, facebookPos.x, facebookPos.y);

            }
            if (feedbackVisible) {
                Sprite.draw(graphics, this.feedbackIcon, feedbackPos.x, feedbackPos.y);

            }
            if (aboutVisible) {
                Sprite.draw(graphics, this.aboutIcon, aboutPos.x, aboutPos.y);

            }
            if (helpVisible) {
                Sprite.draw(graphics, this.helpIcon, helpPos.x, helpPos.y);
            }
            // The lock button art shows whether the row is open: lock1Button when open, lockButton
            // when closed. Both are drawn at hiddenPos.
            Sprite.draw(graphics, this.lock1Button, this.hiddenPos.x, this.hiddenPos.y);
        } else {

            if (moreGamesVisible) {
                Sprite.draw(graphics, this.moreGamesIcon, moreGamesPos.x, moreGamesPos.y);
            }
            if (soundVisible) {
                if (GameManager.soundEnabled) {
                    Sprite.draw(graphics, this.soundOnIcon, soundPos.x, soundPos.y);

                } else {
                    Sprite.draw(graphics, this.soundOffIcon, soundPos.x, soundPos.y);
                }

            }
            if (feedbackVisible) {
                Sprite.draw(graphics, this.feedbackIcon, feedbackPos.x, feedbackPos.y);

            }
            if (aboutVisible) {
                Sprite.draw(graphics, this.aboutIcon, aboutPos.x, aboutPos.y);

            }
            if (facebookVisible) {
                Sprite.draw(graphics, this.facebookIcon, facebookPos.x, facebookPos.y);

            }
            if (helpVisible) {
                Sprite.draw(graphics, this.helpIcon, helpPos.x, helpPos.y);
            }
            Sprite.draw(graphics, this.lockButton, this.hiddenPos.x, this.hiddenPos.y);
        }

        Sprite.draw(graphics, this.exitIcon, this.exitPos.x, this.exitPos.y);

        // Drawn after the icons so the helper's play button overlaps them.
        this.menuHelper.paint(graphics);

        // The pointer and text hint appear only on devices without touch, where keys steer the
        // pointer.
        if (!GameMIDlet.instance.isTouchSupported()) {

            // Blink the play hint: shown after 700 ms, cycle restarts after 1050 ms
            if (hintVisible) {
                currentTime = System.currentTimeMillis();
                if (currentTime > (hintStartTime + 700) && !isExiting) {
                    GameManager.font.draw("Press 0 to play", graphics, GameScreen.screenWidth / 2 - GameManager.font.stringWidth("Press 0 to play") / 2, GameScreen.screenHeight * 85 / 100);
                }
                if (currentTime > (hintStartTime + 1050)) {
                    hintVisible = false;
                }
            }

            // Drawn last so the pointer stays above everything else.
            Sprite.draw(graphics, this.mousePointer, this.pointerPosition.x, this.pointerPosition.y);
        }
    }

    public final void keyPressed(final int key) {
        // Once play has started, presses are ignored. keyReleased still runs, so held flags can
        // still be cleared.
        if (MainMenu.isExiting) {
            return;
        }
        switch (key) {
            // Each direction accepts two key codes. Press sets the flag and keyReleased clears it.
            case 107:
            case 116: {
                this.leftHeld = true;
                break;
            }

            case 109:
            case 117: {
                this.rightHeld = true;
                break;
            }

            case 105:
            case 114: {
                this.upHeld = true;
                break;
            }

            case 111:
            case 115: {
                this.downHeld = true;
                break;
            }

            // Selection keys reuse the touch hit tests at the pointer position, passing -1 as the
            // pointer id.
            case 110:
            case 103: {
                this.pointerPressed(-1, this.pointerPosition.x, this.pointerPosition.y);
                break;
            }
            // Starts play without a hit test. It follows the same steps as a tap on the play
            // button in pointerPressed.
            case 113: {
                if (GameManager.soundEnabled && GameManager.clickSound != null) {
                    GameManager.clickSound.play();
                }

                if (menuMusic != null) {
                    this.menuMusic.stop();
                    this.menuMusic.release();
                    this.menuMusic = null;
                }
                MainMenu.isExiting = true;
                if (!this.menuHelper.isDone) {
                    this.menuHelper.playButton.play(1, false, 1);
                } else {
                    this.menuHelper.stop();
                }
                break;
            }

            // Opens or closes the icon row directly. update performs the slide.
            case 102: {
                this.menuOpen = !this.menuOpen;
                break;
            }

            // Only flags the request, because the confirmation is shown from update.
            case 101: {
                this.quitRequested = true;
                break;
            }
        }

    }

    public final void keyReleased(final int key) {
        // Mirrors the direction codes of keyPressed. Other keys are ignored.
        switch (key) {
            case 107:
            case 116: {
                this.leftHeld = false;
                break;
            }

            case 109:
            case 117: {
                this.rightHeld = false;
                break;
            }

            case 105:
            case 114: {
                this.upHeld = false;
                break;
            }

            case 111:
            case 115: {
                this.downHeld = false;
                break;
            }
        }

    }

    /**
     * Two independent checks run in turn. First comes one of play, lock button or exit; then, if
     * the row is open, one of the six icons. A lock tap that opens the row is therefore followed
     * in the same call by the icon checks.
     */
    public final void pointerPressed(final int id, final int x, final int y) {
        if (MainMenu.isExiting) {
            return;
        }
        // The play hit box is centred on playPosition with the play button's full width and
        // height. The bounds are strict, so a tap exactly on an edge misses.
        if (x > menuHelper.playPosition.x - menuHelper.playButton.getWidth() / 2 && x < menuHelper.playPosition.x + menuHelper.playButton.getWidth() / 2 && y > menuHelper.playPosition.y - menuHelper.playButton.getHeight() / 2 && y < menuHelper.playPosition.y + menuHelper.playButton.getHeight() / 2) {
            if (GameManager.soundEnabled && GameManager.clickSound != null) {
                GameManager.clickSound.play();
            }

            // Music is stopped and released before the exit starts, and the field is nulled so the
            // other methods skip it.
            if (menuMusic != null) {
                this.menuMusic.stop();
                this.menuMusic.release();
                this.menuMusic = null;
            }
            MainMenu.isExiting = true;
            // If the helper has not finished, it plays the button animation once; otherwise the
            // helper is stopped.
            if (!this.menuHelper.isDone) {
                this.menuHelper.playButton.play(1, false, 1);
            } else {
                this.menuHelper.stop();
            }
        } else if (x > this.hiddenPos.x && x < this.hiddenPos.x + this.lock1Button.getWidth() * 120 / 100 && y > this.hiddenPos.y - this.lockButton.getHeight() && y < this.hiddenPos.y + this.lockButton.getHeight()) {
            // The lock hit box extends 120% of the button width right of hiddenPos and one button
            // height above and below hiddenPos.y.
            if (GameManager.soundEnabled && GameManager.clickSound != null) {
                GameManager.clickSound.play();
            }
            this.menuOpen = !this.menuOpen;
        } else if (x > this.exitPos.x - this.exitIcon.getHeight() && x < this.exitPos.x + this.exitIcon.getHeight() && y > this.exitPos.y && y < this.exitPos.y + (this.exitIcon.getHeight() << 1)) {
            // The exit box uses the icon height for both axes: one height either side of exitPos.x
            // and two heights downward from the top.
            if (GameManager.soundEnabled && GameManager.clickSound != null) {
                GameManager.clickSound.play();
            }
            this.quitRequested = true;
        }

        // Icons respond only while the row is open. The first match in the else-if chain wins.
        if (menuOpen) {
            // Each icon box runs from 20% of its width left of the target to 120% right, and one
            // height above and below. A 20-pixel icon at x = 16 accepts x in (12, 40).
            if (x > soundTargetPos.x - soundOnIcon.getWidth() * 20 / 100 && x < soundTargetPos.x + soundOnIcon.getWidth() * 120 / 100 && y > soundTargetPos.y - soundOnIcon.getHeight() && y < soundTargetPos.y + soundOnIcon.getHeight()) {
                // The new setting is saved as "true" or "false" before the sounds are started or
                // stopped to match it.
                GameManager.soundEnabled = !GameManager.soundEnabled;
                Storage.save("isSoundEnabled", GameManager.soundEnabled + "");
                if (GameManager.soundEnabled) {
                    if (GameManager.clickSound != null) {
                        GameManager.clickSound.play();
                    }
                    if (menuMusic != null) {
                        this.menuMusic.play();
                    }

                } else {
                    // When sound is turned off, the click sound is stopped instead of played.
                    if (GameManager.clickSound != null) {
                        GameManager.clickSound.stop();
                    }

                    if (menuMusic != null) {
                        this.menuMusic.stop();
                    }
                }
            } else if (x > feedbackTargetPos.x - feedbackIcon.getWidth() * 20 / 100 && x < feedbackTargetPos.x + feedbackIcon.getWidth() * 120 / 100 && y > feedbackTargetPos.y - feedbackIcon.getHeight() && y < feedbackTargetPos.y + feedbackIcon.getHeight()) {
                if (GameManager.soundEnabled && GameManager.clickSound != null) {
                    GameManager.clickSound.play();
                }
                // Opens the feedback form through the platform instance.
                GameMIDlet.instance.showFeedbackForm();
            } else if (x > aboutTargetPos.x - aboutIcon.getWidth() * 20 / 100 && x < aboutTargetPos.x + aboutIcon.getWidth() * 120 / 100 && y > aboutTargetPos.y - aboutIcon.getHeight() && y < aboutTargetPos.y + aboutIcon.getHeight()) {
                if (GameManager.soundEnabled && GameManager.clickSound != null) {
                    GameManager.clickSound.play();
                }
                GameManager.openScreen(ScreenState.ABOUT);
            } else if (x > facebookTargetPos.x - facebookIcon.getWidth() * 20 / 100 && x < facebookTargetPos.x + facebookIcon.getWidth() * 120 / 100 && y > facebookTargetPos.y - facebookIcon.getHeight() && y < facebookTargetPos.y + facebookIcon.getHeight()) {
                if (GameManager.soundEnabled && GameManager.clickSound != null) {
                    GameManager.clickSound.play();
                }
                // Opens an external web page through Dialogs; the menu keeps its state.
                Dialogs.openUrl("http://www.facebook.com/ExampleStudio");
            } else if (x > helpTargetPos.x - helpIcon.getWidth() * 20 / 100 && x < helpTargetPos.x + helpIcon.getWidth() * 120 / 100 && y > helpTargetPos.y - helpIcon.getHeight() && y < helpTargetPos.y + helpIcon.getHeight()) {
                if (GameManager.soundEnabled && GameManager.clickSound != null) {
                    GameManager.clickSound.play();
                }
                GameManager.openScreen(ScreenState.HELP);
            } else if (x > moreGamesTargetPos.x - moreGamesIcon.getWidth() * 20 / 100 && x < moreGamesTargetPos.x + moreGamesIcon.getWidth() * 120 / 100 && y > moreGamesTargetPos.y - moreGamesIcon.getHeight() && y < moreGamesTargetPos.y + moreGamesIcon.getHeight()) {
                if (GameManager.soundEnabled && GameManager.clickSound != null) {
                    GameManager.clickSound.play();
                }
                Dialogs.openUrl("http://www.studio.example/moreapps.php");
            }
        }
    }

    public final void pointerDragged(final int id, final int x, final int y) {
    }

    public final void pointerReleased(final int id, final int x, final int y) {
    }

    /**
     * Plays the click and then goes through the same confirmation path as the exit icon.
     */
    public final void quitMenu() {
        if (GameManager.soundEnabled && GameManager.clickSound != null) {
            GameManager.clickSound.play();
        }

        this.quitRequested = true;
    }


    public final void onKeyRepeated(final int key) {
    }

    /**
     * Resume and pause run only while sound is enabled and the menu music still exists, so after
     * play has started they do nothing.
     */
    public final void showNotify() {
        if (GameManager.soundEnabled && menuMusic != null) {
            this.menuMusic.resume();
        }
    }

    public final void hideNotify() {
        if (GameManager.soundEnabled && menuMusic != null) {
            this.menuMusic.pause();
        }
    }

    /**
     * Nulls every sprite and position and clears the flags. No other method may be called
     * afterwards, because they read these fields.
     */
    public final void unload() {

        this.aboutIcon = null;
        this.helpIcon = null;
        this.lock1Button = null;
        this.lockButton = null;

        this.feedbackIcon = null;
        this.facebookIcon = null;
        this.exitIcon = null;
        this.lock1MenuImage = null;
        this.lockMenuImage = null;
        this.shadowImage = null;
        this.menuBackground = null;
        this.soundOffIcon = null;
        this.soundOnIcon = null;
        this.menuOpen = false;
        MainMenu.isExiting = false;
        this.exitPos = null;
        this.moreGamesTargetPos = null;
        this.helpTargetPos = null;
        this.lockMenuPos = null;
        this.hiddenPos = null;
        shadowPos = null;
        soundTargetPos = null;
        feedbackTargetPos = null;
        facebookTargetPos = null;
        aboutTargetPos = null;
        soundPos = null;
        facebookPos = null;
        feedbackPos = null;
        aboutPos = null;
        helpPos = null;
        moreGamesVisible = false;
        soundVisible = false;
        facebookVisible = false;
        feedbackVisible = false;
        aboutVisible = false;
        helpVisible = false;
        this.mousePointer = null;
        this.pointerPosition = null;
        this.downHeld = false;
        this.upHeld = false;
        this.rightHeld = false;
        this.leftHeld = false;

        // Clears the helper's references before dropping the helper itself.
        this.menuHelper.playButton = null;
        this.menuHelper.playPosition = null;
        this.menuHelper.pendingAction = null;
        this.menuHelper.isAnimating = false;
        this.menuHelper = null;

        // The shared siren sound is stopped and released here, but the static field keeps the
        // reference.
        if (MainMenu.policeSirenMusic != null) {
            MainMenu.policeSirenMusic.stop();
            MainMenu.policeSirenMusic.release();

        }
        if (menuMusic != null) {
            menuMusic.release();
            menuMusic = null;
        }
    }
}
