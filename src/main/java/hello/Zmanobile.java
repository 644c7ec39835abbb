/*
 * Computes the day's zmanim for a saved location and date, and shows them in a list on a
 * small-device UI. startApp puts up a wait canvas and runs loadTimes on a background thread.
 * loadTimes then fills the shared date fields, reads the saved location from the "mylocation"
 * record store and looks up its coordinates in "locdb". It builds ZmanimTimes and the main list,
 * then shows that list. commandAction dispatches on the command and on the currentScreen string
 * that each screen sets when shown. The location, clock and date screens write their choice and
 * call startApp again, which rebuilds the list from scratch.
 */
package hello;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;

import unnamed.ClockConfig;
import unnamed.DayShifter;
import unnamed.ExpiryChecker;
import unnamed.HebrewCalendar;
import unnamed.Localizer;
import unnamed.LocationStore;
import unnamed.RecordStoreHelper;
import unnamed.ZmanimTimes;

public class Zmanobile extends MIDlet implements CommandListener  {


  private final Command saveCommand;
  private final Command showCommand;
  private Command exitCommand, alertCommand, shabbatCommand, shitaCommand,
    backCommand, clockCommand, dateCommand, locationCommand, aboutCommand;

  /**
   * Shared by all screens; every screen change in this class goes through this Display or the one
   * Display.getDisplay(this) returns.
   */
  private Display display;
  private Form expiredForm = null;
  private List mainList = null;
  /**
   * The date whose times are shown; updateDate splits it into the day, month and year fields, and
   * DateForm replaces it before a reload.
   */
  private Date date = null;
  /**
   * Radio-button images, reassigned by ShowLocations and ShowClock each time either list is built.
   */
  public Image[] icons;
  /**
   * One ticker object carrying both the Hebrew and Gregorian dates; loadTimes updates its text and
   * attaches it to each new main list.
   */
  public Ticker ticker = new Ticker("");
  public int dayOfMonth;
  public int month;
  public int year;
  /**
   * Holds "Main", "alerts", "locations" or "setClock"; commandAction reads it to decide what a
   * list selection means.
   */
  public String currentScreen = null;
  public String hebrewDate = null;
  public String gregorianDate = null;
  /**
   * Name of the chosen city as stored and as returned by ClockConfig.getClockName; loadTimes and
   * ShowLocations compare against it.
   */
  public String location = null;
  public ZmanimTimes zmanTimes;
  /**
   * The date field that DateForm.commandAction reads first; the constructor sets it to the start
   * date and the shown code never changes it again.
   */
  private DateField dateField;
  public Localizer localizer;


  public Zmanobile() {
      // The JAD/manifest property "encoding" picks the Localizer mode, and "Logical" is used when
      // the property is absent.
      String encoding = this.getAppProperty("encoding");
      if (encoding==null)
          this.localizer = new Localizer("Logical", "heb");
      else this.localizer = new Localizer(encoding, "heb");
      // Command priorities are set below; a lower number means higher priority, so Back (1) and
      // Save (0) come before the screen commands (2–4).
      display = Display.getDisplay(this);
      exitCommand = new Command(localizer.translate("Exit"), Command.EXIT, 4);
      shabbatCommand = new Command(localizer.translate("Shabbat"), Command.SCREEN, 2);
      alertCommand = new Command(localizer.translate("Alerts"), Command.SCREEN, 3);
      shitaCommand = new Command(localizer.translate("Shita"), Command.SCREEN, 3);
      locationCommand = new Command(localizer.translate("Location"), Command.SCREEN, 3);
      clockCommand = new Command(localizer.translate("Clock"), Command.SCREEN, 3);
      dateCommand = new Command(localizer.translate("Date"), Command.SCREEN, 3);
      aboutCommand = new Command(localizer.translate("About"), Command.SCREEN, 3);
      backCommand = new Command(localizer.translate("Back"), Command.BACK, 1);
      saveCommand = new Command(localizer.translate("Save"), Command.OK, 0);
      showCommand = new Command(localizer.translate("Show"), Command.BACK, 1);
      date = new Date();
      dateField = new DateField("", DateField.DATE);
      dateField.setDate(date);

  }


  public void startApp() {
     ExpiryChecker checker = new ExpiryChecker();
     if (!checker.isExpired())
        showExpiredScreen();
     else {
        // The thread is created here but started only after the wait canvas is current, so
        // loadTimes's showMain replaces the canvas.
        final Thread loadingThread = new Thread() {
         public void run() {
            loadTimes();
         }
        };
        Canvas waitScreen = new Canvas() {
          // The field is reassigned on every paint, so it holds no state between repaints.
          private String imagePath = "";
          public void paint(Graphics g){
             g.setColor(0xffffff);
             int width=getWidth();
             int height=getHeight();
             g.fillRect(0,0,width,height);
             g.setColor(0);
             // The wait message is drawn 10 pixels above the vertical centre, and the image is
             // top-aligned at the centre, so the text sits just above the icon.
             g.drawString(localizer.reverse("אנא המתן..."), width/2, height/2-10,Graphics.HCENTER | Graphics.BASELINE);
             int centerX = this.getWidth()/2;
             int centerY = this.getHeight()/2;
             imagePath = "/hello/images/clock2.png";
             try {
               // A 25×24 off-screen image receives the resource drawn at its top-left, which crops
               // a larger resource to 25×24 before it is blitted.
               Image image = Image.createImage(25,24);
               Graphics imgGraphics = image.getGraphics();
               imgGraphics.setColor(0xff0000);
               imgGraphics.drawImage(Image.createImage(imagePath), 0, 0, 0);
               g.drawImage(image, centerX, centerY, Graphics.TOP|Graphics.HCENTER);
             }
             catch (Exception e) {System.out.println(e.toString());}
          }
          // Overriding keyPressed with an empty body makes the wait screen ignore keys until the
          // list replaces it.
          public void keyPressed(int keyCode) {}
        };
        Display.getDisplay(this).setCurrent(waitScreen);
        // Started only now, so that the main list is set after the wait canvas, not before it.
        loadingThread.start();
        waitScreen.repaint();
     }
 }

  /**
   * Runs on the loading thread. The date fields must be filled by updateDate before ZmanimTimes is
   * built, and the location must be known before locdb is scanned.
   */
  private void loadTimes() {
    updateDate();
    RecordStoreHelper storeLocation = new RecordStoreHelper("mylocation");
    // readLastString gives null when nothing has been saved; the check below substitutes a fixed
    // default name.
    location = storeLocation.readLastString();
    try{
      storeLocation.deleteIfEmpty();
    }
    catch(Exception e){}
    if (location==null)
        location = "חברון";
    // The default config is kept only if locdb yields no record or opening it throws. Otherwise
    // config ends as the matching record or, with no match, the last record parsed.
    ClockConfig config = new ClockConfig();
    LocationStore store = new LocationStore("locdb");
    try {
      RecordEnumeration theEnumeration = store.openEnumeration();
      while (theEnumeration.hasNextElement()) {
        byte[] theRecord = theEnumeration.nextRecord();
        String theString = new String(theRecord,"UTF-8");
        config = new ClockConfig(theString);
        // A record that is not extended is still assigned to config before being skipped, so if it
        // is the last record and nothing matched, its values are used.
        if (!config.isExtended())
          continue;
        if (config.getClockName().equals(location))
          break;
      }
      store.close();
    }
    catch (Exception e) {
    }
    // The title and the times use the name from config, which may differ from location when no
    // record matched.
    String sourceLocation = config.getClockName();

    DayShifter shifter = new DayShifter(date, 0);

    // Calendar months are zero-based, so month+1 turns Calendar.MONTH 2 into 3 for ZmanimTimes,
    // matching the value in gregorianDate.
    zmanTimes = new ZmanimTimes(shifter.timeMillis, dayOfMonth, month+1, year,
        config.getLongitudeDegrees(), config.getLongitudeMinutes(), config.getEastFlag(),
        config.getLatitudeDegrees(), config.getLatitudeMinutes(),
        config.getSouthFlag(), config.getTimezone(), sourceLocation);

    ticker.setString(localizer.reverse(hebrewDate) + " " + gregorianDate);

    // A fresh List is built on every load, so the items and commands added below never pile up
    // across reloads.
    mainList = new List(localizer.reverse(sourceLocation), Choice.IMPLICIT);


    // Append order fixes each row's index, and showZmanDescription maps those indexes to
    // descriptions. Rows 3 (sunrise) and 10 (sunset) have no description case. Any reordering here
    // must be mirrored there.
    mainList.append(localizer.translate("Alot Early") + zmanTimes.earlyDawn, null);
    mainList.append(localizer.translate("Alot") + zmanTimes.dawn, null);
    mainList.append(localizer.translate("Tfilin") + zmanTimes.tfilin, null);
    mainList.append(localizer.translate("Nets") + zmanTimes.sunrise, null);
    mainList.append(localizer.translate("Sof Shma") + zmanTimes.sofShma, null);
    mainList.append(localizer.translate("Sof Tfila") + zmanTimes.fourthHour, null);
    mainList.append(localizer.translate("Chatots") + zmanTimes.sixthHour, null);
    mainList.append(localizer.translate("MinchaG") + zmanTimes.minchaGedola, null);
    mainList.append(localizer.translate("MinchaK") + zmanTimes.minchaKetana, null);
    mainList.append(localizer.translate("Plag") + zmanTimes.plagHamincha, null);
    mainList.append(localizer.translate("Shkiaa") + zmanTimes.sunset, null);
    mainList.append(localizer.translate("Tziet") + zmanTimes.evening, null);
    mainList.append(localizer.translate("Shaa Zmanit") + zmanTimes.seasonalHourText +
        localizer.translate("Dakot"),
        null);
    mainList.addCommand(shabbatCommand);
    mainList.addCommand(exitCommand);
    mainList.addCommand(locationCommand);
    mainList.addCommand(clockCommand);
    mainList.addCommand(dateCommand);
    mainList.addCommand(aboutCommand);
    // Implicit-list selections arrive at commandAction as the list's select command; with
    // currentScreen "Main" they open the description alert.
    mainList.setCommandListener(this);
    mainList.setTicker(ticker);
    mainList.setTitle(localizer.reverse(sourceLocation));
    // showMain also resets currentScreen, which the selection dispatch in commandAction depends
    // on.
    showMain();
  }
 
  public final void showMain() {
    display.setCurrent(mainList);
    currentScreen = "Main";
  }

  /**
   * The form carries only Exit, so the app can only be closed from this screen. The returned false
   * is discarded by startApp.
   */
  public final boolean showExpiredScreen() {
    expiredForm = new Form("Zmanobile");
    expiredForm.addCommand(exitCommand);
    expiredForm.setCommandListener(this);
    expiredForm.append(localizer.translate("Expired Msg"));
    Display.getDisplay(this).setCurrent(expiredForm);
   return false;
 }

 public void pauseApp() {}

  public void destroyApp(boolean unconditional) {}

  /**
   * Tests run in order: Exit and Back first, then the screen-specific list selections, then named
   * commands. A Main-list selection is therefore handled only when no earlier test matched.
   */
  public void commandAction(Command c, Displayable s) {
    if (c == exitCommand){
      destroyApp(false);
      notifyDestroyed();
      return;
    }
    if (c == backCommand) {
      showMain();
      return;
    }
    // The == test matches because currentScreen is assigned string literals only in this class,
    // and Java interns literals; equals is used elsewhere for the same field.
    if (currentScreen == "locations") {
      // The current displayable is cast to List, which holds because ShowLocations shows a List
      // before it sets "locations".
      List lb = (List) display.getCurrent();
      saveLocation(lb.getString(lb.getSelectedIndex()));
      return;
    }
    if (currentScreen.equals("setClock")) {
      List lb = (List) display.getCurrent();
      saveClockSetting(lb.getSelectedIndex());
      return;
    }
    // The branch returns without action for every screen, so Save on the alerts list changes
    // nothing.
    if ((c == saveCommand) || (c == showCommand)) {
      if (currentScreen.equals("alerts")) {
        return;
      }
      if (currentScreen.equals("locations")) {
        List lb = (List) display.getCurrent();
        saveLocation(lb.getString(lb.getSelectedIndex()));
        return;
      }
      if (currentScreen.equals("setClock")) {
        List lb = (List) display.getCurrent();
        saveClockSetting(lb.getSelectedIndex());
        return;
      }
      return;
    }
    if (c == alertCommand) {
      ShowAlerts();
      return;
    }
    if (c == shitaCommand) {
      return;
    }
    if (c == clockCommand) {
      ShowClock();
      return;
    }
    if (c == locationCommand) {
      // Building the locations list reads the whole of locdb, so it runs on its own thread behind
      // the same kind of wait canvas that startApp uses.
      final Thread loadingThread = new Thread() {
          public void run() {
            ShowLocations();
          }
        };

     Canvas waitScreen = new Canvas() {

          private String imagePath = "";

          public void paint(Graphics g){

           g.setColor(0xffffff);
           int width=getWidth();
           int height=getHeight();
           g.fillRect(0,0,width,height);

           g.setColor(0);
           g.drawString(localizer.reverse("אנא המתן..."), width/2, height/2-10,Graphics.HCENTER | Graphics.BASELINE);

           int centerX = this.getWidth()/2;
           int centerY = this.getHeight()/2;

           // This canvas draws a different resource from startApp's canvas; otherwise the drawing
           // is the same.
           imagePath = "/hello/images/wait.png";

           try{
               Image image = Image.createImage(25,24);
               Graphics imgGraphics = image.getGraphics();
               imgGraphics.setColor(0xff0000);
               imgGraphics.drawImage(Image.createImage(imagePath), 0, 0, 0);
               g.drawImage(image, centerX, centerY, Graphics.TOP|Graphics.HCENTER);
           }
           catch (Exception e) {System.out.println(e.toString());}

            }

          public void keyPressed(int keyCode) {}

        };
          Display.getDisplay(this).setCurrent(waitScreen);
          loadingThread.start();
          waitScreen.repaint();

        return;
    }
    if (c == shabbatCommand) {
      ShowShabesTimes();
      return;
    }
    if (c == dateCommand) {
      display.setCurrent(new DateForm());
      return;
    }
    if (c == aboutCommand) {
      display.setCurrent(new AboutForm());
      return;
    }
    // Reached by a selection on the main list, where no named command matched; the selected index
    // and its full text are passed on.
    if (currentScreen == "Main") {
      List lb = (List) display.getCurrent();
      showZmanDescription(lb.getSelectedIndex(), lb.getString(lb.getSelectedIndex()));
      return;
    }

  }


  /**
   * Shows the three Shabbat times that loadTimes already computed into zmanTimes, so nothing is
   * recalculated here.
   */
  public void ShowShabesTimes() {
    List shabesList = new List(localizer.translate("Zmaney Shabbat"), Choice.IMPLICIT);
    shabesList.addCommand(backCommand);
    shabesList.setCommandListener(this);
    shabesList.append(localizer.translate("Knissat Shabbat") + zmanTimes.candleLighting, null);
    shabesList.append(localizer.translate("Motzei Shabbat") + zmanTimes.shabbatEnd, null);
    shabesList.append(localizer.translate("Rabenu Tam") + zmanTimes.rabenuTam, null);

    display.setCurrent(shabesList);
    // With "alerts" set, a row selection here matches no branch of commandAction, so only Back has
    // an effect.
    currentScreen = "alerts";
  }


/* editor selection functions */

  public void ShowAlerts() {
    // A multiple-choice list with a Save command but no Back. Its selections are not read anywhere
    // in commandAction.
    List choicePopup = new List("Choose Items", List.MULTIPLE);
    choicePopup.addCommand(saveCommand);
    choicePopup.setCommandListener(this);
    choicePopup.append(localizer.translate("Sof Shma"), null);
    choicePopup.append(localizer.translate("Sof Tfila"), null);
    choicePopup.append(localizer.translate("Shkiaa"), null);

    display.setCurrent(choicePopup);
    currentScreen = "alerts";
  }

  /**
   * Runs on the loading thread started from commandAction. If any step throws, the exception is
   * swallowed and the list is never shown, so the wait canvas stays.
   */
  public void ShowLocations() {
    ClockConfig config = new ClockConfig();
    LocationStore store = new LocationStore("locdb");
    List choicePopup = new List(localizer.reverse("בחר עיר"), List.IMPLICIT);
    try {
      // Index 0 is the unselected radio and index 1 the selected one; the saved location gets
      // icons[1].
      icons = new Image[2];
      icons[0] = Image.createImage("/hello/images/radio_off.png");
      icons[1] = Image.createImage("/hello/images/radio_on.png");
      RecordEnumeration theEnumeration = store.openEnumeration();
      while (theEnumeration.hasNextElement()) {
        byte[] theRecord = theEnumeration.nextRecord();
        String theString = new String(theRecord,"UTF-8");
        config = new ClockConfig(theString);
        if (!config.isExtended())
          continue;
        // Names are compared in stored form but displayed through reverse, so saveLocation must
        // reverse the selected text again.
        if (config.getClockName().equals(location)) {
          choicePopup.append(localizer.reverse(config.getClockName()), icons[1]);
        }
        else
        choicePopup.append(localizer.reverse(config.getClockName()), icons[0]);

      }
      store.close();
      choicePopup.addCommand(backCommand);
      choicePopup.setCommandListener(this);
      display.setCurrent(choicePopup);
      currentScreen = "locations";
    }
    catch (Exception e) {
    }
  }

  /**
   * The stored value "0" marks Summer as selected. Any other value, or no saved value, marks
   * Winter.
   */
  public void ShowClock() {
    RecordStoreHelper storeSetting = new RecordStoreHelper("savingClock");
    String clockSetting = storeSetting.readLastString();
    icons = new Image[2];
    try {
      // Swapping which index holds radio_on keeps row 0 as Summer and row 1 as Winter, whatever
      // was saved.
      if ((clockSetting!=null) && (clockSetting.equals("0"))) {
         icons[0] = Image.createImage("/hello/images/radio_on.png");
         icons[1] = Image.createImage("/hello/images/radio_off.png");
        }
      else {
        icons[1] = Image.createImage("/hello/images/radio_on.png");
        icons[0] = Image.createImage("/hello/images/radio_off.png");
        }
    }
    catch (Exception e) {
    }
    // Row order matters, because saveClockSetting stores the selected index: 0 for Summer, 1 for
    // Winter.
    List choicePopup = new List(localizer.translate("Choose Clock"), List.IMPLICIT);
    choicePopup.append(localizer.translate("Summer"), icons[0]);
    choicePopup.append(localizer.translate("Winter"), icons[1]);
    choicePopup.addCommand(backCommand);
    choicePopup.setCommandListener(this);
    display.setCurrent(choicePopup);
    currentScreen = "setClock";
 }

  /**
   * Stores the index as text, for example 1 as "1", then reruns startApp so the main list is
   * rebuilt.
   */
  private void saveClockSetting(int selection) {
    RecordStoreHelper storeSetting = new RecordStoreHelper("savingClock");
    try {
      // An empty store gets its first record through appendString; later saves go through
      // saveString. Any exception is swallowed and the reload still happens.
      if (storeSetting.store.getNumRecords()==0)
        storeSetting.appendString(selection+"");
      else
        storeSetting.saveString(selection+"");
    }
    catch (Exception e) {
      }
    startApp();
  }

  private void saveLocation(String selection) {
    // The displayed list text was passed through reverse when built, so reversing it here gives
    // the name in the form loadTimes compares with getClockName.
    String localizedSelection = localizer.reverse(selection);
    Alert alert = new Alert("Zman Alert");
    alert.setTimeout(Alert.FOREVER);
    alert.setString("Your current location is " +
                    localizer.reverse(localizedSelection));
    display.setCurrent(alert);
    // Write rule as in saveClockSetting: append when the store has no records, otherwise save.
    RecordStoreHelper storeLocation = new RecordStoreHelper("mylocation");
    try {
      if (storeLocation.store.getNumRecords()==0)
        storeLocation.appendString(localizedSelection);
      else
        storeLocation.saveString(localizedSelection);
    }
    catch (Exception e) {
      }
      // startApp sets the wait canvas right after the alert was made current, so the reload
      // proceeds with the saved location.
      startApp();
  }

  /**
   * index is the main-list position, so case numbers follow the append order in loadTimes.
   * Unlisted indexes, such as 3 and 10, keep the empty description, and the alert shows the title
   * followed by a blank line.
   */
  private void showZmanDescription (int index, String zmanTitle) {
    String zmanDesc = "";
    Alert alert = new Alert("Zmanobile");
    alert.setTimeout(Alert.FOREVER);
    alert.setString(zmanTitle);

    switch(index) {
      case 0: zmanDesc = localizer.translate("Alot Early desc"); break;
      case 1: zmanDesc = localizer.translate("Alot desc"); break;
      case 2: zmanDesc = localizer.translate("Tfilin desc"); break;
      case 4: zmanDesc = localizer.translate("Sof Shma desc"); break;
      case 5: zmanDesc = localizer.translate("Sof Tfila desc"); break;
      case 6: zmanDesc = localizer.translate("Hatzot desc"); break;
      case 7: zmanDesc = localizer.translate("Mincha G desc"); break;
      case 8: zmanDesc = localizer.translate("Mincha K desc"); break;
      case 9: zmanDesc = localizer.translate("Plag desc"); break;
      case 11: zmanDesc = localizer.translate("Tziet desc"); break;
      case 12: zmanDesc = localizer.translate("Zmanit desc"); break;
      default: break;

  }
    alert.setString(zmanTitle + "\n" +zmanDesc);
    display.setCurrent(alert);

}

  /**
   * Sets the numeric fields, gregorianDate and hebrewDate from date; loadTimes reads all of them
   * after this call.
   */
  private void updateDate() {
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    // Calendar.MONTH is zero-based; callers add one wherever a calendar month is needed.
    month = cal.get(Calendar.MONTH);
    dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
    year = cal.get(Calendar.YEAR);
    // java.util.Calendar numbers weekdays from 1 for Sunday to 7 for Saturday; the value goes
    // straight to HebrewCalendar.formatDate.
    int weekday = cal.get(Calendar.DAY_OF_WEEK);
    // Gives day/month/year with no zero padding; day 5 with Calendar.MONTH 2 gives "5/3/" followed
    // by the year.
    gregorianDate = String.valueOf(dayOfMonth) + "/" + String.valueOf(month+1)+ "/" + String.valueOf(year);
    HebrewCalendar hebCal = new HebrewCalendar();
    hebrewDate = hebCal.formatDate(weekday, dayOfMonth, month+1, year);
  }

  /* about screen */
    final class AboutForm extends Form implements CommandListener {
     /**
      * The form handles its own commands, so its Back goes to showMain here rather than through
      * the outer commandAction.
      */
     public AboutForm() {
      super(localizer.translate("About"));
     try {
      append(localizer.translate("engZmanobile") + localizer.translate("About Msg"));
       addCommand(backCommand);
     }
     catch (Exception e) {System.out.println(e.toString());}
      setCommandListener(this);
     }
     public void commandAction(Command cmd, Displayable d) {
      if (cmd == backCommand)
        showMain();
      }
    }

    /* datefield screen */
    final class DateForm extends Form implements CommandListener {
     /**
      * Belongs to this form only; the outer listener never sees it, since this form sets itself as
      * its own listener.
      */
     private Command todayCommand;
     /**
      * Shadows the outer dateField; inside this class the unqualified name is the field shown on
      * the form.
      */
     private DateField dateField;

     public DateForm() {
      super(localizer.translate("Date"));
      todayCommand = new Command(localizer.translate("Today"), Command.SCREEN, 1);
      try {
        dateField = new DateField(localizer.translate("Show Date For"), DateField.DATE);
        append(dateField);
        // The form opens on the date currently in use, so Show without edits reloads the same day.
        dateField.setDate(date);
      addCommand(showCommand);
       addCommand(todayCommand);
     }
     catch (Exception e) {System.out.println(e.toString());}
      setCommandListener(this);
     }

     /**
      * Each command sets date, then startApp rebuilds the whole main list for that date.
      */
     public void commandAction(Command cmd, Displayable d) {
      // start from the date held by the main screen's field
      date = Zmanobile.this.dateField.getDate();
      // Show takes the date picked on this form.
      if (cmd == showCommand)
        date = dateField.getDate();
      // Today resets both the form field and date to the current time before the reload.
      if (cmd == todayCommand) {
        dateField.setDate(new Date());
        date = new Date();
      }
      startApp();
   }
  }

}
