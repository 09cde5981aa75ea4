/*
 * Renders every screen of a football-career game on a full-screen canvas and drives part of its
 * flow: paint() refreshes the player's derived stats, then picks one draw routine from the
 * controller's numeric state, and some routines move the controller to a new state themselves
 * (loading gauge, title wipe, intro scroll, end of month). Key presses are only logged and passed
 * on to the controller, so setController must run before the first paint or key event. Images are
 * loaded lazily into a cache indexed like imageNames, and the player's data lives in a
 * PlayerCareer object that the routines read and, in the weekly flow, update. No animation has a
 * timer of its own: counters such as slideX, arrowFrame, cursorFrame, fadeStep, progressValue and
 * introFrame advance once per call, so each repaint is one frame. A month is planned as four
 * activity codes in weekSlots, and drawWeekSummary plays them one week at a time before it closes
 * the month.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends FullCanvas
{
    /**
     * MIDP anchor bit masks: 20 is Graphics.TOP (16) | Graphics.LEFT (4), and 17 is TOP | HCENTER
     * (1). MIDP treats an anchor of 0 as TOP | LEFT for both drawString and drawImage.
     * Right-aligned stat values elsewhere use 0x8 | 0x10, which is RIGHT | TOP.
     */
    static final int TOP_LEFT_ANCHOR = 20;
    static final int TOP_CENTER_ANCHOR = 17;
    static final int DEFAULT_ANCHOR = 0;
    /**
     * Colours are packed 0xRRGGBB ints: 255 is 0x0000FF, 65280 is 0x00FF00, 16711680 is 0xFF0000
     * and 16777215 is 0xFFFFFF.
     */
    static final int COLOR_BLUE = 255;
    static final int COLOR_GREEN = 65280;
    static final int COLOR_RED = 16711680;
    static final int COLOR_WHITE = 16777215;
    /**
     * The one font used for all menu and stat text, set in the static block. Row spacing of 14
     * pixels throughout the class assumes this small system font.
     */
    static final Font menuFont;
    /**
     * Raw byte data handed to the Sound constructor in initResources to build sounds[1], which
     * drawBackdrop plays on the home scene. sfxDataA becomes sounds[0], which paint plays in
     * states 9, 10 and 44.
     */
    private static final byte[] sfxDataB;
    byte[] sfxDataA;
    /**
     * mainMenuItems is the title menu and resumeMenuItems the in-game pause menu; menuCursor and
     * pauseMenuIndex select their rows, and the cursor marks are drawn at the row whose index
     * matches.
     */
    String[] mainMenuItems;
    String[] resumeMenuItems;
    private long startTime;
    String[] tabNames;
    /**
     * Selected tab, 0 to 5, indexing tabNames; drawStatTabs has room for only five rows, so index
     * 5 scrolls the list.
     */
    byte tabIndex;
    String[] trainingItems;
    byte trainingIndex;
    /**
     * Bob phase of the selection arrow, cycling 0 and 1 in drawArrow so the arrow moves one pixel
     * up and down between frames.
     */
    byte arrowFrame;
    /**
     * Character code shown in the name picker; it starts at 65, which drawPlayerInfo casts to the
     * letter 'A'.
     */
    byte nameLetterCode;
    /**
     * Page of the profile screen: 0 shows the first five labels, 1 shows the other five.
     */
    byte profilePage;
    String[] profileLabels;
    /**
     * Birth date digits as typed, with no separators (YYYYMMDD); drawPlayerInfo inserts the
     * slashes for display and isValidDate parses the fixed positions.
     */
    String birthInput;
    byte digitInput;
    String bloodText;
    byte bloodIndex;
    String[] bloodTypes;
    byte physicalTab;
    String[] physicalNames;
    byte equipIndex;
    /**
     * centerX, centerY, screenHeight and screenWidth are cached from getWidth/getHeight by
     * initResources; only a few screens use them, while most coordinates are fixed for a 176 by
     * 208 display.
     */
    int centerX;
    int centerY;
    int screenHeight;
    int screenWidth;
    String[] drillNames;
    byte drillIndex;
    /**
     * Alternates 0 and 1 in drawHomeMenu so the selected home button flashes white and black on
     * successive frames.
     */
    byte blinkFrame;
    byte mindsetTab;
    String[] mindsetNames;
    byte playerChoice;
    String[] dietNames;
    byte dietIndex;
    /**
     * Null until setController runs; paint, keyPressed and several draw routines use it without a
     * null check, so it must be set before the canvas is shown.
     */
    GameController controller;
    String[] formerStarLines;
    String clubInfo;
    /**
     * One animation phase shared by every drawCursorMark call, so all marks drawn in a frame
     * advance it, not only one mark.
     */
    byte cursorFrame;
    String[] placeNames;
    byte placeIndex;
    byte pendingFlag;
    byte hospitalChoice;
    /**
     * Parallel to imageNames: images[i] is filled from "/" + imageNames[i] + ".png" the first time
     * loadImage(i) runs; all 33 entries start null.
     */
    Image[] images;
    String[] imageNames;
    /**
     * dietChosen and shoppingDone are cleared by drawWeekSummary whenever a month closes, so they
     * hold only for the current month.
     */
    boolean dietChosen;
    /**
     * False while a star or opponent dialog is running; drawWeekSummary skips the week's event and
     * paging while it is false, and the dialog sets it back to true once it ends.
     */
    boolean weekReady;
    /**
     * Set whenever drawDialogScene has drawn a dialog page, and cleared when the dialog finishes
     * or a match state starts.
     */
    boolean dialogShown;
    /**
     * Caches the strings from PlayerCareer.getEventOptions so each match screen asks for them
     * once; state 3 (home) clears it so the next match fetches fresh options.
     */
    boolean matchInfoLoaded;
    boolean resultGenerated;
    boolean shoppingDone;
    boolean controlsEnabled;
    /**
     * While true, drawWeekSummary may start a star encounter for the current week; the end of a
     * dialog clears it, and closing a month sets it again.
     */
    boolean showWeek;
    /**
     * Set outside this class to mark a failed week; drawWeekFail closes that week once and then
     * clears it.
     */
    public boolean weekEnded;
    /**
     * Declared volatile so a write made during paint is seen by any other thread that reads it;
     * paint sets it true at the end of every frame.
     */
    protected volatile boolean repaintNeeded;
    boolean soundEnabled;
    boolean saveFailed;
    /**
     * Outcome of the per-week roll for drill codes 3 and 4: -1 means not yet rolled this week, 1
     * means rollTrainingEvent returned false and the animation plays, and 2 means it returned true
     * and none is shown.
     */
    byte matchDecision;
    String[] facilityNames;
    byte facilityIndex;
    /**
     * Scroll offset in pixels for the intro text, one per frame; a byte is wide enough because
     * drawFootballIntro resets it after 105.
     */
    byte introFrame;
    /**
     * Loading-bar percentage, raised by 10 per drawGauge call; it stops at 110, which still fits
     * in a byte, and state 1 sets it back to 0.
     */
    byte progressValue = 0;
    byte selectedIndex;
    byte opponentChoice;
    String[] homeMenuItems;
    byte homeMenuIndex;
    byte infoField;
    String nameInput;
    String[] matchInfo;
    byte menuCursor;
    byte pauseMenuIndex;
    /**
     * Completed two-frame cycles of the current training animation, capped at 4; drawTrainingIcon
     * reports completion when it reaches 4.
     */
    byte progressSteps;
    /**
     * Shop prices in dollars, indexed by itemIndex in the same order as player.itemNames; every
     * value is at most 120, so a byte holds each one.
     */
    byte[] itemPrices;
    /**
     * Page of eventLines being shown, two lines per page; drawWeekSummary moves to the next week
     * once it reaches the page count.
     */
    public byte stepIndex;
    byte soundMenuIndex = 0;
    PlayerCareer player;
    /**
     * Week of the current month being played, 0 to 3; the value 4 means all four slots are done
     * and the month must close.
     */
    byte weekIndex;
    char[] digitBuffer;
    /**
     * Page of the position table: 0, 1 and 2 show five positions each and 3 shows the last one.
     */
    byte positionPage;
    String[] positionNames;
    Random random;
    String[] superStarLines;
    /**
     * Row chosen in the cafe submenu (0 CHAT, 1 MEAL); hospitalChoice does the same for CURE and
     * RECOVER. drawActionMenu highlights the matching row.
     */
    byte cafeChoice;
    String[] opponentLines;
    /**
     * Index of the last filled entry in weekSlots; -1 means no week is planned yet, and 3 means
     * the month's plan is complete.
     */
    byte scheduleIndex;
    String[] fitnessNames;
    byte fitnessIndex;
    byte itemIndex;
    /**
     * Shared slide counter. The slide-in menus add 9 per frame and stop at 51, while drawFrame's
     * curtains add 9 and stop at 64; drawEquipment and drawShopItems wait for exactly 64 before
     * they show highlights.
     */
    byte slideX;
    Sound[] sounds;
    /**
     * Index of the first of the two dialog lines on screen; drawDialogScene draws lines
     * dialogIndex and dialogIndex + 1.
     */
    byte dialogIndex;
    String[] specialSkillNames;
    byte skillPage;
    String message;
    String[] ownedItemNames;
    /**
     * Step of the match result screen: 0 shows the first exchange with an arrow, and 1 shows the
     * follow-up text.
     */
    byte matchOutcomeStage;
    String statusText;
    byte techniqueTab;
    String[] techniqueNames;
    /**
     * Frame of the two-frame training animation, 0 or 1; drawTrainingIcon wraps it to 0 after
     * frame 1.
     */
    byte frameCounter;
    /**
     * Text of the current week's event, made once per week by a PlayerCareer routine and shown two
     * lines per page; null means no text has been made yet this month.
     */
    String[] eventLines;
    /**
     * The month's four activity codes. Codes 1 to 12 are drills (drillNames[code - 1]), 13 to 18
     * are jobs (facilityNames[code - 13]), 19 to 24 are workouts (fitnessNames[code - 19]), 25 is
     * study and 26 is rest; every weekly routine branches on these ranges.
     */
    int[] weekSlots;
    boolean eventShown;
    /**
     * Width in pixels, less one, that each stripe of the title wipe has revealed so far; state 11
     * moves on once it equals getWidth() / 8.
     */
    int fadeStep;
    
    /**
     * Sets every menu label, counter and flag to its start value, then loads resources last,
     * because initResources reads imageNames, images, sounds and sfxDataA, which must already be
     * assigned.
     */
    public GameCanvas() {
        this.pendingFlag = 0;
        this.pauseMenuIndex = 0;
        this.menuCursor = 0;
        this.selectedIndex = 0;
        this.repaintNeeded = true;
        this.startTime = 0L;
        // Order matters in these label arrays: the controller's cursor indices and the draw
        // routines' row positions index them directly.
        this.mainMenuItems = new String[] { "NEW GAME", "LOAD GAME", "KEY INFO", "SETUP", "QUIT" };
        this.resumeMenuItems = new String[] { "RESUME GAME", "SAVE GAME", "LOAD GAME", "SETUP", "QUIT" };
        this.homeMenuItems = new String[] { "PLAYER INFO", "SHOPPING", "DAILY DIET", "SCHEDULE", "EQUIPMENT" };
        this.homeMenuIndex = 0;
        this.tabNames = new String[] { "MAIN", "PHYSICAL", "TECHNIQUE", "MINDSET", "POSITION", "ABILITY" };
        this.tabIndex = 0;
        this.placeNames = new String[] { "CAFE", "SHOPS", "HOSPITAL" };
        this.placeIndex = 0;
        this.dietNames = new String[] { "NORMAL", "ENERGY", "DIET" };
        this.dietIndex = 0;
        this.trainingItems = new String[] { "STUDY", "JOB", "P-WORKOUT", "T-WORKOUT", "REST" };
        this.trainingIndex = 0;
        this.facilityNames = new String[] { "CAFE", "GYM", "SHOPS", "PARK", "HOSPITAL", "CLUB" };
        this.facilityIndex = 0;
        this.fitnessNames = new String[] { "WEIGHTS", "RUNNING", "DRIBBLING", "SHOOT", "PASSING", "HEADING" };
        this.fitnessIndex = 0;
        this.drillNames = new String[] { "PIG IN MID", "AGILITY", "5 A SIDE", "OVERLOADING", "TACTICS", "CLOSING DOWN", "NET", "PLACEMENT", "PASS/MEET", "CROSSING", "NOBALL TRAIN", "CO-OP SHOOT" };
        this.drillIndex = 0;
        // The position of each name is its image index: for example 1 is the frame strip, 3 the
        // menu panel, 12 to 21 the training animations, 30 the icon sheet and 31 the hand-choice
        // strip. These indices appear as literals all through the class.
        this.imageNames = new String[] { "logo", "frame", "home", "menu", "arrowhead", "restaurant", "hospital", "park", "school", "palaestra", "shop", "club", "hickey", "run", "ctr", "shoot", "crossman", "head", "moreman", "foot", "job", "study", "girl", "ballstar", "rival", "master", "start", "end", "face", "info", "others", "cutrockcloth", "match" };
        this.images = new Image[33];
        this.controller = null;
        this.player = new PlayerCareer();
        this.sounds = new Sound[2];
        this.soundEnabled = true;
        this.sfxDataA = new byte[] { 2, 74, 58, 64, 4, 0, 93, 24, -125, 16, 33, 4, -111, -127, 8, 17, -127, 56, 21, -127, 104, 21, -127, 54, -96, -44, 8, 65, 36, -32, 66, 4, -32, 86, 5, -96, 98, 5, -96, 85, -88, 57, 2, 16, 73, 88, 16, -127, 88, 22, -127, -120, 26, -127, -120, 22, 105, -120, 26, -127, -120, 22, -127, 88, 22, -127, 88, 19, -127, 20, 0, 0 };
        this.blinkFrame = 0;
        this.profileLabels = new String[] { "NAME", "BLOOD TYPE", "BIRTH", "FATIGUE", "MONEY", "MINDSET", "INJURY", "AGE", "HEIGHT", "WEIGHT" };
        this.profilePage = 0;
        this.physicalNames = new String[] { "STAMINA", "STRENGTH", "BALANCE", "SPEED", "ACCELERATION", "AGILITY", "JUMPING" };
        this.physicalTab = 0;
        this.techniqueNames = new String[] { "OFFENSE", "DEFENCE", "CONTROL", "CROSS", "STEAL", "SHOOTING", "PLACEMENT", "HEAD", "FAKE" };
        this.techniqueTab = 0;
        this.mindsetNames = new String[] { "REACTION", "BRAVERY", "CREATIVITY", "DECISIONS", "INFLUENCE", "POSITIONING" };
        this.mindsetTab = 0;
        this.positionNames = new String[] { "SW", "CD", "LB", "RB", "LWB", "RWB", "ANC", "DM", "CM", "LM", "RM", "AM", "LW", "RW", "CF", "ST" };
        this.positionPage = 0;
        this.specialSkillNames = new String[] { "LEADER", "DRIBBLER", "POST PLAYER", "SNATCH POSTION", "RUNNING OUT", "STRIKER", "PLAY MAKER", "LEADER OF DF LINE", "BALL FAKE", "PK KICKER", "1VS1 SHOOT", "PLACE EXPERT", "WATCHING" };
        this.skillPage = 0;
        this.cafeChoice = 0;
        this.hospitalChoice = 0;
        // Fourteen prices, one per shop item; drawShopItems shows itemPrices[itemIndex] with a "$"
        // suffix.
        this.itemPrices = new byte[] { 50, 60, 100, 120, 60, 60, 100, 120, 50, 60, 80, 50, 60, 50 };
        this.itemIndex = 0;
        this.message = "";
        this.slideX = 0;
        this.arrowFrame = 0;
        this.ownedItemNames = null;
        this.equipIndex = 0;
        this.statusText = "";
        this.shoppingDone = false;
        this.dietChosen = false;
        // -1 marks an empty plan; drawWeekSchedule lists slots 0 to scheduleIndex, so nothing is
        // listed until the first week is chosen.
        this.scheduleIndex = -1;
        this.weekSlots = new int[4];
        this.weekEnded = false;
        this.dialogShown = false;
        this.weekIndex = 0;
        this.random = new Random();
        this.stepIndex = 0;
        this.eventLines = null;
        this.eventShown = false;
        this.matchDecision = -1;
        this.frameCounter = 0;
        this.progressSteps = 0;
        this.dialogIndex = 0;
        // Dialog scripts are read two lines per page, so the line after the current index must
        // also exist.
        this.opponentLines = new String[] { "Opp:It's you!", "Let's see how good ", "you are.", "                      OK!" };
        this.formerStarLines = new String[] { "Former Star:Hey, you're", "doing well.", "Lets have a game!", "You:Aren't you a bit old?", "After playing a while...", "You:Oh, you're Van Besten!", "I used to always watch", "your games!", "Can I have your autograph?", "Former Star: Yeah, but let me", "show you some tricks first.", "Acquiring new skills..." };
        this.superStarLines = new String[] { "You:Oh you're my idol. ", "I'm your biggest fan!", "Ronaldo:Shhh...", "Don't let others", "notice me.", "You:Ok, no problem", "Can you sign my jersey?", "Show me your bicycle kick!", "Ronaldo:...Damm! ok...", "...just be quiet!", "Acquiring new skills...", "  " };
        this.showWeek = true;
        this.weekReady = true;
        this.clubInfo = "";
        this.resultGenerated = false;
        this.infoField = 0;
        this.digitBuffer = new char[8];
        this.nameLetterCode = 65;
        this.digitInput = 0;
        this.nameInput = "";
        this.birthInput = "";
        this.bloodText = "";
        this.bloodIndex = 0;
        this.bloodTypes = new String[] { "A", "B", "AB", "O" };
        this.controlsEnabled = true;
        this.fadeStep = 0;
        this.cursorFrame = 0;
        this.matchOutcomeStage = 0;
        this.opponentChoice = 0;
        this.playerChoice = 0;
        this.matchInfoLoaded = false;
        this.matchInfo = null;
        this.introFrame = 0;
        // Any failure while fetching the screen size, preloading images or building sounds is only
        // printed, so construction still finishes and the fields above keep their values.
        try {
            this.initResources();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Fakes an outline by drawing the text in outlineColor at three diagonal offsets (up-left,
     * up-right, down-left) and then in color at the exact spot; the fill must come last so it
     * stays on top.
     */
    public void drawOutlinedText(final Graphics g, final String text, final int x, final int y, final int color, final int outlineColor) {
        g.setColor(outlineColor);
        g.drawString(text, x - 1, y - 1, DEFAULT_ANCHOR);
        g.drawString(text, x + 1, y - 1, DEFAULT_ANCHOR);
        g.drawString(text, x - 1, y + 1, DEFAULT_ANCHOR);
        g.setColor(color);
        g.drawString(text, x, y, DEFAULT_ANCHOR);
    }
    
    public void setController(final GameController controller) {
        this.controller = controller;
    }
    
    /**
     * Lazy image cache: a slot is filled only while it is null, so each PNG is decoded once. A
     * failed load is swallowed, the slot stays null, and the next call tries again.
     */
    void loadImage(final int index) {
        try {
            if (this.images[index] == null) {
                this.images[index] = Image.createImage("/" + this.imageNames[index] + ".png");
            }
        }
        catch (Exception ex) {}
    }
    
    // Reveals the image in eight vertical stripes that widen by one pixel per frame.
    public void drawWipe(final Graphics graphics, final Image image, final int x, final int y) {
        // Stripe width is one eighth of the image width; for a 176-pixel image that is 22, so
        // fadeStep runs from 0 to 22, each call widens every clip window by one pixel, and after
        // that the method stops drawing.
        final int stripeWidth = image.getWidth() / 8;
        if (this.fadeStep <= stripeWidth) {
            for (int i = 0; i <= 8; ++i) {
                // Each pass clips to one stripe and draws the whole image, so only that stripe's
                // first fadeStep + 1 columns appear; the clip is left set afterwards.
                graphics.setClip(x + i * stripeWidth, y, this.fadeStep + 1, image.getHeight());
                graphics.drawImage(image, x, y, TOP_LEFT_ANCHOR);
            }
            ++this.fadeStep;
        }
    }
    
    /**
     * Shows six tab names in a five-row panel. While tabIndex is 0 to 4, rows show tabs 0 to 4; at
     * tabIndex 5 the list shifts down by one to show tabs 1 to 5, and the highlight sits on the
     * bottom row.
     */
    void drawStatTabs(final Graphics graphics) {
        this.drawBackdrop(graphics, 0);
        this.loadImage(3);
        graphics.drawImage(this.images[3], 14, 59, TOP_LEFT_ANCHOR);
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(COLOR_WHITE);
        if (this.tabIndex < 5) {
            for (int i = 0; i < 5; ++i) {
                graphics.drawString(this.tabNames[i], 26, 61 + i * 14, TOP_LEFT_ANCHOR);
            }
        }
        else {
            for (int i = 1; i < 6; ++i) {
                graphics.drawString(this.tabNames[i], 26, 61 + (i - 1) * 14, TOP_LEFT_ANCHOR);
            }
        }
        // The dark-red highlight is drawn after the plain labels and the selected label is redrawn
        // on top of it. Example: tabIndex 5 puts the bar at y = 60 + (5 - 1) * 14 = 116.
        if (this.tabIndex < 5) {
            graphics.setColor(75, 0, 0);
            graphics.fillRect(26, 60 + this.tabIndex * 14, 55, 12);
            graphics.setColor(COLOR_WHITE);
            graphics.drawString(this.tabNames[this.tabIndex], 26, 61 + this.tabIndex * 14, TOP_LEFT_ANCHOR);
        }
        else {
            graphics.setColor(75, 0, 0);
            graphics.fillRect(26, 60 + (this.tabIndex - 1) * 14, 55, 12);
            graphics.setColor(COLOR_WHITE);
            graphics.drawString(this.tabNames[this.tabNames.length - 1], 26, 61 + (this.tabIndex - 1) * 14, TOP_LEFT_ANCHOR);
        }
        this.drawArrow(graphics, (byte)20, (byte)82);
        this.drawSoftKeys(graphics, 28, 148, 1);
        this.drawSoftKeys(graphics, 132, 148, 2);
    }
    
    /**
     * Five training categories with a dark-red bar behind row trainingIndex, 14 pixels per row
     * starting at y = 60.
     */
    void drawTrainingMenu(final Graphics graphics) {
        this.drawBackdrop(graphics, 0);
        this.loadImage(3);
        graphics.drawImage(this.images[3], 23, 59, TOP_LEFT_ANCHOR);
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(75, 0, 0);
        graphics.fillRect(26, 60 + this.trainingIndex * 14, 63, 13);
        graphics.setColor(COLOR_WHITE);
        for (int i = 0; i < this.trainingItems.length; ++i) {
            graphics.drawString(this.trainingItems[i], 26, 62 + i * 14, TOP_LEFT_ANCHOR);
        }
        this.drawSoftKeys(graphics, 28, 148, 1);
        this.drawSoftKeys(graphics, 132, 148, 2);
    }
    
    /**
     * Draws the bobbing arrow at (x + 24, y + 40 + arrowFrame); the +24 and +40 shift byte-sized
     * coordinates into the play area whose origin drawClippedImage restores. A negative arrowFrame
     * skips drawing and stops the cycle.
     */
    void drawArrow(final Graphics graphics, final byte x, final byte y) {
        this.loadImage(4);
        if (this.arrowFrame >= 0) {
            graphics.drawImage(this.images[4], x + 24, y + this.arrowFrame + 40, TOP_LEFT_ANCHOR);
            ++this.arrowFrame;
        }
        if (this.arrowFrame == 2) {
            this.arrowFrame = 0;
        }
    }
    
    /**
     * Chooses the backdrop scene for a week's activity code. Drills (1 to 12) use scene 7,
     * workouts (19 to 24) scene 3, study (25) scene 4 and rest (26) scene 0. Jobs follow their
     * facility: 13 CAFE uses the restaurant scene 1, 14 GYM the palaestra scene 5, 15 SHOPS the
     * shop scene 6, 16 PARK scene 3, 17 HOSPITAL scene 2 and 18 CLUB scene 7.
     */
    void drawWeekBackdrop(final Graphics graphics, final int week) {
        if (this.weekSlots[week] <= 12) {
            this.drawBackdrop(graphics, 7);
        }
        if (this.weekSlots[week] > 12 && this.weekSlots[week] <= 18) {
            switch (this.weekSlots[week]) {
                case 13: {
                    this.drawBackdrop(graphics, 1);
                    break;
                }
                case 14: {
                    this.drawBackdrop(graphics, 5);
                    break;
                }
                case 15: {
                    this.drawBackdrop(graphics, 6);
                    break;
                }
                case 16: {
                    this.drawBackdrop(graphics, 3);
                    break;
                }
                case 17: {
                    this.drawBackdrop(graphics, 2);
                    break;
                }
                case 18: {
                    this.drawBackdrop(graphics, 7);
                    break;
                }
            }
        }
        if (this.weekSlots[week] > 18 && this.weekSlots[week] <= 24) {
            this.drawBackdrop(graphics, 3);
        }
        if (this.weekSlots[week] == 25) {
            System.out.println(new StringBuffer().append("this is styd").append(this.weekSlots[week]).toString());
            this.drawBackdrop(graphics, 4);
        }
        if (this.weekSlots[week] == 26) {
            this.drawBackdrop(graphics, 0);
        }
    }
    
    /**
     * Two-page profile inside the striped frame. Page 0 shows the five labels backed by name,
     * blood type, birth date, vitals[0] and vitals[1] as money; page 1 shows labels 5 to 9 from
     * vitals[i - 3], that is vitals[2] to vitals[6].
     */
    void drawProfile(final Graphics graphics) {
        this.drawFrame(graphics);
        String value = "";
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(0);
        for (int i = 0; i < this.profileLabels.length; ++i) {
            if (i < 5 && this.profilePage == 0) {
                switch (i) {
                    case 0: {
                        value = this.player.playerName;
                        break;
                    }
                    case 1: {
                        value = this.player.bloodType;
                        break;
                    }
                    case 2: {
                        value = this.player.birthDate;
                        break;
                    }
                    case 3: {
                        value = String.valueOf(this.player.vitals[0]);
                        break;
                    }
                    case 4: {
                        value = new StringBuffer().append(String.valueOf(this.player.vitals[1])).append("$").toString();
                        break;
                    }
                }
                graphics.drawString(new StringBuffer().append(this.profileLabels[i]).append(" :").toString(), 28, 60 + i * 14, TOP_LEFT_ANCHOR);
                // Values are right-aligned on x = 148 with RIGHT | TOP, so numbers of any width
                // line up with the frame's right edge.
                graphics.drawString(value, 148, 60 + i * 14, 0x8 | 0x10);
            }
            if (i >= 5 && this.profilePage == 1) {
                // Height and weight are kept in finer units and cut down by integer division for
                // display: vitals[5] = 1754 shows "175 cm", and vitals[6] = 68500 shows "68 kg".
                String text = String.valueOf(this.player.vitals[i - 3]);
                if (i == 8) {
                    text = new StringBuffer().append(String.valueOf(this.player.vitals[5] / 10)).append(" cm").toString();
                }
                if (i == 9) {
                    text = new StringBuffer().append(String.valueOf(this.player.vitals[6] / 1000)).append(" kg").toString();
                }
                graphics.drawString(new StringBuffer().append(this.profileLabels[i]).append(" :").toString(), 28, 60 + (i - 5) * 14, TOP_LEFT_ANCHOR);
                graphics.drawString(text, 148, 60 + (i - 5) * 14, 0x8 | 0x10);
            }
        }
        this.drawArrow(graphics, (byte)60, (byte)82);
        graphics.drawRect(25, 58, 125, 71);
    }
    
    /**
     * Paints the full-screen green backdrop with fixed sizes for a 176 by 208 display, not the
     * cached screen size; it sits under most non-scene screens.
     */
    public void drawBackground(final Graphics graphics) {
        graphics.setColor(1, 174, 7);
        graphics.fillRect(0, 0, 176, 208);
        graphics.setColor(0, 145, 20);
        graphics.fillRect(5, 8, 166, 188);
        graphics.setColor(0, 94, 0);
        graphics.drawRect(5, 8, 166, 188);
    }
    
    /**
     * Two pages of physical stats. Strength, speed, agility and jumping add the player's temporary
     * bonus and show 0 instead of a negative sum; for example, strength 30 with strengthBonus -40
     * shows 0.
     */
    void drawPhysicalStats(final Graphics graphics) {
        this.drawFrame(graphics);
        String value = "";
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(0);
        for (int i = 0; i < this.physicalNames.length; ++i) {
            if (i < 5 && this.physicalTab == 0) {
                switch (i) {
                    case 0: {
                        value = String.valueOf(this.player.physicalStats[i]);
                        break;
                    }
                    case 1: {
                        // Only the shown value is clamped; the stored stat and bonus are left
                        // unchanged.
                        value = String.valueOf((this.player.physicalStats[i] + this.player.strengthBonus < 0) ? 0 : (this.player.physicalStats[i] + this.player.strengthBonus));
                        break;
                    }
                    case 2: {
                        value = String.valueOf(this.player.physicalStats[i]);
                        break;
                    }
                    case 3: {
                        value = String.valueOf((this.player.physicalStats[i] + this.player.speedBonus < 0) ? 0 : (this.player.physicalStats[i] + this.player.speedBonus));
                        break;
                    }
                    case 4: {
                        value = String.valueOf(this.player.physicalStats[i]);
                        break;
                    }
                }
                graphics.drawString(new StringBuffer().append(this.physicalNames[i]).append(" :").toString(), 28, 60 + i * 14, TOP_LEFT_ANCHOR);
                graphics.drawString(value, 148, 60 + i * 14, 0x8 | 0x10);
            }
            // Page 1 can only reach indices 5 and 6 (AGILITY and JUMPING), because physicalNames
            // has seven entries and the loop stops there.
            if (i >= 5 && this.physicalTab == 1) {
                switch (i) {
                    case 5: {
                        value = String.valueOf((this.player.physicalStats[i] + this.player.agilityBonus < 0) ? 0 : (this.player.physicalStats[i] + this.player.agilityBonus));
                        break;
                    }
                    case 6: {
                        value = String.valueOf((this.player.physicalStats[i] + this.player.jumpingBonus < 0) ? 0 : (this.player.physicalStats[i] + this.player.jumpingBonus));
                        break;
                    }
                    case 7:
                    case 8:
                    case 9: {
                        value = String.valueOf(this.player.physicalStats[i]);
                        break;
                    }
                }
                graphics.drawString(new StringBuffer().append(this.physicalNames[i]).append(" :").toString(), 28, 60 + (i - 5) * 14, TOP_LEFT_ANCHOR);
                graphics.drawString(value, 148, 60 + (i - 5) * 14, 0x8 | 0x10);
            }
        }
        this.drawArrow(graphics, (byte)60, (byte)82);
    }
    
    private void fillScreen(final Graphics graphics, final int color) {
        graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
        graphics.setColor(color);
        graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
    }
    
    /**
     * Drill picker that slides in from the right. slideX takes the values 0, 9, 18, 27, 36, 45,
     * then 54, which is clamped to 51, so the panel x = 128 - slideX + 7 settles at 84 after seven
     * frames. The twelve drills are shown in pages of 5, 5 and 2 chosen by drillIndex.
     */
    void drawDrillSlide(final Graphics graphics) {
        this.drawBackdrop(graphics, 0);
        this.loadImage(3);
        graphics.setFont(GameCanvas.menuFont);
        if (this.slideX < 52) {
            graphics.drawImage(this.images[3], 128 - this.slideX + 7, 58, TOP_LEFT_ANCHOR);
            graphics.setColor(75, 0, 0);
            // The highlight row is drillIndex within its page: for example, drillIndex 7 is on
            // page two, row 2, at y = 59 + 2 * 14 = 87.
            if (this.drillIndex < 5) {
                graphics.fillRect(128 - this.slideX + 8, 59 + this.drillIndex * 14, 66, 13);
            }
            if (this.drillIndex >= 5 && this.drillIndex < 10) {
                graphics.fillRect(128 - this.slideX + 8, 59 + (this.drillIndex - 5) * 14, 66, 13);
            }
            if (this.drillIndex >= 10) {
                graphics.fillRect(128 - this.slideX + 8, 59 + (this.drillIndex - 10) * 14, 66, 13);
            }
            graphics.setColor(COLOR_WHITE);
            if (this.drillIndex < 5) {
                for (int i = 0; i < 5; ++i) {
                    graphics.drawString(this.drillNames[i], 128 - this.slideX + 2 + 6, 60 + i * 14, TOP_LEFT_ANCHOR);
                }
            }
            if (this.drillIndex >= 5 && this.drillIndex < 10) {
                for (int i = 5; i < 10; ++i) {
                    graphics.drawString(this.drillNames[i], 128 - this.slideX + 2 + 6, 60 + (i - 5) * 14, TOP_LEFT_ANCHOR);
                }
            }
            if (this.drillIndex >= 10 && this.drillIndex < 12) {
                for (int i = 10; i < this.drillNames.length; ++i) {
                    graphics.drawString(this.drillNames[i], 128 - this.slideX + 2 + 6, 60 + (i - 10) * 14, TOP_LEFT_ANCHOR);
                }
            }
            this.slideX += 9;
            if (this.slideX >= 51) {
                this.slideX = 51;
            }
        }
        // The arrow appears only once the panel has stopped, which is when the clamp has pinned
        // slideX at 51.
        if (this.slideX == 51) {
            this.drawArrow(graphics, (byte)85, (byte)82);
        }
        this.drawSoftKeys(graphics, 28, 148, 1);
        this.drawSoftKeys(graphics, 132, 148, 2);
    }
    
    void drawDrillList(final Graphics graphics) {
        this.loadImage(3);
        graphics.drawImage(this.images[3], 93, 58, TOP_LEFT_ANCHOR);
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(75, 0, 0);
        if (this.drillIndex < 6) {
            graphics.fillRect(28, 53 + this.drillIndex * 14, 55, 12);
        }
        else {
            graphics.fillRect(28, 53 + (this.drillIndex - 6) * 14, 55, 12);
        }
        graphics.setColor(COLOR_WHITE);
        for (int i = 0; i < this.drillNames.length; ++i) {
            if (i < 5 && this.drillIndex == 0) {
                graphics.drawString(this.drillNames[i], 94, 53 + i * 14, TOP_LEFT_ANCHOR);
            }
            if (i >= 5 && i < 10 && this.drillIndex == 1) {
                graphics.drawString(this.drillNames[i], 94, 53 + (i - 5) * 14, TOP_LEFT_ANCHOR);
            }
            if (i >= 10 && this.drillIndex == 2) {
                graphics.drawString(this.drillNames[i], 94, 53 + (i - 10) * 14, TOP_LEFT_ANCHOR);
            }
        }
        this.drawArrow(graphics, (byte)100, (byte)85);
    }
    
    /**
     * Mindset values on page 0 add the matching bonus (REACTION has none, hence the 0 entry) and
     * are capped at 120; for example, bravery 110 plus bonus 15 shows 120. POSITIONING on page 1
     * shows the raw value, with no bonus and no cap.
     */
    void drawMindsetStats(final Graphics graphics) {
        this.drawFrame(graphics);
        final byte[] bonuses = new byte[5];
        bonuses[0] = 0;
        bonuses[1] = this.player.braveryBonus;
        bonuses[2] = this.player.creativityBonus;
        bonuses[3] = this.player.decisionsBonus;
        bonuses[4] = this.player.influenceBonus;
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(0);
        for (int i = 0; i < this.mindsetNames.length; ++i) {
            if (i < 5 && this.mindsetTab == 0) {
                graphics.drawString(new StringBuffer().append(this.mindsetNames[i]).append(" :").toString(), 28, 60 + i * 14, TOP_LEFT_ANCHOR);
                graphics.drawString(String.valueOf(Math.min(120, this.player.mentalStats[i] + bonuses[i])), 148, 60 + i * 14, 0x8 | 0x10);
            }
            if (i >= 5 && this.mindsetTab == 1) {
                graphics.drawString(new StringBuffer().append(this.mindsetNames[i]).append(" :").toString(), 28, 60 + (i - 5) * 14, TOP_LEFT_ANCHOR);
                graphics.drawString(String.valueOf(this.player.mentalStats[i]), 148, 60 + (i - 5) * 14, 0x8 | 0x10);
            }
        }
        this.drawArrow(graphics, (byte)60, (byte)82);
    }
    
    /**
     * Hand-choice face-off screen. The opponent's symbol is redrawn from a fresh random 0 to 2 on
     * every repaint (abs of nextInt() % 3), so it cycles visibly while the player picks; the
     * symbol that decides the result is opponentChoice, used later by drawMatchResult.
     */
    void drawMatchVs(final Graphics graphics) {
        final int opponentHand = Math.abs(new Random().nextInt() % 3);
        this.loadImage(31);
        this.loadImage(9);
        graphics.drawImage(this.images[9], 24, 66, TOP_LEFT_ANCHOR);
        this.loadImage(1);
        this.drawClippedImage(graphics, 24, 120, this.images[1], 0, 26, 128, 80, TOP_LEFT_ANCHOR);
        // The hand strip (image 31) holds 19-pixel-wide frames, so frame n starts at source x = 19
        // * n; drawMatchVs also loads this strip, and drawMatchResult relies on that.
        this.drawClippedImage(graphics, 49, 90, this.images[31], 19 * opponentHand, 0, 19, 16, DEFAULT_ANCHOR);
        // Pauses 200 ms inside paint, which slows the cycling of the opponent's symbol.
        this.controller.delay(200);
        graphics.setColor(COLOR_RED);
        graphics.drawString("VS", 81, 90, DEFAULT_ANCHOR);
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(COLOR_WHITE);
        graphics.drawString("Opp", 47, 119, DEFAULT_ANCHOR);
        graphics.drawString(this.player.playerName, 117, 80, 0x8 | 0x10);
        graphics.drawString("Up Down Key to Select", 36, 140, DEFAULT_ANCHOR);
        // The player's own choice is drawn mirrored through drawImageStrip, facing the opponent's
        // symbol.
        this.drawImageStrip(graphics, this.images[31], 85, 50, 19 * this.playerChoice, 0, 18, 16);
        this.drawSoftKeys(graphics, 28, 148, 1);
    }
    
    /**
     * One-line message panel: cuts the bottom panel from the frame image, then centres message at
     * x = 88 over it.
     */
    void drawMessageBox(final Graphics graphics) {
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(COLOR_WHITE);
        this.loadImage(1);
        this.drawClippedImage(graphics, 24, 135, this.images[1], 0, 41, 128, 80, TOP_LEFT_ANCHOR);
        this.drawSoftKeys(graphics, 28, 148, 1);
        graphics.drawString(this.message, 88, 138, TOP_CENTER_ANCHOR);
    }
    
    /**
     * Confirmation panel for the diet mode: dietIndex 0 reads as average food, 1 as more energy,
     * and any other value as losing weight.
     */
    void drawDietChoice(final Graphics graphics) {
        this.loadImage(1);
        this.drawClippedImage(graphics, 24, 130, this.images[1], 0, 36, 128, 70, TOP_LEFT_ANCHOR);
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(COLOR_WHITE);
        if (this.dietIndex == 0) {
            graphics.drawString("AVERAGE FOOD", 48, 138, TOP_LEFT_ANCHOR);
        }
        else if (this.dietIndex == 1) {
            graphics.drawString("MORE ENERGY", 48, 138, TOP_LEFT_ANCHOR);
        }
        else {
            graphics.drawString("LOSE WEIGHT", 48, 138, TOP_LEFT_ANCHOR);
        }
        this.drawSoftKeys(graphics, 28, 148, 1);
    }
    
    /**
     * Diet list with the highlight bar behind row dietIndex; state 3 copies player.dietMode into
     * dietIndex, so the list opens on the current mode.
     */
    void drawDietMenu(final Graphics graphics) {
        this.drawBackdrop(graphics, 0);
        this.loadImage(3);
        graphics.drawImage(this.images[3], 4, 58, TOP_LEFT_ANCHOR);
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(75, 0, 0);
        graphics.fillRect(26, 60 + this.dietIndex * 14, 45, 12);
        graphics.setColor(COLOR_WHITE);
        for (int i = 0; i < this.dietNames.length; ++i) {
            graphics.drawString(this.dietNames[i], 26, 60 + i * 14, TOP_LEFT_ANCHOR);
        }
        this.drawSoftKeys(graphics, 28, 148, 1);
        this.drawSoftKeys(graphics, 132, 148, 2);
    }
    
    // Plays a two-frame training animation; returns true once enough frames have been shown.
    boolean drawTrainingIcon(final Graphics graphics, final int icon) {
        // Icons 0 to 9 use images 12 to 21; icon 10 is rest, which draws the player sprite and
        // counts as finished at once.
        if (icon != 10) {
            this.loadImage(icon + 12);
            // Frame 0 draws the left cell of the strip and frame 1 the right cell; both wait 300
            // ms first, so one full cycle costs two repaints and about 600 ms.
            switch (this.frameCounter) {
                case 0: {
                    this.controller.delay(300);
                    switch (icon) {
                        case 0: {
                            this.drawClippedImage(graphics, 59, 85, this.images[icon + 12], 0, 0, 25, 20, DEFAULT_ANCHOR);
                            break;
                        }
                        case 1: {
                            this.drawClippedImage(graphics, 69, 85, this.images[icon + 12], 0, 0, 16, 23, DEFAULT_ANCHOR);
                            break;
                        }
                        case 2: {
                            this.drawClippedImage(graphics, 69, 85, this.images[icon + 12], 0, 0, 21, 21, DEFAULT_ANCHOR);
                            break;
                        }
                        case 3: {
                            this.drawClippedImage(graphics, 59, 85, this.images[icon + 12], 0, 0, 57, 28, DEFAULT_ANCHOR);
                            break;
                        }
                        case 4: {
                            this.drawClippedImage(graphics, 59, 85, this.images[icon + 12], 0, 0, 53, 22, DEFAULT_ANCHOR);
                            break;
                        }
                        case 5: {
                            this.drawClippedImage(graphics, 59, 80, this.images[icon + 12], 0, 0, 18, 31, DEFAULT_ANCHOR);
                            break;
                        }
                        case 6: {
                            this.drawClippedImage(graphics, 59, 75, this.images[icon + 12], 0, 0, 61, 29, DEFAULT_ANCHOR);
                            break;
                        }
                        case 7: {
                            this.drawClippedImage(graphics, 59, 70, this.images[icon + 12], 0, 0, 62, 36, DEFAULT_ANCHOR);
                            break;
                        }
                        case 8: {
                            this.drawClippedImage(graphics, 94, 95, this.images[icon + 12], 0, 0, 18, 21, DEFAULT_ANCHOR);
                            break;
                        }
                        case 9: {
                            this.drawClippedImage(graphics, 59, 85, this.images[icon + 12], 0, 0, 14, 19, DEFAULT_ANCHOR);
                            break;
                        }
                    }
                    ++this.frameCounter;
                    break;
                }
                case 1: {
                    this.controller.delay(300);
                    switch (icon) {
                        case 0: {
                            this.drawClippedImage(graphics, 60, 85, this.images[icon + 12], 26, 0, 25, 20, DEFAULT_ANCHOR);
                            break;
                        }
                        case 1: {
                            this.drawClippedImage(graphics, 69, 85, this.images[icon + 12], 16, 0, 22, 23, DEFAULT_ANCHOR);
                            break;
                        }
                        case 2: {
                            this.drawClippedImage(graphics, 69, 85, this.images[icon + 12], 21, 0, 19, 21, DEFAULT_ANCHOR);
                            break;
                        }
                        case 3: {
                            this.drawClippedImage(graphics, 59, 85, this.images[icon + 12], 57, 0, 55, 28, DEFAULT_ANCHOR);
                            break;
                        }
                        case 4: {
                            this.drawClippedImage(graphics, 60, 85, this.images[icon + 12], 54, 0, 53, 22, DEFAULT_ANCHOR);
                            break;
                        }
                        case 5: {
                            this.drawClippedImage(graphics, 61, 80, this.images[icon + 12], 18, 0, 16, 31, DEFAULT_ANCHOR);
                            break;
                        }
                        case 6: {
                            this.drawClippedImage(graphics, 59, 75, this.images[icon + 12], 61, 0, 67, 29, DEFAULT_ANCHOR);
                            break;
                        }
                        case 7: {
                            this.drawClippedImage(graphics, 59, 70, this.images[icon + 12], 62, 0, 75, 36, DEFAULT_ANCHOR);
                            break;
                        }
                        case 8: {
                            this.drawClippedImage(graphics, 94, 95, this.images[icon + 12], 18, 0, 13, 21, DEFAULT_ANCHOR);
                            break;
                        }
                        case 9: {
                            this.drawClippedImage(graphics, 59, 85, this.images[icon + 12], 14, 0, 14, 19, DEFAULT_ANCHOR);
                            break;
                        }
                    }
                    ++this.frameCounter;
                    // Only frame 1 counts a cycle, so reaching 4 takes eight repaints.
                    ++this.progressSteps;
                    if (this.progressSteps >= 4) {
                        this.progressSteps = 4;
                        break;
                    }
                    break;
                }
            }
            // Wraps the two-frame cycle and asks for garbage collection after each pair of frames.
            if (this.frameCounter == 2) {
                this.frameCounter = 0;
                System.gc();
            }
        }
        else {
            this.drawPlayerSprite(graphics, 104, 70, 1);
            this.progressSteps = 4;
        }
        if (this.progressSteps == 4) {
            return true;
        }
        return false;
    }
    
    /**
     * Lists owned items in pages of five chosen by equipIndex, re-reading the names from the
     * player on every frame. Rows appear only once drawFrame's curtains are fully open (slideX
     * 64); the selected row is red and equipped items get the animated mark at x = 141.
     */
    void drawEquipment(final Graphics graphics) {
        this.ownedItemNames = this.player.getOwnedItemNames();
        this.drawFrame(graphics);
        graphics.setFont(GameCanvas.menuFont);
        // With no owned items, the shopping prompt replaces the list and no rows or arrow are
        // drawn.
        if (this.ownedItemNames.length == 0) {
            graphics.drawString("Please go shopping!", 88, 74, TOP_CENTER_ANCHOR);
        }
        else {
            if (this.equipIndex < 5 && this.slideX == 64) {
                for (int i = 0; i < this.ownedItemNames.length && i < 5; ++i) {
                    if (this.equipIndex == i && this.slideX == 64) {
                        graphics.setColor(COLOR_RED);
                    }
                    else {
                        graphics.setColor(0);
                    }
                    graphics.drawString(this.ownedItemNames[i], 27, 20 + i * 14 + 40, TOP_LEFT_ANCHOR);
                    if (this.player.isEquipped(i)) {
                        this.drawCursorMark(graphics, 141, 60 + i * 14);
                    }
                }
            }
            else if (this.equipIndex >= 5 && this.equipIndex < 10 && this.slideX == 64) {
                for (int j = 5; j < this.ownedItemNames.length && j < 10; ++j) {
                    if (this.equipIndex == j) {
                        graphics.setColor(COLOR_RED);
                    }
                    else {
                        graphics.setColor(0);
                    }
                    graphics.drawString(this.ownedItemNames[j], 27, 60 + (j - 5) * 14, TOP_LEFT_ANCHOR);
                    if (this.player.isEquipped(j)) {
                        this.drawCursorMark(graphics, 141, 60 + (j - 5) * 14);
                    }
                }
            }
            else if (this.equipIndex >= 10 && this.equipIndex < 15 && this.slideX == 64) {
                for (int k = 10; k < this.ownedItemNames.length && k < 15; ++k) {
                    if (this.equipIndex == k) {
                        graphics.setColor(COLOR_RED);
                    }
                    else {
                        graphics.setColor(0);
                    }
                    graphics.drawString(this.ownedItemNames[k], 27, 60 + (k - 10) * 14, TOP_LEFT_ANCHOR);
                    if (this.player.isEquipped(k)) {
                        this.drawCursorMark(graphics, 141, 60 + (k - 10) * 14);
                    }
                }
            }
            // The page arrow appears only when there are more than five items, so a single page
            // shows none.
            if (this.ownedItemNames.length > 5 && this.slideX == 64) {
                this.drawArrow(graphics, (byte)62, (byte)82);
            }
        }
        this.drawSoftKeys(graphics, 28, 148, 1);
        this.drawSoftKeys(graphics, 132, 148, 2);
    }
    
    /**
     * Shows one page of a dialog script: scene 0 is the former-star meeting, 1 the super-star
     * meeting and 2 the opponent challenge, which also draws the gym backdrop and the rival
     * portrait. weekReady is cleared on entry so drawWeekSummary holds the week's event until the
     * dialog ends.
     */
    void drawDialogScene(final Graphics graphics, final byte sceneType) {
        this.weekReady = false;
        graphics.setColor(COLOR_WHITE);
        graphics.setFont(GameCanvas.menuFont);
        this.loadImage(23);
        this.loadImage(24);
        this.loadImage(9);
        if (sceneType == 2) {
            graphics.drawImage(this.images[9], 24, 66, TOP_LEFT_ANCHOR);
            graphics.drawImage(this.images[24], 104, 70, TOP_LEFT_ANCHOR);
        }
        else {
            graphics.drawImage(this.images[23], 104, 70, TOP_LEFT_ANCHOR);
        }
        // For each script, the player's name is added as a speaker tag on the pages where the
        // player speaks; the two lines at dialogIndex and dialogIndex + 1 fill the panel.
        if (this.dialogIndex < this.formerStarLines.length && sceneType == 0) {
            graphics.drawString("Meet former star:", 28, 120, TOP_LEFT_ANCHOR);
            if (this.dialogIndex == 2 || this.dialogIndex == 4 || this.dialogIndex == 8) {
                graphics.drawString(new StringBuffer().append(this.player.playerName).append("：").toString(), 30, 148, TOP_LEFT_ANCHOR);
            }
            graphics.drawString(this.formerStarLines[this.dialogIndex], 30, 136, TOP_LEFT_ANCHOR);
            graphics.drawString(this.formerStarLines[this.dialogIndex + 1], 30, 151, TOP_LEFT_ANCHOR);
            this.dialogShown = true;
        }
        if (this.dialogIndex < this.superStarLines.length && sceneType == 1) {
            graphics.drawString("Meet super football star:", 28, 120, TOP_LEFT_ANCHOR);
            if (this.dialogIndex == 0 || this.dialogIndex == 4) {
                graphics.drawString(new StringBuffer().append(this.player.playerName).append(":").toString(), 30, 136, TOP_LEFT_ANCHOR);
            }
            if (this.dialogIndex == 8) {
                graphics.drawString(new StringBuffer().append(this.player.playerName).append(":").toString(), 30, 148, TOP_LEFT_ANCHOR);
            }
            graphics.drawString(this.superStarLines[this.dialogIndex], 30, 136, TOP_LEFT_ANCHOR);
            graphics.drawString(this.superStarLines[this.dialogIndex + 1], 30, 151, TOP_LEFT_ANCHOR);
            this.dialogShown = true;
        }
        if (this.dialogIndex < this.opponentLines.length && sceneType == 2) {
            graphics.drawString("Compete with opponent:", 28, 120, TOP_LEFT_ANCHOR);
            if (this.dialogIndex == 2) {
                graphics.drawString(new StringBuffer().append(this.player.playerName).append("：").toString(), 30, 148, TOP_LEFT_ANCHOR);
            }
            graphics.drawString(this.opponentLines[this.dialogIndex], 30, 136, TOP_LEFT_ANCHOR);
            graphics.drawString(this.opponentLines[this.dialogIndex + 1], 30, 151, TOP_LEFT_ANCHOR);
            this.dialogShown = true;
        }
        // Dialog finished: the player learns the special skill of the current event.
        if (this.dialogIndex > this.formerStarLines.length || this.dialogIndex > this.superStarLines.length) {
            // player.eventId picks the special skill that the encounter grants; clearing showWeek
            // stops drawWeekSummary from starting another encounter until the month closes.
            this.player.specialSkills[this.player.eventId] = 1;
            this.weekReady = true;
            this.dialogIndex = 0;
            this.dialogShown = false;
            this.showWeek = false;
        }
        this.drawArrow(graphics, (byte)62, (byte)120);
    }
    
    /**
     * Picks the animation for a week's code: rest (26) uses icon 10, study (25) icon 9, workouts
     * 19 to 24 icons 0 to 5, jobs 13 to 18 the job icon 8, and each drill its own icon.
     */
    void drawWeekEvents(final Graphics graphics, final int week) {
        graphics.setColor(COLOR_WHITE);
        if (this.weekSlots[week] == 26) {
            this.drawTrainingIcon(graphics, 10);
        }
        if (this.weekSlots[week] == 25) {
            this.drawTrainingIcon(graphics, 9);
        }
        if (this.weekSlots[week] > 18 && this.weekSlots[week] < 25) {
            this.drawTrainingIcon(graphics, this.weekSlots[week] - 19);
        }
        if (this.weekSlots[week] > 12 && this.weekSlots[week] < 19) {
            this.drawTrainingIcon(graphics, 8);
        }
        if (this.weekSlots[week] == 1 || this.weekSlots[week] == 5) {
            this.drawTrainingIcon(graphics, 6);
        }
        // Drill codes 3 and 4 roll once per week (arguments 1 and 2). The result is kept in
        // matchDecision, so later repaints do not roll again, and the animation plays only when
        // the roll returned false.
        if (this.weekSlots[week] == 3 && this.matchDecision == -1) {
            if (!this.player.rollTrainingEvent(1)) {
                this.matchDecision = 1;
            }
            else {
                this.matchDecision = 2;
            }
        }
        if (this.weekSlots[week] == 4 && this.matchDecision == -1) {
            if (!this.player.rollTrainingEvent(2)) {
                this.matchDecision = 1;
            }
            else {
                this.matchDecision = 2;
            }
        }
        if ((this.weekSlots[week] == 3 || this.weekSlots[week] == 4) && this.matchDecision == 1) {
            this.drawTrainingIcon(graphics, 6);
        }
        if (this.weekSlots[week] == 2 || this.weekSlots[week] == 6) {
            this.drawTrainingIcon(graphics, 4);
        }
        if (this.weekSlots[week] == 7 || this.weekSlots[week] == 8) {
            this.drawTrainingIcon(graphics, 7);
        }
        if (this.weekSlots[week] == 10 || this.weekSlots[week] == 9) {
            this.drawTrainingIcon(graphics, 2);
        }
        if (this.weekSlots[week] == 11) {
            this.drawTrainingIcon(graphics, 1);
        }
        if (this.weekSlots[week] == 12) {
            this.drawTrainingIcon(graphics, 3);
        }
    }
    
    /**
     * Draws the base figure (image 25) and then a 48 by 49 face cell from image 28 over it.
     * Expression 0 is used for a draw, 1 for a win, rest and long club text, and 2 for a loss or a
     * failed week.
     */
    void drawPlayerSprite(final Graphics graphics, final int x, final int y, final int expression) {
        this.loadImage(25);
        this.loadImage(28);
        graphics.drawImage(this.images[25], x, y, DEFAULT_ANCHOR);
        this.drawClippedImage(graphics, x, y, this.images[28], expression * 48, 0, 48, 49, DEFAULT_ANCHOR);
    }
    
    /**
     * Three-step cycle over source x 28, 37, 28 in the icon sheet. Because cursorFrame is shared,
     * the phase depends on how many marks were drawn before: drawBackdrop alone draws 38 marks,
     * and 38 mod 3 = 2, so its starting phase shifts by two steps each frame.
     */
    void drawCursorMark(final Graphics graphics, final int x, final int y) {
        this.loadImage(30);
        switch (this.cursorFrame) {
            case 0: {
                this.drawClippedImage(graphics, x, y, this.images[30], 28, 0, 9, 9, DEFAULT_ANCHOR);
                ++this.cursorFrame;
                break;
            }
            case 1: {
                this.drawClippedImage(graphics, x, y, this.images[30], 37, 0, 9, 9, DEFAULT_ANCHOR);
                ++this.cursorFrame;
                break;
            }
            case 2: {
                this.drawClippedImage(graphics, x, y, this.images[30], 28, 0, 9, 9, DEFAULT_ANCHOR);
                this.cursorFrame = 0;
                break;
            }
        }
    }
    
    /**
     * Same message panel as drawMessageBox, with the portrait image 22 drawn above it and the text
     * 5 pixels lower.
     */
    void drawMessageWithPortrait(final Graphics graphics) {
        this.loadImage(1);
        this.drawClippedImage(graphics, 24, 135, this.images[1], 0, 41, 128, 80, TOP_LEFT_ANCHOR);
        this.loadImage(22);
        graphics.drawImage(this.images[22], 34, 80, TOP_LEFT_ANCHOR);
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(COLOR_WHITE);
        graphics.drawString(this.message, 88, 143, TOP_CENTER_ANCHOR);
        this.drawSoftKeys(graphics, 28, 148, 1);
    }
    
    /**
     * Same panel and message as drawMessageBox; states 36 and 37 both use it.
     */
    void drawMessageOnly(final Graphics graphics) {
        this.loadImage(1);
        this.drawClippedImage(graphics, 24, 135, this.images[1], 0, 41, 128, 80, TOP_LEFT_ANCHOR);
        this.drawSoftKeys(graphics, 28, 148, 1);
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(COLOR_WHITE);
        graphics.drawString(this.message, 88, 138, TOP_CENTER_ANCHOR);
    }
    
    /**
     * Three places (CAFE, SHOPS, HOSPITAL) with the highlight behind row placeIndex;
     * drawActionMenu later reads the same index to pick its submenu.
     */
    void drawShoppingMenu(final Graphics graphics) {
        this.drawBackdrop(graphics, 0);
        this.loadImage(3);
        graphics.drawImage(this.images[3], 7, 59, TOP_LEFT_ANCHOR);
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(75, 0, 0);
        graphics.fillRect(25, 60 + this.placeIndex * 14, 49, 14);
        graphics.setColor(COLOR_WHITE);
        for (int i = 0; i < this.placeNames.length; ++i) {
            graphics.drawString(this.placeNames[i], 26, 61 + i * 14, TOP_LEFT_ANCHOR);
        }
        this.drawSoftKeys(graphics, 28, 148, 1);
        this.drawSoftKeys(graphics, 132, 148, 2);
    }
    
    /**
     * New-game entry form. The field being edited (infoField 0 name, 1 birth, 2 blood) has its
     * label redrawn in red over the white one, and the picker at the bottom shows the letter,
     * digit or blood type the direction keys are cycling.
     */
    void drawPlayerInfo(final Graphics graphics) {
        graphics.setFont(GameCanvas.menuFont);
        this.drawBackground(graphics);
        graphics.setFont(GameCanvas.menuFont);
        this.drawOutlinedText(graphics, "PLAYER INFO:", 54, 17, COLOR_WHITE, COLOR_BLUE);
        this.drawOutlinedText(graphics, "NAME  : ", 31, 50, COLOR_WHITE, 0);
        this.drawOutlinedText(graphics, "BIRTH :", 31, 70, COLOR_WHITE, 0);
        this.drawOutlinedText(graphics, "BLOOD :", 31, 90, COLOR_WHITE, 0);
        if (this.infoField == 0) {
            this.drawOutlinedText(graphics, "NAME  : ", 31, 50, COLOR_RED, 0);
        }
        if (this.infoField == 1) {
            this.drawOutlinedText(graphics, "BIRTH :", 31, 70, COLOR_RED, 0);
        }
        if (this.infoField == 2) {
            this.drawOutlinedText(graphics, "BLOOD :", 31, 90, COLOR_RED, 0);
        }
        this.drawOutlinedText(graphics, this.nameInput, 84, 50, COLOR_WHITE, 0);
        // Slashes are added as digits come in: "1990" shows "1990/", "19905" shows "1990/5",
        // "199005" shows "1990/05/", and "19900512" shows "1990/05/12".
        if (this.birthInput.length() <= 4) {
            if (this.birthInput.length() == 4) {
                this.drawOutlinedText(graphics, new StringBuffer().append(this.birthInput.substring(0, 4)).append("/").toString(), 79, 70, COLOR_WHITE, 0);
            }
            else {
                this.drawOutlinedText(graphics, this.birthInput.substring(0, this.birthInput.length()), 79, 70, COLOR_WHITE, 0);
            }
        }
        if (this.birthInput.length() > 4 && this.birthInput.length() <= 6) {
            if (this.birthInput.length() == 6) {
                this.drawOutlinedText(graphics, new StringBuffer().append(this.birthInput.substring(0, 4)).append("/").append(this.birthInput.substring(4, 6)).append("/").toString(), 79, 70, COLOR_WHITE, 0);
            }
            else {
                this.drawOutlinedText(graphics, new StringBuffer().append(this.birthInput.substring(0, 4)).append("/").append(this.birthInput.substring(4, this.birthInput.length())).toString(), 79, 70, COLOR_WHITE, 0);
            }
        }
        if (this.birthInput.length() > 6) {
            this.drawOutlinedText(graphics, new StringBuffer().append(this.birthInput.substring(0, 4)).append("/").append(this.birthInput.substring(4, 6)).append("/").append(this.birthInput.substring(6, this.birthInput.length())).toString(), 79, 70, COLOR_WHITE, 0);
        }
        this.drawOutlinedText(graphics, this.bloodText, 80, 90, COLOR_WHITE, 0);
        graphics.drawString("DIRECTION KEY SELECT:", 31, 110, TOP_LEFT_ANCHOR);
        switch (this.infoField) {
            case 0: {
                // The picker is drawn in 16776960, which is 0xFFFF00, so it stands out from the
                // white entry text.
                this.drawOutlinedText(graphics, new StringBuffer().append("").append((char)this.nameLetterCode).toString(), 64, 128, 16776960, 0);
                break;
            }
            case 1: {
                this.drawOutlinedText(graphics, new StringBuffer().append("").append(this.digitInput).toString(), 64, 128, 16776960, 0);
                break;
            }
            case 2: {
                this.drawOutlinedText(graphics, this.bloodTypes[this.bloodIndex], 64, 128, 16776960, 0);
                break;
            }
        }
        this.drawSoftKeys(graphics, 5, 188, 0);
        this.drawSoftKeys(graphics, 160, 188, 2);
    }
    
    /**
     * Static help page listing what the soft keys, direction keys and key '1' do; text is
     * positioned from centerX.
     */
    private void drawKeyInfo(final Graphics graphics) {
        this.drawBackground(graphics);
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(COLOR_WHITE);
        this.drawOutlinedText(graphics, "KEY INFORMATION", this.centerX - 40, 25, COLOR_WHITE, COLOR_BLUE);
        graphics.drawString("LEFT SOFT KEY", this.centerX - 80, 45, TOP_LEFT_ANCHOR);
        graphics.drawString("-> MAIN MENU: SELECT", this.centerX - 75, 58, TOP_LEFT_ANCHOR);
        graphics.drawString("-> IN GAME: BRING UP MENU", this.centerX - 75, 73, TOP_LEFT_ANCHOR);
        graphics.drawString("RIGHT SOFT KEY", this.centerX - 80, 90, TOP_LEFT_ANCHOR);
        graphics.drawString("-> RETURN/CANCEL", this.centerX - 75, 103, TOP_LEFT_ANCHOR);
        graphics.drawString("DIRECTION KEYS", this.centerX - 80, 120, TOP_LEFT_ANCHOR);
        graphics.drawString("-> NAVIGATE MENU ITEMS", this.centerX - 75, 133, TOP_LEFT_ANCHOR);
        graphics.drawString("KEYPAD '1'", this.centerX - 80, 150, TOP_LEFT_ANCHOR);
        graphics.drawString("-> IN GAME: SELECT/CONFIRM", this.centerX - 75, 163, TOP_LEFT_ANCHOR);
        this.drawSoftKeys(graphics, 4, 190, 1);
        this.drawSoftKeys(graphics, 160, 190, 2);
    }
    
    /**
     * Opening story crawl. Each frame moves every line up one pixel (y = 11 + 16 * (i + 2) -
     * introFrame); after 13 * 8 = 104 frames the crawl resets and sends the controller to state 3,
     * the home screen.
     */
    void drawFootballIntro(final Graphics graphics) {
        final String[] lines = { "                       ", "                       ", "You love football.", "You start to train and ", "constantly dream of ", "becoming world champ.", "You have played a lot", "of games and suffered ", "many things during the ", "past 8 years ...", "                       ", "                       ", "                       " };
        this.drawBackground(graphics);
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(COLOR_WHITE);
        if (this.introFrame <= lines.length * 8) {
            for (int i = 0; i < lines.length; ++i) {
                graphics.drawString(lines[i], 34, 11 + 16 * (i + 2) - this.introFrame, DEFAULT_ANCHOR);
            }
            ++this.introFrame;
        }
        // The green bands drawn after the text cover its top and bottom so lines seem to scroll
        // out of sight, and the title is redrawn over the top band.
        graphics.setColor(1, 174, 7);
        graphics.fillRect(0, 0, 176, 12);
        graphics.setColor(0, 145, 20);
        graphics.fillRect(6, 12, 164, 28);
        graphics.setColor(1, 174, 7);
        graphics.fillRect(0, 187, 208, 21);
        graphics.setColor(COLOR_WHITE);
        this.drawOutlinedText(graphics, "FOOTBALL STAR", this.centerX - 40, 13, COLOR_WHITE, COLOR_BLUE);
        graphics.drawString(this.player.playerName, this.centerX - 10, 27, TOP_CENTER_ANCHOR);
        if (this.introFrame > lines.length * 8) {
            this.introFrame = 0;
            this.controller.state = 3;
        }
    }
    
    /**
     * Uses images[1] without calling loadImage; that is safe to rely on only because initResources
     * preloads images 0 to 4.
     */
    void drawCancelSchedule(final Graphics graphics) {
        this.drawClippedImage(graphics, 24, 138, this.images[1], 0, 44, 128, 80, TOP_LEFT_ANCHOR);
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(COLOR_WHITE);
        graphics.drawString("CANCLE SCHEDULE", 44, 140, TOP_LEFT_ANCHOR);
        graphics.drawString("YES", 29, 153, TOP_LEFT_ANCHOR);
        graphics.drawString("NO", 134, 153, TOP_LEFT_ANCHOR);
    }
    
    /**
     * Shows the injury icon only when hurt is 1; any other value draws nothing. The white box is
     * placed from x in screen coordinates (x - 7 + 24), while the icon is drawn at the raw (x, y).
     */
    public void drawInjuryMark(final Graphics graphics, final int x, final int y, final int hurt) {
        if (hurt == 1) {
            this.loadImage(30);
            graphics.setColor(COLOR_WHITE);
            graphics.fillRect(x - 7 + 24, 42, 14, 13);
            this.drawClippedImage(graphics, x, y, this.images[30], 46, 0, 8, 8, DEFAULT_ANCHOR);
        }
    }
    
    /**
     * Facility list that slides in like drawDrillSlide. With six facilities and five rows, indices
     * 0 to 4 show facilities 0 to 4, and index 5 shifts the list by one so the highlight sits on
     * the bottom row.
     */
    void drawJobMenu(final Graphics graphics) {
        this.drawBackdrop(graphics, 0);
        this.loadImage(3);
        graphics.setFont(GameCanvas.menuFont);
        if (this.slideX < 52) {
            graphics.drawImage(this.images[3], 128 - this.slideX + 7, 58, TOP_LEFT_ANCHOR);
            graphics.setColor(75, 0, 0);
            if (this.facilityIndex < 5) {
                graphics.fillRect(128 - this.slideX + 8, 59 + this.facilityIndex * 14, 66, 13);
            }
            else {
                graphics.fillRect(128 - this.slideX + 8, 59 + (this.facilityIndex - 1) * 14, 66, 13);
            }
            graphics.setColor(COLOR_WHITE);
            if (this.facilityIndex < 5) {
                for (int i = 0; i < 5; ++i) {
                    graphics.drawString(this.facilityNames[i], 128 - this.slideX + 2 + 24, 60 + i * 14, TOP_LEFT_ANCHOR);
                }
            }
            else {
                for (int i = 1; i < 6; ++i) {
                    graphics.drawString(this.facilityNames[i], 128 - this.slideX + 2 + 24, 60 + (i - 1) * 14, TOP_LEFT_ANCHOR);
                }
            }
            this.slideX += 9;
            if (this.slideX >= 51) {
                this.slideX = 51;
            }
        }
        if (this.slideX == 51) {
            this.drawArrow(graphics, (byte)100, (byte)82);
        }
        this.drawSoftKeys(graphics, 28, 148, 1);
        this.drawSoftKeys(graphics, 132, 148, 2);
    }
    
    // Draws the striped list frame; the black curtains open a little further on each call.
    void drawFrame(final Graphics graphics) {
        // Five alternating light-blue and white rows, 14 pixels high from y = 59, form the striped
        // table that the stat pages write into.
        for (int i = 0; i < 5; ++i) {
            if (i % 2 != 0) {
                graphics.setColor(COLOR_WHITE);
            }
            else {
                graphics.setColor(109, 207, 246);
            }
            graphics.fillRect(26, 59 + i * 14, 124, 14);
        }
        graphics.drawLine(24, 57, 152, 57);
        graphics.drawLine(24, 58, 24, 129);
        graphics.setColor(0, 85, 165);
        graphics.drawLine(24, 129, 152, 129);
        graphics.drawLine(151, 58, 151, 129);
        graphics.setColor(0, 0, 75);
        graphics.drawRect(25, 58, 125, 71);
        // Two black curtains start at the middle (x = 88) and shrink by 9 pixels per frame: slideX
        // goes 0, 9, ..., 63, then 72, which is clamped to 64, so the table is fully open on the
        // eighth call.
        if (this.slideX < 65) {
            graphics.setColor(0);
            graphics.fillRect(24, 58, 64 - this.slideX, 71);
            graphics.fillRect(64 + this.slideX + 24, 58, 64 - this.slideX, 71);
            this.slideX += 9;
            if (this.slideX >= 64) {
                this.slideX = 64;
            }
        }
    }
    
    // Advances the loading bar by 10%; returns true once it has passed 100%.
    private boolean drawGauge(final Graphics graphics, final int x, final int y) {
        // Each call draws one step: progressValue 0 draws a bar of width -1 (nothing) and "0%",
        // then the value rises by 10, so the call that draws 100% is the eleventh and returns true
        // with progressValue at 110.
        if (this.progressValue <= 100) {
            graphics.drawRect(x - 1, y - 1, 100, 13);
            // Erases the old percentage label before redrawing it, using the drawBackground green
            // in the load and save states (7 and 8) and white elsewhere.
            if (this.controller.state == 8 || this.controller.state == 7) {
                graphics.setColor(0, 145, 20);
            }
            else {
                graphics.setColor(COLOR_WHITE);
            }
            graphics.fillRect(70, this.centerY + 20, 40, 15);
            graphics.setColor(COLOR_GREEN);
            graphics.fillRect(x, y, 99, 12);
            graphics.setColor(255, 230, 0);
            graphics.fillRect(x, y, this.progressValue - 1, 12);
            graphics.setColor(COLOR_BLUE);
            graphics.drawString(new StringBuffer().append(String.valueOf(this.progressValue)).append("%").toString(), 70, this.centerY + 20, TOP_LEFT_ANCHOR);
            this.progressValue += 10;
            this.repaintNeeded = true;
            if (this.progressValue > 100) {
                return true;
            }
        }
        return false;
    }
    
    private void drawLogo(final Graphics g) {
        this.loadImage(0);
        g.drawImage(this.images[0], 35, 20, TOP_LEFT_ANCHOR);
    }
    
    /**
     * When weekEnded is set, the failed week is closed once: a pending match decision of 1 is
     * dropped, strain is applied unless it was a rest week, and the next week starts on its first
     * page with no event shown. The flag is then cleared, so later repaints only redraw the
     * failure screen.
     */
    void drawWeekFail(final Graphics graphics) {
        if (this.weekEnded) {
            if (this.matchDecision == 1) {
                this.matchDecision = -1;
            }
            if (this.weekSlots[this.weekIndex] != 26) {
                this.player.applyTrainingStrain();
            }
            ++this.weekIndex;
            this.stepIndex = 0;
            this.eventShown = false;
        }
        this.weekEnded = false;
        this.drawPlayerSprite(graphics, 104, 70, 2);
        graphics.setColor(COLOR_WHITE);
        // weekIndex has already moved past the failed week, so it reads as that week's 1-based
        // number; for example, failing the second week (index 1) prints "NO.2 WEEK FAIL".
        graphics.drawString(new StringBuffer().append("NO.").append((this.weekIndex == 0) ? 1 : this.weekIndex).append(" WEEK FAIL ").toString(), 44, 145, TOP_LEFT_ANCHOR);
        this.drawArrow(graphics, (byte)62, (byte)120);
    }
    
    /**
     * Five pause-menu rows 18 pixels apart from y = 57, with animated marks on both sides of row
     * pauseMenuIndex.
     */
    private void drawPauseMenu(final Graphics graphics) {
        this.drawBackground(graphics);
        graphics.setFont(GameCanvas.menuFont);
        for (int i = 0; i < this.resumeMenuItems.length; ++i) {
            this.drawOutlinedText(graphics, this.resumeMenuItems[i], 56, 57 + 18 * i, COLOR_WHITE, 0);
        }
        for (int i = 0; i < this.resumeMenuItems.length; ++i) {
            if (this.pauseMenuIndex == i) {
                this.drawCursorMark(graphics, 43, 59 + 18 * i - 2);
                this.drawCursorMark(graphics, 129, 59 + 18 * i - 2);
            }
        }
    }
    
    /**
     * Common scene frame: a border of 38 animated marks, the top strip and bottom panel cut from
     * the frame image, one scene picture, the date, the two vitals bars and the injury icon. Scene
     * 0 is home; scenes 1 to 7 draw images 5 to 11.
     */
    void drawBackdrop(final Graphics graphics, final int scene) {
        this.drawBackground(graphics);
        for (int i = 0; i < 10; ++i) {
            this.drawCursorMark(graphics, 12 + 16 * i, 24);
            this.drawCursorMark(graphics, 12 + 16 * i, 184);
        }
        for (int i = 0; i < 9; ++i) {
            this.drawCursorMark(graphics, 12, 40 + 16 * i);
            this.drawCursorMark(graphics, 156, 40 + 16 * i);
        }
        this.loadImage(1);
        this.drawClippedImage(graphics, 24, 40, this.images[1], 0, 0, 128, 26, TOP_LEFT_ANCHOR);
        this.drawClippedImage(graphics, 24, 120, this.images[1], 0, 26, 128, 80, TOP_LEFT_ANCHOR);
        switch (scene) {
            case 0: {
                // The home tune is started only when sound is on and its state is not 0, the
                // playing state in the Sound API, so a tune already playing is not restarted on
                // every repaint.
                if (this.soundEnabled && this.sounds[1].getState() != 0) {
                    this.sounds[1].play(0);
                }
                this.loadImage(2);
                graphics.drawImage(this.images[2], 24, 66, TOP_LEFT_ANCHOR);
                break;
            }
            case 1: {
                this.loadImage(5);
                graphics.drawImage(this.images[5], 24, 66, TOP_LEFT_ANCHOR);
                break;
            }
            case 2: {
                this.loadImage(6);
                graphics.drawImage(this.images[6], 24, 66, TOP_LEFT_ANCHOR);
                break;
            }
            case 3: {
                this.loadImage(7);
                graphics.drawImage(this.images[7], 24, 66, TOP_LEFT_ANCHOR);
                break;
            }
            case 4: {
                this.loadImage(8);
                graphics.drawImage(this.images[8], 24, 66, TOP_LEFT_ANCHOR);
                break;
            }
            case 5: {
                this.loadImage(9);
                graphics.drawImage(this.images[9], 24, 66, TOP_LEFT_ANCHOR);
                break;
            }
            case 6: {
                this.loadImage(10);
                graphics.drawImage(this.images[10], 24, 66, TOP_LEFT_ANCHOR);
                break;
            }
            case 7: {
                this.loadImage(11);
                graphics.drawImage(this.images[11], 24, 66, TOP_LEFT_ANCHOR);
                break;
            }
        }
        graphics.setFont(GameCanvas.menuFont);
        // The calendar starts ten years after the birth year, so birthDate must begin with four
        // digits or parseInt throws.
        final int year = Integer.parseInt(this.player.birthDate.substring(0, 4)) + 10;
        graphics.setColor(COLOR_WHITE);
        // Current in-game year/month, four turns per month.
        graphics.drawString(new StringBuffer().append(year + (this.player.turnCount + 4) / 48 - (((this.player.turnCount + 4) % 48 == 0) ? 1 : 0)).append("/").append(((this.player.turnCount + 4) / 4 % 12 == 0) ? 12 : ((this.player.turnCount + 4) / 4 % 12)).toString(), 147, 43, 0x8 | 0x10);
        // The bars are fatigue (vitals[0]) and vitals[2], each drawn at half its value; vitals[3]
        // works as the injury flag.
        this.drawBars(graphics, 23, 3, this.player.vitals[0], this.player.vitals[2]);
        this.drawInjuryMark(graphics, 9, 8, this.player.vitals[3]);
    }
    
    /**
     * Home hub made of four square buttons and one wide one. The selected button is filled and
     * alternates between white and black each frame through blinkFrame, red outlines are drawn
     * over all five, and the label of homeMenuIndex is centred below.
     */
    void drawHomeMenu(final Graphics graphics) {
        graphics.setColor(249, 226, 169);
        graphics.fillRect(24, 59, 50, 71);
        graphics.setColor(COLOR_WHITE);
        graphics.drawLine(74, 59, 74, 129);
        graphics.setColor(1, 174, 7);
        graphics.fillRect(24, 40, 2, 128);
        graphics.setFont(GameCanvas.menuFont);
        if (this.blinkFrame == 0) {
            graphics.setColor(COLOR_WHITE);
            ++this.blinkFrame;
        }
        else {
            graphics.setColor(0);
            this.blinkFrame = 0;
        }
        switch (this.homeMenuIndex) {
            case 0: {
                graphics.fillRect(28, 64, 19, 18);
                break;
            }
            case 1: {
                graphics.fillRect(52, 64, 19, 18);
                break;
            }
            case 2: {
                graphics.fillRect(28, 85, 19, 18);
                break;
            }
            case 3: {
                graphics.fillRect(52, 85, 19, 18);
                break;
            }
            case 4: {
                graphics.fillRect(28, 107, 42, 16);
                break;
            }
        }
        graphics.setColor(COLOR_RED);
        graphics.drawRect(28, 64, 19, 18);
        graphics.drawRect(52, 64, 19, 18);
        graphics.drawRect(28, 85, 19, 18);
        graphics.drawRect(52, 85, 19, 18);
        graphics.drawRect(28, 107, 42, 16);
        this.loadImage(29);
        // The icon sheet (image 29) is cut into 17-pixel-wide cells at source x 0, 17, 34, 51 and
        // 68, each placed in its own button.
        this.drawClippedImage(graphics, 30, 87, this.images[29], 0, 0, 17, 17, DEFAULT_ANCHOR);
        this.drawClippedImage(graphics, 53, 66, this.images[29], 17, 0, 17, 14, DEFAULT_ANCHOR);
        this.drawClippedImage(graphics, 53, 87, this.images[29], 34, 0, 17, 14, DEFAULT_ANCHOR);
        this.drawClippedImage(graphics, 42, 108, this.images[29], 51, 0, 17, 14, DEFAULT_ANCHOR);
        this.drawClippedImage(graphics, 30, 66, this.images[29], 68, 0, 17, 14, DEFAULT_ANCHOR);
        graphics.setColor(COLOR_WHITE);
        graphics.drawString(this.homeMenuItems[this.homeMenuIndex], 88, 140, TOP_CENTER_ANCHOR);
        this.drawSoftKeys(graphics, 28, 148, 1);
        this.drawSoftKeys(graphics, 132, 148, 2);
    }
    
    /**
     * Match-day screen with eight crosses (four blue, four red) scattered at random. nextInt() %
     * 25 lies between -24 and 24, so dotX is 39 to 87 and dotY 41 to 69 before the play-area
     * offsets.
     */
    void drawMatchDay(final Graphics graphics) {
        final Random random = new Random();
        this.loadImage(9);
        graphics.drawImage(this.images[9], 24, 66, TOP_LEFT_ANCHOR);
        this.loadImage(1);
        this.drawClippedImage(graphics, 24, 120, this.images[1], 0, 26, 128, 80, TOP_LEFT_ANCHOR);
        this.loadImage(32);
        graphics.drawImage(this.images[32], 56, 74, DEFAULT_ANCHOR);
        int dotX = 0;
        int dotY = 0;
        for (int i = 0; i < 8; ++i) {
            if (i < 4) {
                graphics.setColor(0, 155, 255);
            }
            else {
                graphics.setColor(255, 0, 0);
            }
            dotX = random.nextInt() % 25 + 63;
            dotY = random.nextInt() % 15 + 55;
            graphics.drawLine(dotX + 24, dotY + 40, dotX + 2 + 24, dotY + 40);
            graphics.drawLine(dotX + 1 + 24, dotY - 1 + 40, dotX + 1 + 24, dotY + 1 + 40);
        }
        graphics.setColor(COLOR_WHITE);
        graphics.setFont(GameCanvas.menuFont);
        graphics.fillRect(dotX - 5 + 24, dotY - 3 + 40, 2, 2);
        this.controller.delay(200);
        graphics.drawString("Match Day：", 70, 118, TOP_LEFT_ANCHOR);
        // The options are fetched once per visit; matchInfo must hold at least two strings, since
        // both are drawn.
        if (!this.matchInfoLoaded) {
            this.matchInfo = this.player.getEventOptions(4);
            this.matchInfoLoaded = true;
        }
        graphics.drawString(this.matchInfo[0], 64, 94, TOP_CENTER_ANCHOR);
        graphics.drawString(this.matchInfo[1], 64, 110, TOP_CENTER_ANCHOR);
        this.drawSoftKeys(graphics, 26, 155, 1);
    }
    
    /**
     * Five title-menu rows 25 pixels apart from y = 39, with animated marks beside row menuCursor.
     */
    private void drawTitleMenu(final Graphics graphics) {
        this.drawBackground(graphics);
        graphics.setFont(GameCanvas.menuFont);
        for (int i = 0; i < this.mainMenuItems.length; ++i) {
            this.drawOutlinedText(graphics, this.mainMenuItems[i], this.centerX - 26, 39 + 25 * i, COLOR_WHITE, 0);
        }
        graphics.setColor(COLOR_RED);
        for (int i = 0; i < this.mainMenuItems.length; ++i) {
            if (this.menuCursor == i) {
                this.drawCursorMark(graphics, this.centerX - 40, 39 + 25 * i);
                this.drawCursorMark(graphics, this.centerX + 33, 39 + 25 * i);
            }
        }
    }
    
    /**
     * Lists each planned week so far by activity name. For example, slot 14 reads facilityNames[1]
     * (GYM), slot 20 reads fitnessNames[1] (RUNNING), and 25 and 26 read STUDY and REST.
     */
    void drawWeekSchedule(final Graphics graphics) {
        String activity = "";
        graphics.setFont(GameCanvas.menuFont);
        this.drawFrame(graphics);
        this.loadImage(1);
        this.drawClippedImage(graphics, 24, 138, this.images[1], 0, 44, 128, 80, TOP_LEFT_ANCHOR);
        for (int i = 0; i <= this.scheduleIndex; ++i) {
            if (this.weekSlots[i] <= 12) {
                activity = this.drillNames[this.weekSlots[i] - 1];
            }
            if (this.weekSlots[i] > 12 && this.weekSlots[i] <= 18) {
                activity = this.facilityNames[this.weekSlots[i] - 13];
            }
            if (this.weekSlots[i] > 18 && this.weekSlots[i] <= 24) {
                activity = this.fitnessNames[this.weekSlots[i] - 19];
            }
            if (this.weekSlots[i] == 25) {
                activity = "STUDY";
            }
            if (this.weekSlots[i] == 26) {
                activity = "REST";
            }
            graphics.drawString(new StringBuffer().append("NO.").append(i + 1).append(" WEEK: ").append(activity).toString(), 26, 60 + i * 14, TOP_LEFT_ANCHOR);
        }
        // With all four weeks planned, the soft-key icons move up to y = 115.
        if (this.scheduleIndex == 3) {
            this.drawSoftKeys(graphics, 28, 115, 1);
            this.drawSoftKeys(graphics, 132, 115, 2);
        }
        else {
            this.drawSoftKeys(graphics, 28, 148, 1);
            this.drawSoftKeys(graphics, 132, 148, 2);
        }
    }
    
    /**
     * Two options, ON and OFF; the marks are drawn at y = 12 + 16 * (i + 3), which is 60 and 76,
     * the rows of the two labels.
     */
    private void drawSoundSetup(final Graphics graphics) {
        this.drawBackground(graphics);
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(COLOR_WHITE);
        this.drawOutlinedText(graphics, "SOUND SETUP", this.centerX - 30, 28, COLOR_WHITE, COLOR_BLUE);
        graphics.drawString("ON", this.centerX, 60, TOP_CENTER_ANCHOR);
        graphics.drawString("OFF", this.centerX, 76, TOP_CENTER_ANCHOR);
        for (int i = 0; i < 2; ++i) {
            if (this.soundMenuIndex == i) {
                this.drawCursorMark(graphics, this.centerX - 38, 12 + 16 * (i + 3));
                this.drawCursorMark(graphics, this.centerX + 31, 12 + 16 * (i + 3));
            }
        }
        this.drawSoftKeys(graphics, 4, 188, 1);
        this.drawSoftKeys(graphics, 160, 188, 2);
    }
    
    /**
     * Soft-key icons are the first two 14-pixel cells of the icon sheet: type 1 draws the left-key
     * icon, type 2 the right-key icon, and type 0 draws both, 154 pixels apart.
     */
    void drawSoftKeys(final Graphics graphics, final int x, final int y, final int type) {
        this.loadImage(30);
        switch (type) {
            case 0: {
                this.drawClippedImage(graphics, x, y, this.images[30], 0, 0, 14, 14, DEFAULT_ANCHOR);
                this.drawClippedImage(graphics, x + 154, y, this.images[30], 14, 0, 14, 14, DEFAULT_ANCHOR);
                break;
            }
            case 1: {
                this.drawClippedImage(graphics, x, y, this.images[30], 0, 0, 14, 14, DEFAULT_ANCHOR);
                break;
            }
            case 2: {
                this.drawClippedImage(graphics, x, y, this.images[30], 14, 0, 14, 14, DEFAULT_ANCHOR);
                break;
            }
        }
    }
    
    /**
     * Result of the hand-choice match, using the stored opponentChoice. Equal choices are a draw;
     * the player wins when playerChoice equals (opponentChoice + 1) mod 3, which is the three
     * pairs (0, 2), (1, 0) and (2, 1); any other pair is a loss.
     */
    void drawMatchResult(final Graphics graphics) {
        this.loadImage(9);
        graphics.drawImage(this.images[9], 24, 66, TOP_LEFT_ANCHOR);
        this.loadImage(1);
        this.drawClippedImage(graphics, 24, 120, this.images[1], 0, 26, 128, 80, TOP_LEFT_ANCHOR);
        // Draws images[31] without loading it, so this screen depends on drawMatchVs having loaded
        // the strip first.
        this.drawClippedImage(graphics, 32, 90, this.images[31], 19 * this.opponentChoice, 0, 19, 16, DEFAULT_ANCHOR);
        graphics.setColor(COLOR_RED);
        graphics.setFont(GameCanvas.menuFont);
        graphics.drawString("VS", 55, 95, DEFAULT_ANCHOR);
        graphics.setColor(COLOR_WHITE);
        graphics.drawString("Opp", 31, 119, DEFAULT_ANCHOR);
        graphics.drawString(this.player.playerName, 102, 121, 0x8 | 0x10);
        if (this.playerChoice == this.opponentChoice) {
            this.drawPlayerSprite(graphics, 104, 70, 0);
            this.drawSoftKeys(graphics, 26, 155, 1);
            graphics.drawString("the match is draw.", 50, 136, TOP_LEFT_ANCHOR);
            graphics.drawString("continue the game...", 50, 151, TOP_LEFT_ANCHOR);
        }
        else if ((this.playerChoice == 0 && this.opponentChoice == 2) || (this.playerChoice == 1 && this.opponentChoice == 0) || (this.playerChoice == 2 && this.opponentChoice == 1)) {
            // Each outcome has two steps: stage 0 shows the exchange with an arrow, and stage 1
            // shows the follow-up; on a win that is the reward text from getEventOptions(8),
            // fetched once.
            if (this.matchOutcomeStage == 0) {
                graphics.drawString(new StringBuffer().append(this.player.playerName).append(": Yeah baby! I win.").toString(), 30, 136, TOP_LEFT_ANCHOR);
                graphics.drawString("Opp：I'll beat you", 30, 151, TOP_LEFT_ANCHOR);
                this.drawArrow(graphics, (byte)62, (byte)120);
            }
            else if (this.matchOutcomeStage == 1) {
                if (!this.matchInfoLoaded) {
                    this.matchInfo = this.player.getEventOptions(8);
                    this.matchInfoLoaded = true;
                }
                graphics.drawString(" next time.", 54, 134, TOP_CENTER_ANCHOR);
                graphics.drawString(new StringBuffer().append(this.matchInfo[0]).append("  ").append(this.matchInfo[1]).toString(), 88, 150, TOP_CENTER_ANCHOR);
                this.drawSoftKeys(graphics, 26, 155, 1);
            }
            this.drawPlayerSprite(graphics, 104, 70, 1);
        }
        else {
            this.drawPlayerSprite(graphics, 104, 70, 2);
            if (this.matchOutcomeStage == 0) {
                graphics.drawString("Opp:  Is this the best ", 30, 136, TOP_LEFT_ANCHOR);
                graphics.drawString("you can do?", 30, 151, TOP_LEFT_ANCHOR);
                this.drawArrow(graphics, (byte)62, (byte)120);
            }
            else {
                this.drawSoftKeys(graphics, 26, 155, 1);
                graphics.drawString(new StringBuffer().append(this.player.playerName).append(":").toString(), 30, 136, TOP_LEFT_ANCHOR);
                graphics.drawString("I'll beat U next time!", 38, 151, TOP_LEFT_ANCHOR);
            }
        }
        this.drawImageStrip(graphics, this.images[31], 72, 90, 19 * this.playerChoice, 0, 18, 16);
    }
    
    /**
     * Two horizontal bars at half scale (a value of 80 gives 40 pixels); a value of 0 or less
     * draws nothing.
     */
    public void drawBars(final Graphics graphics, final int x, final int y, final int first, final int second) {
        if (first > 0) {
            graphics.setColor(227, 148, 119);
            graphics.fillRect(x + 24, y + 1 + 40, first / 2, 4);
        }
        if (second > 0) {
            graphics.setColor(16776960);
            graphics.fillRect(x + 24, y + 8 + 40, second / 2, 4);
        }
    }
    
    /**
     * Sixteen positions in pages of 5, 5, 5 and 1, picked by positionPage, each with its skill
     * value right-aligned.
     */
    void drawPositionStats(final Graphics graphics) {
        this.drawFrame(graphics);
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(0);
        for (int i = 0; i < this.positionNames.length; ++i) {
            if (i < 5 && this.positionPage == 0) {
                graphics.drawString(new StringBuffer().append(this.positionNames[i]).append(" :").toString(), 28, 60 + i * 14, TOP_LEFT_ANCHOR);
                graphics.drawString(String.valueOf(this.player.positionSkills[i]), 148, 60 + i * 14, 0x8 | 0x10);
            }
            if (i >= 5 && i < 10 && this.positionPage == 1) {
                graphics.drawString(new StringBuffer().append(this.positionNames[i]).append(" :").toString(), 28, 60 + (i - 5) * 14, TOP_LEFT_ANCHOR);
                graphics.drawString(String.valueOf(this.player.positionSkills[i]), 148, 60 + (i - 5) * 14, 0x8 | 0x10);
            }
            if (i >= 10 && i < 15 && this.positionPage == 2) {
                graphics.drawString(new StringBuffer().append(this.positionNames[i]).append(" :").toString(), 28, 60 + (i - 10) * 14, TOP_LEFT_ANCHOR);
                graphics.drawString(String.valueOf(this.player.positionSkills[i]), 148, 60 + (i - 10) * 14, 0x8 | 0x10);
            }
            if (i >= 15 && this.positionPage == 3) {
                graphics.drawString(new StringBuffer().append(this.positionNames[i]).append(" :").toString(), 28, 60 + (i - 15) * 14, TOP_LEFT_ANCHOR);
                graphics.drawString(String.valueOf(this.player.positionSkills[i]), 148, 60 + (i - 15) * 14, 0x8 | 0x10);
            }
        }
        this.drawArrow(graphics, (byte)60, (byte)82);
    }
    
    /**
     * Rest is a single entry, so this only slides its panel in; the slide stops at slideX 51 like
     * the other menus.
     */
    void drawRestMenu(final Graphics graphics) {
        this.drawBackdrop(graphics, 0);
        this.loadImage(3);
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(COLOR_WHITE);
        if (this.slideX < 52) {
            graphics.drawImage(this.images[3], 128 - this.slideX + 7, 58, TOP_LEFT_ANCHOR);
            graphics.drawString("REST", 128 - this.slideX + 8 + 24, 60, TOP_LEFT_ANCHOR);
            this.slideX += 9;
            if (this.slideX >= 51) {
                this.slideX = 51;
            }
        }
        this.drawSoftKeys(graphics, 28, 148, 1);
        this.drawSoftKeys(graphics, 132, 148, 2);
    }
    
    /**
     * Submenu for the chosen place: CAFE (placeIndex 0) offers CHAT and MEAL, and HOSPITAL
     * (placeIndex 2) offers CURE and RECOVER. Row 0 or 1 is highlighted from cafeChoice or
     * hospitalChoice, and SHOPS (1) draws no entries here.
     */
    void drawActionMenu(final Graphics graphics) {
        graphics.setFont(GameCanvas.menuFont);
        this.drawBackdrop(graphics, 1);
        this.loadImage(3);
        graphics.setColor(75, 0, 0);
        if (this.slideX < 52) {
            graphics.drawImage(this.images[3], 128 - this.slideX + 7, 58, TOP_LEFT_ANCHOR);
            if ((this.cafeChoice == 0 && this.placeIndex == 0) || (this.hospitalChoice == 0 && this.placeIndex == 2)) {
                graphics.fillRect(128 - this.slideX + 1 + 24, 60, 50, 12);
            }
            if ((this.cafeChoice == 1 && this.placeIndex == 0) || (this.hospitalChoice == 1 && this.placeIndex == 2)) {
                graphics.fillRect(128 - this.slideX + 1 + 24, 74, 50, 12);
            }
            graphics.setColor(COLOR_WHITE);
            if (this.placeIndex == 0) {
                graphics.drawString("CHAT", 128 - this.slideX + 15 + 24, 60, TOP_LEFT_ANCHOR);
                graphics.drawString("MEAL", 128 - this.slideX + 15 + 24, 74, TOP_LEFT_ANCHOR);
            }
            if (this.placeIndex == 2) {
                graphics.drawString("CURE", 128 - this.slideX + 1 + 24, 60, TOP_LEFT_ANCHOR);
                graphics.drawString("RECOVER", 128 - this.slideX + 1 + 24, 74, TOP_LEFT_ANCHOR);
            }
            this.slideX += 9;
            if (this.slideX >= 51) {
                this.slideX = 51;
            }
        }
        this.drawSoftKeys(graphics, 28, 148, 1);
        this.drawSoftKeys(graphics, 132, 148, 2);
    }
    
    /**
     * End-of-career screen. The club text is computed once from the rank level and then reused;
     * text longer than nine characters wraps after character 9, so "ABCDEFGHIJKL" shows
     * "ABCDEFGHI" over "JKL", and the face changes from expression 0 to 1.
     */
    void drawEightYears(final Graphics graphics) {
        this.loadImage(9);
        graphics.drawImage(this.images[9], 24, 66, TOP_LEFT_ANCHOR);
        this.loadImage(1);
        this.drawClippedImage(graphics, 24, 120, this.images[1], 0, 26, 128, 80, TOP_LEFT_ANCHOR);
        graphics.setColor(COLOR_WHITE);
        graphics.setFont(GameCanvas.menuFont);
        graphics.drawString("After eight years of hard training...", 28, 118, TOP_LEFT_ANCHOR);
        if (!this.resultGenerated) {
            this.drawPlayerSprite(graphics, 104, 70, 2);
            this.resultGenerated = true;
            this.clubInfo = this.player.getClubInfo(this.player.getRankLevel());
        }
        if (this.clubInfo.length() <= 9) {
            this.drawPlayerSprite(graphics, 104, 70, 0);
            graphics.drawString(this.clubInfo.substring(0, this.clubInfo.length()), 28, 137, TOP_LEFT_ANCHOR);
        }
        else if (this.clubInfo.length() > 9) {
            this.drawPlayerSprite(graphics, 104, 70, 1);
            graphics.drawString(this.clubInfo.substring(0, 9), 28, 137, TOP_LEFT_ANCHOR);
            graphics.drawString(this.clubInfo.substring(9, this.clubInfo.length()), 28, 152, TOP_LEFT_ANCHOR);
        }
        this.drawSoftKeys(graphics, 28, 150, 1);
    }
    
    // Draws the sprite one pixel column at a time in reversed column order.
    public void drawImageStrip(final Graphics graphics, final Image image, final int x, final int y, final int srcX, final int srcY, final int width, final int height) {
        // Each one-pixel clip at x + i shows a source column that moves the other way as i grows,
        // so the frame appears flipped left to right; the clip stays on the last column
        // afterwards.
        try {
            for (int i = 0; i < width + 1; ++i) {
                graphics.setClip(x + i, y, 1, height);
                graphics.drawImage(image, x + 2 * i - width - srcX + 24, y - srcY + 40, TOP_LEFT_ANCHOR);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Result page after saving: saveFailed picks between the two messages.
     */
    private void drawSaved(final Graphics graphics) {
        this.drawBackground(graphics);
        graphics.setColor(COLOR_WHITE);
        graphics.setFont(GameCanvas.menuFont);
        graphics.drawString(this.saveFailed ? "Save Failed" : "Game Saved", 54, 50, TOP_LEFT_ANCHOR);
        this.drawSoftKeys(graphics, 4, 190, 1);
        this.drawSoftKeys(graphics, 160, 190, 2);
    }
    
    /**
     * Workout picker that slides in like drawDrillSlide; six workouts in five rows, with index 5
     * shifting the list by one.
     */
    void drawFitnessMenu(final Graphics graphics) {
        this.drawBackdrop(graphics, 0);
        this.loadImage(3);
        graphics.setFont(GameCanvas.menuFont);
        if (this.slideX < 52) {
            graphics.drawImage(this.images[3], 128 - this.slideX + 7, 58, TOP_LEFT_ANCHOR);
            graphics.setColor(75, 0, 0);
            if (this.fitnessIndex < 5) {
                graphics.fillRect(128 - this.slideX + 8, 59 + this.fitnessIndex * 14, 65, 13);
            }
            else {
                graphics.fillRect(128 - this.slideX + 8, 59 + (this.fitnessIndex - 1) * 14, 65, 13);
            }
            graphics.setColor(COLOR_WHITE);
            if (this.fitnessIndex < 5) {
                for (int i = 0; i < 5; ++i) {
                    graphics.drawString(this.fitnessNames[i], 128 - this.slideX + 4 + 24, 60 + i * 14, TOP_LEFT_ANCHOR);
                }
            }
            else {
                for (int i = 1; i < 6; ++i) {
                    graphics.drawString(this.fitnessNames[i], 128 - this.slideX + 4 + 24, 60 + (i - 1) * 14, TOP_LEFT_ANCHOR);
                }
            }
            this.slideX += 9;
            if (this.slideX >= 51) {
                this.slideX = 51;
            }
        }
        if (this.slideX == 51) {
            this.drawArrow(graphics, (byte)95, (byte)82);
        }
        this.drawSoftKeys(graphics, 28, 148, 1);
        this.drawSoftKeys(graphics, 132, 148, 2);
    }
    
    void drawFitnessList(final Graphics graphics) {
        this.loadImage(3);
        graphics.drawImage(this.images[3], 93, 58, TOP_LEFT_ANCHOR);
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(75, 0, 0);
        graphics.fillRect(40, 53 + this.fitnessIndex * 14, 55, 12);
        graphics.setColor(COLOR_WHITE);
        for (int i = 0; i < this.fitnessNames.length; ++i) {
            if (i < 5 && this.fitnessIndex == 0) {
                graphics.drawString(this.fitnessNames[i], 90, 53 + i * 14, TOP_LEFT_ANCHOR);
            }
            if (i >= 5 && this.fitnessIndex == 1) {
                graphics.drawString(this.fitnessNames[i], 90, 53 + (i - 5) * 14, TOP_LEFT_ANCHOR);
            }
        }
        this.drawArrow(graphics, (byte)100, (byte)85);
    }
    
    /**
     * Shop list of fourteen items in pages of 5, 5 and 4. Once the frame is open (slideX 64), the
     * selected name is redrawn in red and its price is shown below the frame.
     */
    void drawShopItems(final Graphics graphics) {
        this.loadImage(1);
        this.drawClippedImage(graphics, 24, 120, this.images[1], 0, 26, 128, 80, TOP_LEFT_ANCHOR);
        this.drawFrame(graphics);
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(0);
        if (this.itemIndex < 5) {
            for (int i = 0; i < 5; ++i) {
                graphics.drawString(this.player.itemNames[i], 28, 60 + i * 14, TOP_LEFT_ANCHOR);
            }
        }
        if (this.itemIndex >= 5 && this.itemIndex < 10) {
            for (int j = 0; j < 5; ++j) {
                graphics.drawString(this.player.itemNames[j + 5], 28, 60 + j * 14, TOP_LEFT_ANCHOR);
            }
        }
        if (this.itemIndex >= 10) {
            // The last page stops at four rows because indices 10 to 13 are the only items left.
            for (int k = 0; k < 4; ++k) {
                graphics.drawString(this.player.itemNames[k + 10], 28, 60 + k * 14, TOP_LEFT_ANCHOR);
            }
        }
        if (this.slideX == 64) {
            graphics.setColor(COLOR_RED);
        }
        if (this.itemIndex < 5) {
            graphics.drawString(this.player.itemNames[this.itemIndex], 28, 60 + this.itemIndex * 14, TOP_LEFT_ANCHOR);
            graphics.setColor(COLOR_WHITE);
            graphics.drawString(new StringBuffer().append(this.itemPrices[this.itemIndex]).append("$").toString(), 88, 152, TOP_CENTER_ANCHOR);
        }
        if (this.itemIndex >= 5 && this.itemIndex < 10) {
            graphics.drawString(this.player.itemNames[this.itemIndex], 28, 60 + (this.itemIndex - 5) * 14, TOP_LEFT_ANCHOR);
            graphics.setColor(COLOR_WHITE);
            graphics.drawString(new StringBuffer().append(this.itemPrices[this.itemIndex]).append("$").toString(), 88, 152, TOP_CENTER_ANCHOR);
        }
        if (this.itemIndex >= 10) {
            graphics.drawString(this.player.itemNames[this.itemIndex], 28, 60 + (this.itemIndex - 10) * 14, TOP_LEFT_ANCHOR);
            graphics.setColor(COLOR_WHITE);
            graphics.drawString(new StringBuffer().append(this.itemPrices[this.itemIndex]).append("$").toString(), 88, 152, TOP_CENTER_ANCHOR);
        }
        this.drawArrow(graphics, (byte)60, (byte)82);
        this.drawSoftKeys(graphics, 28, 148, 1);
        this.drawSoftKeys(graphics, 132, 148, 2);
    }
    
    /**
     * Single status line plus the left soft key.
     */
    void drawStatusMessage(final Graphics graphics) {
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(COLOR_WHITE);
        graphics.drawString(this.statusText, 88, 140, TOP_CENTER_ANCHOR);
        this.drawSoftKeys(graphics, 28, 148, 1);
    }
    
    // Shows a star encounter when the week's activity can teach a new special skill.
    void drawStarEncounter(final Graphics graphics, final int week) {
        // Jobs 14, 15 and 16 (GYM, SHOPS, PARK) can bring the former-star scene when achievement
        // 5, 7 or 8 holds.
        if ((this.weekSlots[week] == 14 || this.weekSlots[week] == 16 || this.weekSlots[week] == 15) && (this.player.checkAchievement(5) || this.player.checkAchievement(7) || this.player.checkAchievement(8))) {
            this.drawDialogScene(graphics, (byte)0);
        }
        // Workouts 21 and 22 (DRIBBLING, SHOOT), drill 12 (CO-OP SHOOT) and drill 8 (PLACEMENT)
        // can bring the super-star scene through achievements 2 or 10, 11 and 12 respectively.
        if ((this.weekSlots[week] == 21 || this.weekSlots[week] == 22) && (this.player.checkAchievement(2) || this.player.checkAchievement(10))) {
            this.drawDialogScene(graphics, (byte)1);
        }
        else if (this.weekSlots[week] == 12 && this.player.checkAchievement(11)) {
            this.drawDialogScene(graphics, (byte)1);
        }
        else if (this.weekSlots[week] == 8 && this.player.checkAchievement(12)) {
            this.drawDialogScene(graphics, (byte)1);
        }
    }
    
    /**
     * Thirteen special skills in pages of 5, 5 and 3; an entry shows YES only when its flag equals
     * 1.
     */
    void drawAbilities(final Graphics graphics) {
        this.drawFrame(graphics);
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(0);
        for (int i = 0; i < this.specialSkillNames.length; ++i) {
            if (i < 5 && this.skillPage == 0) {
                graphics.drawString(new StringBuffer().append(this.specialSkillNames[i]).append(" :").toString(), 28, 60 + i * 14, TOP_LEFT_ANCHOR);
                graphics.drawString((this.player.specialSkills[i] == 1) ? "YES" : "NO", 148, 60 + i * 14, 0x8 | 0x10);
            }
            if (i >= 5 && i < 10 && this.skillPage == 1) {
                graphics.drawString(new StringBuffer().append(this.specialSkillNames[i]).append(" :").toString(), 28, 60 + (i - 5) * 14, TOP_LEFT_ANCHOR);
                graphics.drawString((this.player.specialSkills[i] == 1) ? "YES" : "NO", 148, 60 + (i - 5) * 14, 0x8 | 0x10);
            }
            if (i >= 10 && this.skillPage == 2) {
                graphics.drawString(new StringBuffer().append(this.specialSkillNames[i]).append(" :").toString(), 28, 60 + (i - 10) * 14, TOP_LEFT_ANCHOR);
                graphics.drawString((this.player.specialSkills[i] == 1) ? "YES" : "NO", 148, 60 + (i - 10) * 14, 0x8 | 0x10);
            }
        }
        this.drawArrow(graphics, (byte)60, (byte)82);
        this.drawSoftKeys(graphics, 134, 148, 2);
    }
    
    /**
     * Panel 0 is the start picture with the stripe wipe before the full picture; panel 1 is the
     * end picture in the play area with the right soft-key icon.
     */
    void drawPanel(final Graphics graphics, final byte panel) {
        if (panel == 0) {
            this.loadImage(26);
            this.drawWipe(graphics, this.images[26], 0, 0);
            graphics.drawImage(this.images[26], 0, 0, TOP_LEFT_ANCHOR);
        }
        if (panel == 1) {
            this.loadImage(27);
            graphics.drawImage(this.images[27], 24, 60, TOP_LEFT_ANCHOR);
            this.drawSoftKeys(graphics, 136, 150, 2);
        }
    }
    
    /**
     * Heads the week's text with its category from trainingItems: drills read T-WORKOUT, jobs JOB,
     * workouts P-WORKOUT, 25 STUDY and 26 REST.
     */
    void drawWeekLabel(final Graphics graphics, final int week) {
        if (this.weekSlots[week] <= 12) {
            graphics.drawString(new StringBuffer().append("NO.").append(week + 1).append(" WEEK  ").append(this.trainingItems[3]).append(":").toString(), 28, 120, TOP_LEFT_ANCHOR);
        }
        if (this.weekSlots[week] > 12 && this.weekSlots[week] < 19) {
            graphics.drawString(new StringBuffer().append("NO.").append(week + 1).append(" WEEK  ").append(this.trainingItems[1]).append(":").toString(), 28, 120, TOP_LEFT_ANCHOR);
        }
        if (this.weekSlots[week] > 18 && this.weekSlots[week] < 25) {
            graphics.drawString(new StringBuffer().append("NO.").append(week + 1).append(" WEEK  ").append(this.trainingItems[2]).append(":").toString(), 28, 120, TOP_LEFT_ANCHOR);
        }
        if (this.weekSlots[week] == 25) {
            graphics.drawString(new StringBuffer().append("NO.").append(week + 1).append(" WEEK  ").append(this.trainingItems[0]).append(":").toString(), 28, 120, TOP_LEFT_ANCHOR);
        }
        if (this.weekSlots[week] == 26) {
            graphics.drawString(new StringBuffer().append("NO.").append(week + 1).append(" WEEK  ").append(this.trainingItems[4]).append(":").toString(), 28, 120, TOP_LEFT_ANCHOR);
        }
        if (this.stepIndex * 2 < this.eventLines.length) {
            graphics.drawString(this.eventLines[this.stepIndex * 2], 30, 136, TOP_LEFT_ANCHOR);
            if (this.stepIndex * 2 + 1 < this.eventLines.length) {
                graphics.drawString(this.eventLines[this.stepIndex * 2 + 1], 30, 151, TOP_LEFT_ANCHOR);
            }
        }
        this.drawArrow(graphics, (byte)62, (byte)120);
    }
    
    /**
     * Study is a single entry that slides in and stops at slideX 51, like the rest screen.
     */
    void drawStudyMenu(final Graphics graphics) {
        this.drawBackdrop(graphics, 0);
        this.loadImage(3);
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(COLOR_WHITE);
        if (this.slideX < 52) {
            graphics.drawImage(this.images[3], 128 - this.slideX + 7, 58, TOP_LEFT_ANCHOR);
            graphics.drawString("STUDY", 128 - this.slideX + 8 + 24, 60, TOP_LEFT_ANCHOR);
            this.slideX += 9;
            if (this.slideX >= 51) {
                this.slideX = 51;
            }
        }
        this.drawSoftKeys(graphics, 28, 148, 1);
        this.drawSoftKeys(graphics, 132, 148, 2);
    }
    
    /**
     * Technique pages: OFFENSE adds offenseBonus and STEAL adds cutBonus, each shown as 0 when the
     * sum is negative; the other techniques show raw values, and page 1 holds the last four.
     */
    void drawTechniqueStats(final Graphics graphics) {
        this.drawFrame(graphics);
        graphics.setFont(GameCanvas.menuFont);
        graphics.setColor(0);
        for (int i = 0; i < this.techniqueNames.length; ++i) {
            if (i < 5 && this.techniqueTab == 0) {
                if (i == 0) {
                    graphics.drawString(new StringBuffer().append(this.techniqueNames[i]).append(" :").toString(), 28, 60 + i * 14, TOP_LEFT_ANCHOR);
                    graphics.drawString(String.valueOf((this.player.technicalStats[i] + this.player.offenseBonus < 0) ? 0 : (this.player.technicalStats[i] + this.player.offenseBonus)), 148, 60 + i * 14, 0x8 | 0x10);
                }
                else if (i == 4) {
                    graphics.drawString(new StringBuffer().append(this.techniqueNames[i]).append(" :").toString(), 28, 60 + i * 14, TOP_LEFT_ANCHOR);
                    graphics.drawString(String.valueOf((this.player.technicalStats[i] + this.player.cutBonus < 0) ? 0 : (this.player.technicalStats[i] + this.player.cutBonus)), 148, 60 + i * 14, 0x8 | 0x10);
                }
                else {
                    graphics.drawString(new StringBuffer().append(this.techniqueNames[i]).append(" :").toString(), 28, 60 + i * 14, TOP_LEFT_ANCHOR);
                    graphics.drawString(String.valueOf(this.player.technicalStats[i]), 148, 60 + i * 14, 0x8 | 0x10);
                }
            }
            if (i >= 5 && this.techniqueTab == 1) {
                graphics.drawString(new StringBuffer().append(this.techniqueNames[i]).append(" :").toString(), 28, 60 + (i - 5) * 14, TOP_LEFT_ANCHOR);
                graphics.drawString(String.valueOf(this.player.technicalStats[i]), 148, 60 + (i - 5) * 14, 0x8 | 0x10);
            }
        }
        this.drawArrow(graphics, (byte)60, (byte)82);
    }
    
    /**
     * Result page after a load: reports whether the player has save data.
     */
    private void drawDataStatus(final Graphics graphics) {
        this.drawBackground(graphics);
        graphics.setColor(COLOR_WHITE);
        graphics.setFont(GameCanvas.menuFont);
        if (this.player.hasSave()) {
            graphics.drawString("Data Loaded", 54, 50, TOP_LEFT_ANCHOR);
        }
        else {
            graphics.drawString("Data Not Found", 54, 50, TOP_LEFT_ANCHOR);
        }
        this.drawSoftKeys(graphics, 4, 190, 1);
        this.drawSoftKeys(graphics, 160, 190, 2);
    }
    
    /**
     * Plays the month one week per call. For the current week it draws the backdrop, may start a
     * star encounter, then either fails the week or runs its animation and event text. Once every
     * page has been read it closes the week, and after the fourth week it closes the month and
     * picks the next state.
     */
    void drawWeekSummary(final Graphics graphics) {
        graphics.setColor(COLOR_WHITE);
        graphics.setFont(GameCanvas.menuFont);
        // A month whose four weeks are done and whose roll returns true closes at once: the
        // schedule and monthly flags reset, four turns pass, fitness drops by fitnessOffset, the
        // player grows, and the game goes home with no match.
        if (this.player.rollTrainingEvent(0) && this.weekIndex == 4) {
            this.showWeek = true;
            this.eventLines = null;
            this.weekIndex = 0;
            this.player.turnCount += 4;
            this.scheduleIndex = -1;
            this.player.growHeight();
            this.player.gainWeight();
            this.shoppingDone = false;
            this.dietChosen = false;
            this.player.vitals[0] -= this.player.fitnessOffset;
            this.controller.state = 3;
            return;
        }
        if (this.weekIndex <= 3) {
            this.drawWeekBackdrop(graphics, this.weekIndex);
            if (this.showWeek) {
                this.drawStarEncounter(graphics, this.weekIndex);
            }
            if (this.weekReady) {
                // Rest weeks (26) cannot fail; any other week fails when this roll returns true.
                if (this.player.rollTrainingEvent(0) && this.weekSlots[this.weekIndex] != 26) {
                    this.drawWeekFail(graphics);
                }
                else {
                    this.drawWeekEvents(graphics, this.weekIndex);
                    // The event text is made once per week; eventShown blocks a second call on
                    // later repaints while the player pages through it.
                    if (!this.eventShown) {
                        switch (this.weekSlots[this.weekIndex]) {
                            case 1: {
                                this.eventLines = this.player.pigInMidDrill();
                                this.eventShown = true;
                                break;
                            }
                            case 2: {
                                this.eventLines = this.player.agilityDrill();
                                this.eventShown = true;
                                break;
                            }
                            case 3: {
                                // Drills 3 and 4 make text only when this roll returns false;
                                // otherwise eventLines keeps what it held before.
                                if (!this.player.rollTrainingEvent(0)) {
                                    this.eventLines = this.player.fiveASideDrill();
                                    this.eventShown = true;
                                    break;
                                }
                                break;
                            }
                            case 4: {
                                if (!this.player.rollTrainingEvent(0)) {
                                    this.eventLines = this.player.overloadingDrill();
                                    this.eventShown = true;
                                    break;
                                }
                                break;
                            }
                            case 5: {
                                this.eventLines = this.player.tacticsDrill();
                                this.eventShown = true;
                                break;
                            }
                            case 6: {
                                this.eventLines = this.player.closingDownDrill();
                                this.eventShown = true;
                                break;
                            }
                            case 7: {
                                this.eventLines = this.player.netDrill();
                                this.eventShown = true;
                                break;
                            }
                            case 8: {
                                this.eventLines = this.player.placementDrill();
                                this.eventShown = true;
                                break;
                            }
                            case 9: {
                                this.eventLines = this.player.passMeetDrill();
                                this.eventShown = true;
                                break;
                            }
                            case 10: {
                                this.eventLines = this.player.crossingDrill();
                                this.eventShown = true;
                                break;
                            }
                            case 11: {
                                this.eventLines = this.player.noBallDrill();
                                this.eventShown = true;
                                break;
                            }
                            case 12: {
                                this.eventLines = this.player.coOpShootDrill();
                                this.eventShown = true;
                                break;
                            }
                            case 13: {
                                this.eventLines = this.player.jobWeek(this.weekSlots[this.weekIndex] - 13);
                                this.eventShown = true;
                                break;
                            }
                            case 14: {
                                this.eventLines = this.player.jobWeek(this.weekSlots[this.weekIndex] - 13);
                                this.eventShown = true;
                                break;
                            }
                            case 15: {
                                this.eventLines = this.player.jobWeek(this.weekSlots[this.weekIndex] - 13);
                                this.eventShown = true;
                                break;
                            }
                            case 16: {
                                this.eventLines = this.player.jobWeek(this.weekSlots[this.weekIndex] - 13);
                                this.eventShown = true;
                                break;
                            }
                            case 17: {
                                this.eventLines = this.player.jobWeek(this.weekSlots[this.weekIndex] - 13);
                                this.eventShown = true;
                                break;
                            }
                            case 18: {
                                this.eventLines = this.player.jobWeek(this.weekSlots[this.weekIndex] - 13);
                                this.eventShown = true;
                                break;
                            }
                            case 19: {
                                this.eventLines = this.player.workoutWeek(this.weekSlots[this.weekIndex] - 19);
                                this.eventShown = true;
                                break;
                            }
                            case 20: {
                                this.eventLines = this.player.workoutWeek(this.weekSlots[this.weekIndex] - 19);
                                this.eventShown = true;
                                break;
                            }
                            case 21: {
                                this.eventLines = this.player.workoutWeek(this.weekSlots[this.weekIndex] - 19);
                                this.eventShown = true;
                                break;
                            }
                            case 22: {
                                this.eventLines = this.player.workoutWeek(this.weekSlots[this.weekIndex] - 19);
                                this.eventShown = true;
                                break;
                            }
                            case 23: {
                                this.eventLines = this.player.workoutWeek(this.weekSlots[this.weekIndex] - 19);
                                this.eventShown = true;
                                break;
                            }
                            case 24: {
                                this.eventLines = this.player.workoutWeek(this.weekSlots[this.weekIndex] - 19);
                                this.eventShown = true;
                                break;
                            }
                            case 25: {
                                this.eventLines = this.player.studyWeek();
                                this.eventShown = true;
                                break;
                            }
                            case 26: {
                                this.eventLines = this.player.restDay();
                                this.eventShown = true;
                                break;
                            }
                        }
                    }
                    // With no text yet, nothing more is drawn this frame and paging waits.
                    if (this.eventLines == null) {
                        return;
                    }
                    this.drawWeekLabel(graphics, this.weekIndex);
                }
                // Two text lines are shown per step.
                byte pageCount = 0;
                if (this.eventLines != null) {
                    // Rounds up: five lines give 5 / 2 + 5 % 2 = 3 pages, and four lines give 2.
                    pageCount = (byte)(this.eventLines.length / 2 + this.eventLines.length % 2);
                }
                // Reached once every page has been shown. When this week has text, it is counted:
                // strain unless it was a rest week, and the week advances.
                if (this.stepIndex >= pageCount) {
                    if (this.eventLines != null) {
                        if (this.weekSlots[this.weekIndex] != 26) {
                            this.player.applyTrainingStrain();
                        }
                        ++this.weekIndex;
                        if (this.matchDecision == 1) {
                            this.matchDecision = -1;
                        }
                    }
                    this.eventShown = false;
                    this.stepIndex = 0;
                    // After the fourth week the month closes: fitness drops by fitnessOffset,
                    // height and weight grow, the plan is cleared, and the monthly shopping and
                    // diet choices reopen.
                    if (this.weekIndex >= 4) {
                        this.player.vitals[0] -= this.player.fitnessOffset;
                        this.player.growHeight();
                        this.player.gainWeight();
                        this.weekIndex = 0;
                        this.showWeek = true;
                        this.eventLines = null;
                        this.scheduleIndex = -1;
                        this.shoppingDone = false;
                        this.dietChosen = false;
                        // When the roll returns false and pickEvent finds an event, about one
                        // month in four goes to the opponent dialog (state 41) and the rest to
                        // match day (state 47). Otherwise four turns pass and the game returns
                        // home (state 3).
                        if (!this.player.rollTrainingEvent(0) && this.player.pickEvent() != -1) {
                            if (Math.abs(this.random.nextInt()) % 4 == 1) {
                                this.controller.state = 41;
                            }
                            else {
                                this.controller.state = 47;
                            }
                        }
                        else {
                            this.player.turnCount += 4;
                            this.controller.state = 3;
                        }
                        System.gc();
                    }
                }
            }
        }
    }
    
    /**
     * Time since startTime, which state 11 sets when the wipe finishes; state 1 uses it to hold
     * the title for 800 ms.
     */
    protected long elapsedMillis() {
        return System.currentTimeMillis() - this.startTime;
    }
    
    // Checks the entered birth date (YYYYMMDD).
    public boolean isValidDate(final String s) {
        // Parses birthInput at fixed positions: year from characters 0 to 3, month from 4 and 5,
        // day from 6 on. It needs at least seven digits, or parseInt throws.
        boolean valid = false;
        final int year = Integer.parseInt(this.birthInput.substring(0, 4));
        final int month = Integer.parseInt(this.birthInput.substring(4, 6));
        final int day = Integer.parseInt(this.birthInput.substring(6, this.birthInput.length()));
        // Days are checked against the month's length. February allows 29 only when the year is
        // divisible by 4 but not by 100, or by 400: 2000 allows 29, 1900 only 28.
        if (month > 0 && month < 13 && year > 0) {
            if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                if (day > 0 && day <= 31) {
                    valid = true;
                }
            }
            else if (month == 4 || month == 6 || month == 9 || month == 11) {
                if (day > 0 && day <= 30) {
                    valid = true;
                }
            }
            else if (month == 2) {
                if ((year % 4 == 0 && year % 100 != 0) || (year % 4 == 0 && year % 400 == 0)) {
                    if (day > 0 && day <= 29) {
                        valid = true;
                    }
                }
                else if (day > 0 && day <= 28) {
                    valid = true;
                }
            }
        }
        return valid;
    }
    
    /**
     * Caches the screen size, preloads images 0 to 4 so screens that skip loadImage for them (such
     * as drawCancelSchedule) still work, and builds both sounds from the byte data.
     */
    private void initResources() throws Exception {
        this.screenWidth = this.getWidth();
        this.screenHeight = this.getHeight();
        this.centerX = this.screenWidth / 2;
        this.centerY = this.screenHeight / 2;
        for (int i = 0; i < 5; ++i) {
            this.loadImage(i);
        }
        this.sounds[0] = new Sound(this.sfxDataA, 1);
        this.sounds[1] = new Sound(GameCanvas.sfxDataB, 1);
    }
    
    /**
     * Logs the raw key code and hands every key to the controller, which owns all input handling
     * and state changes.
     */
    protected void keyPressed(final int keyCode) {
        System.out.println(new StringBuffer().append(" You has pressed Keycode :").append(keyCode).toString());
        this.controller.onKey(keyCode);
    }
    
    protected void paint(final Graphics graphics) {
        System.out.println(this.controller.state);
        // Derived values are refreshed before any drawing, so each screen shows stats with current
        // bonuses, clamps and achievements applied.
        this.player.recalcBonuses();
        this.player.clampStats();
        this.player.checkAllAchievements();
        switch (this.controller.state) {
            case 0: {
                this.drawLogo(graphics);
                // Loading screen: drawGauge returns true on its eleventh call, and the next frame
                // starts the title wipe (state 11).
                if (this.drawGauge(graphics, 40, 150)) {
                    this.controller.state = 11;
                    break;
                }
                break;
            }
            case 1: {
                this.progressValue = 0;
                // Title screen: for its first 800 ms since the wipe ended it only waits and draws
                // nothing. It also rewinds progressValue and fadeStep so the gauge and the wipe
                // can run again later.
                if (this.elapsedMillis() < 800L) {
                    this.controller.delay(800);
                    break;
                }
                this.fadeStep = 0;
                this.drawTitleMenu(graphics);
                break;
            }
            case 2: {
                this.drawKeyInfo(graphics);
                break;
            }
            case 3: {
                // The career ends at 384 turns, which is 8 years of 48 turns, as the date in
                // drawBackdrop counts them; this is checked before the home screen is drawn.
                if (this.player.turnCount >= 384) {
                    this.controller.state = 44;
                    break;
                }
                this.drawBackdrop(graphics, 0);
                this.drawHomeMenu(graphics);
                // Entering home syncs the diet cursor with the player's mode and clears the match
                // caches, so the next match screen starts at stage 0 with fresh options.
                this.dietIndex = this.player.dietMode;
                this.matchInfoLoaded = false;
                this.matchInfo = null;
                this.matchOutcomeStage = 0;
                break;
            }
            case 5: {
                this.drawPlayerInfo(graphics);
                break;
            }
            case 6: {
                this.drawSoundSetup(graphics);
                break;
            }
            case 7: {
                this.drawDataStatus(graphics);
                this.drawGauge(graphics, 38, 80);
                graphics.setColor(0, 145, 20);
                graphics.fillRect(94, this.centerY + 20, 30, 18);
                break;
            }
            case 8: {
                this.drawSaved(graphics);
                this.drawGauge(graphics, 38, 80);
                graphics.setColor(0, 145, 20);
                graphics.fillRect(94, this.centerY + 20, 30, 18);
                break;
            }
            case 9: {
                if (this.soundEnabled && this.sounds[0].getState() != 0) {
                    this.sounds[0].play(0);
                }
                this.drawPanel(graphics, (byte)1);
                break;
            }
            case 10: {
                if (this.soundEnabled && this.sounds[0].getState() != 0) {
                    this.sounds[0].play(0);
                }
                this.drawFootballIntro(graphics);
                break;
            }
            case 11: {
                this.drawPanel(graphics, (byte)0);
                // Leaves the wipe once fadeStep reaches the screen width over eight, and records
                // the time for the title delay.
                if (this.fadeStep == this.getWidth() / 8) {
                    this.startTime = this.currentTime();
                    this.controller.state = 1;
                    break;
                }
                break;
            }
            case 12: {
                this.drawPauseMenu(graphics);
                break;
            }
            case 13: {
                this.drawStatTabs(graphics);
                break;
            }
            case 14: {
                this.drawShoppingMenu(graphics);
                break;
            }
            case 15: {
                this.drawDietMenu(graphics);
                break;
            }
            case 16: {
                this.drawTrainingMenu(graphics);
                break;
            }
            case 17: {
                this.drawProfile(graphics);
                break;
            }
            case 18: {
                this.drawPhysicalStats(graphics);
                break;
            }
            case 19: {
                this.drawTechniqueStats(graphics);
                break;
            }
            case 20: {
                this.drawMindsetStats(graphics);
                break;
            }
            case 21: {
                this.drawPositionStats(graphics);
                break;
            }
            case 22: {
                this.drawAbilities(graphics);
                break;
            }
            case 23: {
                this.drawStudyMenu(graphics);
                break;
            }
            case 24: {
                this.drawJobMenu(graphics);
                break;
            }
            case 25: {
                this.drawFitnessMenu(graphics);
                break;
            }
            case 26: {
                this.drawDrillSlide(graphics);
                break;
            }
            case 27: {
                this.drawRestMenu(graphics);
                break;
            }
            case 28: {
                this.drawDietChoice(graphics);
                break;
            }
            case 30:
            case 32: {
                this.drawActionMenu(graphics);
                break;
            }
            case 31: {
                this.drawShopItems(graphics);
                break;
            }
            case 33: {
                this.drawMessageWithPortrait(graphics);
                break;
            }
            case 34: {
                this.drawMessageBox(graphics);
                break;
            }
            case 36: {
                this.drawMessageOnly(graphics);
                break;
            }
            case 37: {
                this.drawMessageOnly(graphics);
                break;
            }
            case 38: {
                this.drawStatusMessage(graphics);
                break;
            }
            case 39: {
                this.drawWeekSummary(graphics);
                break;
            }
            case 40: {
                this.drawCancelSchedule(graphics);
                break;
            }
            case 41: {
                // Opponent dialog (four lines). Once it is read, four turns pass and play goes to
                // the face-off (state 42), or to the career end (state 44) if the turn limit is
                // reached.
                if (this.dialogIndex >= this.opponentLines.length) {
                    this.player.turnCount += 4;
                    this.weekReady = true;
                    this.dialogIndex = 0;
                    this.dialogShown = false;
                    this.showWeek = false;
                    if (this.player.turnCount >= 384) {
                        this.controller.state = 44;
                        break;
                    }
                    this.showWeek = true;
                    this.controller.state = 42;
                    break;
                }
                // The bottom panel is drawn before the dialog so its text sits on top.
                this.loadImage(1);
                this.drawClippedImage(graphics, 24, 120, this.images[1], 0, 26, 128, 80, TOP_LEFT_ANCHOR);
                this.drawDialogScene(graphics, (byte)2);
                break;
            }
            case 42: {
                this.drawMatchVs(graphics);
                break;
            }
            case 43: {
                this.drawMatchResult(graphics);
                break;
            }
            case 44: {
                if (this.soundEnabled && this.sounds[0].getState() != 0) {
                    this.sounds[0].play(0);
                }
                this.drawEightYears(graphics);
                break;
            }
            case 45: {
                this.loadImage(1);
                this.drawClippedImage(graphics, 24, 135, this.images[1], 0, 41, 128, 80, TOP_LEFT_ANCHOR);
                graphics.setFont(GameCanvas.menuFont);
                graphics.setColor(COLOR_WHITE);
                graphics.drawString("Plan Ready!!!", 88, 140, TOP_CENTER_ANCHOR);
                this.drawSoftKeys(graphics, 28, 148, 1);
                break;
            }
            case 46: {
                this.drawWeekSchedule(graphics);
                break;
            }
            case 47: {
                // Match day first resets the dialog flags and checks the turn limit, so a finished
                // career goes to the end screen instead of another match.
                this.weekReady = true;
                this.dialogIndex = 0;
                this.dialogShown = false;
                this.showWeek = false;
                if (this.player.turnCount >= 384) {
                    this.controller.state = 44;
                    break;
                }
                this.showWeek = true;
                this.drawMatchDay(graphics);
                break;
            }
            case 100: {
                this.drawEquipment(graphics);
                break;
            }
        }
        // Requests another frame after every paint and asks for garbage collection, since many
        // routines allocate strings each frame.
        this.repaintNeeded = true;
        Runtime.getRuntime().gc();
    }
    
    protected long currentTime() {
        return System.currentTimeMillis();
    }
    
    // Draws one frame of a sprite sheet, then restores the play-area clip.
    private void drawClippedImage(final Graphics g, final int x, final int y, final Image src, final int srcX, final int srcY, final int width, final int height, final int anchor) {
        // Clips to the frame's size at (x, y) and shifts the sheet by (srcX, srcY), so only that
        // cell shows. The clip is then reset to the play area (24, 40, 152, 168), not the full
        // screen, so later drawing in the same paint is cut off left of x 24 and above y 40.
        g.setClip(x, y, width, height);
        g.drawImage(src, x - srcX, y - srcY, anchor);
        g.setClip(24, 40, 152, 168);
    }
    
    static {
        // A small plain system font; the fixed row spacing of the menus and tables depends on it.
        menuFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        sfxDataB = new byte[] { 2, 74, 58, 64, 4, 0, 57, 24, -126, -84, 48, -124, -111, 97, 84, 32, -61, 18, 69, 5, 88, 97, -92, 32, 97, -122, -104, 97, -123, -104, 85, -123, -104, 85, -124, -40, 69, -124, 24, -125, 12, 73, 22, 0, 0 };
    }
}
