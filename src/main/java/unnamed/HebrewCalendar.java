/*
 * Converts Gregorian dates to Hebrew dates, with a holiday name and Hebrew-letter numbers, and
 * computes sunrise and sunset hours, all with FixedDecimal arithmetic. formatDate counts days from
 * the 1st of March and calls startOfYear for this and the next Hebrew year. From their gap it
 * walks the month lengths, then joins weekdayName, holidayName, toHebrewLetters,
 * HEBREW_MONTH_NAMES and formatYear into one string. computeTimes does not depend on that path: it
 * uses dayOfYear and isLeapYear, and its hour results are meant for formatTime. The only fields
 * are static tables, so calls share no changing state and need no order.
 */
package unnamed;

public final class HebrewCalendar
{
  // Indexed by the Hebrew month number, counted from Nisan
  public static final String[] HEBREW_MONTH_NAMES = {
    "ניסן",
    "אייר",
    "סיון",
    "תמוז",
    "אב",
    "אלול",
    "תשרי",
    "חשון",
    "כסלו",
    "טבת",
    "שבט",
    "אדר",
    "אדר א",
    "אדר ב"
  };

  /**
   * Entry k stands for the tens value 10 * (k + 1), so index 0 is 10 and index 7 is 80; formatYear
   * indexes it with the tens digit minus one.
   */
  public static final String[] TENS_LETTERS = {
    "י", "כ", "ל", "מ", "נ", "ס", "ע", "פ", "צ", "ק"
  };

  /**
   * Read by dayOfYear with a 1-based Gregorian month; from index 1 to 12 each entry grows by the
   * length of the previous month in a common year, starting at 1 (February is 1 + 31 = 32).
   */
  public static final long[] MONTH_OFFSETS = {
    13, 1, 32, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366
  };

  private long dayOfYear(long day, long month, long year) {
    // Adds the leap day only after February; for example, the 1st of March in a leap year gives 60
    // + 1 + 1 = 62.
    return MONTH_OFFSETS[(int)month] + day + ((month > 2 && isLeapYear(year)) ? 1 : 0);
  }

  // Returns { sun never rises or sets (1) or not (0), sunrise in hours, sunset in hours }
  public final FixedDecimal[] computeTimes(long day_,
                                           long month_,
                                           long year_,
                                           long zenithDegrees_,
                                           FixedDecimal zenithMinutes_,
                                           long longitudeDegrees_,
                                           long longitudeMinutes_,
                                           long isEast_,
                                           long latitudeDegrees_,
                                           long latitudeMinutes_,
                                           long isSouth_,
                                           long utcOffset_)
  {
    // Shared by both loop passes, so once either event sets it the first result element reports 1.
    boolean sun_never_sets = false;

    FixedDecimal longitude = new FixedDecimal(longitudeDegrees_);
    FixedDecimal lng_s = new FixedDecimal(longitudeMinutes_);

    FixedDecimal latitude = new FixedDecimal(latitudeDegrees_);
    FixedDecimal lat_s = new FixedDecimal(latitudeMinutes_);

    // Minutes become fractional degrees; for example, 31 degrees 47 minutes becomes 31 + 47/60,
    // about 31.7833.
    FixedDecimal lng_min = lng_s.divide(60);
    FixedDecimal lat_min = lat_s.divide(60);

    // West longitudes and south latitudes become negative; a zero flag means west for longitude
    // and north for latitude.
    long ln_mult = (isEast_ == 0) ? -1 : 1;
    long lt_mult = (isSouth_ == 0) ? 1 : -1;

    FixedDecimal lnind = longitude.add(lng_min);
    FixedDecimal ltind = latitude.add(lat_min);

    FixedDecimal lngSigned = lnind.multiply(ln_mult);
    FixedDecimal latSigned = ltind.multiply(lt_mult);

    long dayNumber = dayOfYear(day_, month_, year_);

    FixedDecimal sunrise = new FixedDecimal();
    FixedDecimal sunset = new FixedDecimal();

    // The existing comment on formatTime shows that FixedDecimal(digits, -n) means digits times
    // ten to the -n, so these are pi/2, pi, 3pi/2 and 2pi to four or five places.
    FixedDecimal PI_2 =     new FixedDecimal(15708, -4);
    FixedDecimal PI =       new FixedDecimal(314159, -5);
    FixedDecimal NPI_2 =    new FixedDecimal(471239, -5);
    FixedDecimal DOUBLE_PI = new FixedDecimal(628319, -5);

    // degrees to radians
    FixedDecimal lat3 = new FixedDecimal(174533, -7).multiply(latSigned);
    FixedDecimal lng3 = new FixedDecimal(174533, -7).multiply(lngSigned);

    // UTC offset in hours as an angle in radians
    FixedDecimal es = new FixedDecimal(261799, -6).multiply(utcOffset_);

    // The zenith is built from degrees plus minutes/60 and turned into radians; for example, 90
    // degrees 50 minutes gives about 90.8333 * 0.01745.
    FixedDecimal zenith = new FixedDecimal(1745, -5).multiply(zenithMinutes_.divide(60).add(new FixedDecimal(zenithDegrees_)));
    FixedDecimal cosZenith = FixedDecimal.cos(zenith);

    // Pass 0 computes sunrise and pass 1 sunset; both passes run the same steps and differ only in
    // the start angle and the side of the hour angle.
    for (int i = 0; i < 2; i++) {
      // approximate time of the event (6 am for sunrise, 6 pm for sunset), in days
      FixedDecimal start = (i == 0) ? PI_2 : NPI_2;
      // The start angle minus the longitude, over 2pi, is a fraction of a day; at longitude 0
      // sunrise gives 1.5708 / 6.28319 = 0.25 day, added to the day number.
      FixedDecimal approx = start.subtract(lng3).divide(DOUBLE_PI).add(new FixedDecimal(dayNumber));

      // mean anomaly of the sun
      FixedDecimal gr = approx.multiply(new FixedDecimal(17202, -6)).subtract(new FixedDecimal(574039, -6).divide(10));

      // Adds the first correction term to the mean anomaly; the next step adds a smaller term in
      // twice the anomaly and a fixed angle.
      FixedDecimal tg = FixedDecimal.sin(gr).multiply(new FixedDecimal(334405, -7)).add(gr);

      // true longitude of the sun
      FixedDecimal y2 = tg.add(FixedDecimal.sin(gr.multiply(2)).multiply(new FixedDecimal(349066, -9)).add(new FixedDecimal(493289, -5)));

      if (DOUBLE_PI.isEqual(FixedDecimal.ZERO))
        return null;

      // These two loops bring y2 into [0, 2pi) by whole turns, however many are needed.
      for (; y2.isBelow(0); y2 = y2.add(DOUBLE_PI))
        ;
      for (; (y2.greaterThan(DOUBLE_PI) || y2.isEqual(DOUBLE_PI)); y2 = y2.subtract(DOUBLE_PI))
        ;

      // keep away from exact multiples of pi/2, where the tangent is undefined
      long whole_value = y2.divide(PI_2).toLong();

      // y5 is the fractional part of y2 / (pi/2); zero means y2 lies on a quadrant boundary, so a
      // tiny angle is added before the tangent is taken.
      FixedDecimal y5 = y2.divide(PI_2).subtract(new FixedDecimal(whole_value));
      if (y5.isEqual(FixedDecimal.ZERO))
        y2 = y2.add(new FixedDecimal(484814, -11));

      // Tangent of the true longitude, as sine over cosine.
      FixedDecimal y2_temp = FixedDecimal.sin(y2).divide(FixedDecimal.cos(y2));

      // right ascension, moved into the quadrant of the true longitude
      FixedDecimal ra = FixedDecimal.atan2(new FixedDecimal(91746, -5).multiply(y2_temp), FixedDecimal.ONE);

      // With x = 1 the arctangent stays within plus or minus pi/2, so pi or 2pi is added to keep
      // it in the same quadrant as y2.
      if (y2.greaterThan(NPI_2))
        ra = ra.add(DOUBLE_PI);

      else if (y2.greaterThan(PI_2))
        ra = ra.add(PI);

      // declination of the sun
      FixedDecimal y1 = FixedDecimal.sin(y2).multiply(new FixedDecimal(39782, -5));

      // sqrt(1 - y1^2) is the cosine of the declination, so this ratio is its tangent and the
      // arctangent that follows recovers the declination from its sine.
      FixedDecimal tanDec = y1.divide(FixedDecimal.sqrt(y1.negate().multiply(y1).add(FixedDecimal.ONE)));

      FixedDecimal dec = FixedDecimal.atan2(tanDec, FixedDecimal.ONE);

      // cosine of the local hour angle
      FixedDecimal hes = cosZenith.subtract(FixedDecimal.sin(dec).multiply(FixedDecimal.sin(lat3)));

      FixedDecimal cosH = hes.divide(FixedDecimal.cos(dec).multiply(FixedDecimal.cos(lat3)));

      // A magnitude above 1 means the sun does not cross the zenith angle that day; the pass still
      // goes on and stores a time.
      if (FixedDecimal.abs(cosH).greaterThan(FixedDecimal.ONE))
        sun_never_sets = true;

      // hour angle: acos(cosH) = pi/2 - atan(cosH / sqrt(1 - cosH^2))
      FixedDecimal hes2 = cosH.divide(FixedDecimal.sqrt(cosH.negate().multiply(cosH).add(FixedDecimal.ONE)));

      FixedDecimal hourAngle = PI_2.subtract(FixedDecimal.atan2(hes2, FixedDecimal.ONE));

      // Sunrise falls on the morning side of the meridian, so its hour angle is taken as 2pi minus
      // the afternoon value.
      if (i == 0)
        hourAngle = DOUBLE_PI.subtract(hourAngle);

      // local mean time of the event
      FixedDecimal localTime = hourAngle.add(ra).subtract(new FixedDecimal(172028, -7).multiply(approx)).subtract(new FixedDecimal(173364, -5));

      // Subtracting the longitude gives universal time, and adding es then shifts it to local
      // clock time.
      FixedDecimal utcTime = localTime.subtract(lng3);

      FixedDecimal time = utcTime.add(es);

      if (DOUBLE_PI.isEqual(FixedDecimal.ZERO))
        return null;

      // Wraps the time into [0, 2pi) again before the conversion to hours, so 2pi maps to 24
      // hours.
      for (; time.lessThan(FixedDecimal.ZERO); time = time.add(DOUBLE_PI))
        ;

      for (; time.greaterThan(DOUBLE_PI) || time.isEqual(DOUBLE_PI); time = time.subtract(DOUBLE_PI))
        ;

      // radians to hours
      FixedDecimal hours = time.multiply(new FixedDecimal(381972, -5));

      if (i == 0)
        sunrise = hours;
      else
        sunset = hours;
    }

    // Layout: [0] is 1 or 0 for the flag, [1] sunrise hours, [2] sunset hours.
    FixedDecimal[] returnable = new FixedDecimal[3];
    returnable[0] = new FixedDecimal(sun_never_sets ? 1 : 0);
    returnable[1] = sunrise;
    returnable[2] = sunset;
    return returnable;
  }

  /**
   * Formats decimal hours as H:MM, rounding to the nearest minute. For example, 6.995 gives hours
   * 6; 0.995 * 60 + 0.5 = 60.2 truncates to 60 and carries, giving "7:00".
   */
  public static String formatTime(FixedDecimal time, long showAMPM) {
    FixedDecimal minutes = null;

    long hours = time.toLong();

    minutes = time.subtract(new FixedDecimal(hours)); 
    minutes = minutes.multiply(60);       // Now in minutes
    minutes = minutes.add(new FixedDecimal(5, -1)); // Use 5/10 of a minute as the rounding factor.

    long mins = minutes.toLong();    // integer values of hours and minutes

    // The rounding can reach 60 minutes, which carries into the hour.
    if (mins >= 60) {
      mins -= 60;
      hours++;
    }

    // A negative hour count wraps into the previous day's 24-hour range.
    if (hours < 0)
      hours += 24;
    
    String suffix = "";
    
    // 24 vs. 12 hour clock
    if (showAMPM > 0) {
      // The suffix is chosen before the reduction mod 12. Hour 13 gives "1:00 PM", hour 12 gives
      // "12:00 PM", and hour 0 gives "12:00 AM".
      suffix = (hours > 11) ? " PM" : " AM";
      // 12 hour clock: hour 0 is shown as 12
      if ((hours %= 12) < 1) {
	hours = 12;
      }
    }

    return new StringBuffer().append(hours).append(":")
      .append((mins < 10) ? "0" : "")
      .append(mins).append(suffix).toString();
  }

  // Gauss's formula for the date of Pesach in the given Hebrew year,
  // as a day number with the 1st of March as day 1
  private long startOfYear(long year) {
    // Position of the year in the 19-year cycle, written a in Gauss's formula; b is the year mod
    // 4.
    long cycleIndex = (12 * year + 17) % 19;
    long yearMod4 = year % 4;

    FixedDecimal leapRemainder = new FixedDecimal(yearMod4);
    // Gauss's coefficients in fixed point: 32.044093161144 + 1.5542417966212a + b/4 -
    // 0.0031777940220923 * year.
    FixedDecimal base = new FixedDecimal(32044093161144L, -12);
    FixedDecimal cycleFactor = new FixedDecimal(15542417966212L, -13);
    FixedDecimal yearFactor = new FixedDecimal(31777940220923L, -14).divide(100);

    FixedDecimal cycleTerm = cycleFactor.multiply(cycleIndex);
    FixedDecimal leapTerm = leapRemainder.divide(4);
    FixedDecimal yearTerm = yearFactor.multiply(year);

    FixedDecimal molad = base.add(cycleTerm).add(leapTerm).subtract(yearTerm);

    // split into whole days and the fraction of a day, rounding down
    if (molad.isBelow(0))
      molad = molad.subtract(FixedDecimal.ONE);

    // The whole part is the day of March; the fraction is later compared with the postponement
    // thresholds.
    long day = FixedDecimal.trunc(molad).toLong();

    if (molad.isBelow(0))
      molad = molad.add(FixedDecimal.ONE);

    FixedDecimal fraction = molad.subtract(new FixedDecimal(day));

    // Weekday index of that day; the values 0, 1, 2, 4 and 6 choose the postponement below.
    long dayOfWeek = (day + 3 * year + 5 * yearMod4 + 5) % 7;

    // postponement rules
    if (dayOfWeek == 0 && cycleIndex > 11
        && (fraction.greaterThan(new FixedDecimal(8977237654321L, -13))
            || fraction.isEqual(new FixedDecimal(8977237654321L, -13))))
      day += 1;

    else if (dayOfWeek == 1 && cycleIndex > 6
             && (fraction.greaterThan(new FixedDecimal(63287037037L, -11))
                 || fraction.isEqual(new FixedDecimal(63287037037L, -11))))
      day += 2;

    else if (dayOfWeek == 2 || dayOfWeek == 4 || dayOfWeek == 6)
      day += 1;

    // Julian to Gregorian correction
    long gregorianYear = year - 3760;

    // Julian-to-Gregorian shift as floor(Y/100) - floor(Y/400) - 2; for year 2024 this is 20 - 5 -
    // 2 = 13 days.
    FixedDecimal centuries = FixedDecimal.trunc(new FixedDecimal(gregorianYear).divide(100));

    FixedDecimal quadCenturies = FixedDecimal.trunc(new FixedDecimal(gregorianYear).divide(400));

    FixedDecimal correction = centuries.subtract(quadCenturies).subtract(new FixedDecimal(2));

    return day + correction.toLong();
  }
  
  /**
   * Gregorian rule: 2000 and 2024 are leap years, 1900 is not.
   */
  private static boolean isLeapYear(long year) {
    boolean isDiv400 = ((year % 400) == 0);
    boolean isDiv4 = ((year % 100) != 0) && ((year % 4) == 0);
    if ((isDiv400) || (isDiv4))
      return true;
    return false;
  }

  /**
   * Converts a Gregorian date to a Hebrew string; javaDayOfWeekIndex1based only chooses the
   * weekday word, while holidayName gets its weekday from dayOfWeek.
   */
  public final String formatDate(int javaDayOfWeekIndex1based, long day, long month, long year) 
  {
    long gregorianYear = year;

    // count months from March, so that February ends the year
    long shiftedMonth = month - 2;
    // January and February count as months 11 and 12 of the previous March-based year, so a leap
    // day ends that year.
    if (shiftedMonth <= 0) {
      shiftedMonth += 12;
      gregorianYear -= 1;
    }

    // day number with the 1st of March as day 1
    long hebrewDayOfYear = day + (7 * shiftedMonth / 12 + 30 * (shiftedMonth - 1));

    long hebrewYear = gregorianYear + 3760;
    long startOfYear = startOfYear(hebrewYear);
    long nextStartOfYear;

    // before the 1st of Nisan: the date belongs to the previous year
    if (hebrewDayOfYear <= (startOfYear - 15)) {
      nextStartOfYear = startOfYear;

      // The count moves into the previous March-based year, which is one day longer when its
      // February falls in a leap year.
      hebrewDayOfYear += 365;
      if (isLeapYear(gregorianYear))
        hebrewDayOfYear += 1;

      gregorianYear--;
      hebrewYear--;

      startOfYear = startOfYear(hebrewYear);
    } else {
      // The next Pesach is needed to measure the length of this Hebrew year.
      nextStartOfYear = startOfYear(hebrewYear + 1);
    }

    // day of the year counted from the 1st of Nisan
    hebrewDayOfYear -= (startOfYear - 15);

    // difference between the Hebrew and Gregorian year lengths, plus 12
    long yearLengthOffset = nextStartOfYear - (startOfYear - 12);

    // The offset ends as the Hebrew year length minus 353. Years of 353, 354 and 355 days give 0,
    // 1 and 2; leap years of 383 to 385 days give 30 to 32.
    if (isLeapYear(gregorianYear + 1))
      yearLengthOffset += 1;

    // An offset of 0 or 30 marks a short year, in which Kislev has 29 days.
    boolean shortKislev = (yearLengthOffset % 30 == 0);
    int i;
    // Walks Nisan through Shvat, alternating 30 and 29 days except for Cheshvan (i = 7) and Kislev
    // (i = 8); if no month holds the day, i ends at 11 (Adar).
    for (i = 0; i < 11; i++) {
      long monthLength;
      if ((i == 7) && (yearLengthOffset % 30 == 2)) // long Cheshvan
        monthLength = 30;
      else if ((i == 8) && shortKislev)
        monthLength = 29;
      else
        monthLength = 30 - (i % 2);
      if (hebrewDayOfYear <= monthLength)
        break;
      hebrewDayOfYear -= monthLength;
    }
    
    // Adar in a leap year: Adar I or Adar II
    int adarDiff = 0;
    if (i == 11 && yearLengthOffset >= 30) {
      if (hebrewDayOfYear > 30) {
        hebrewDayOfYear -= 30;
        adarDiff = 2;
      }
      else {
        adarDiff = 1;
      }
    }

    // the year number changes at Tishrei
    if (i >= 6) 
      hebrewYear++;

    // Moves Adar to index 12 or 13 in a leap year; it stays at 11 in a common year.
    if (i == 11)
      i += adarDiff;

    int hebrewDay = (int) hebrewDayOfYear;
    int hebrewMonth = i;
    int hebrewYearNumber = (int) hebrewYear;

    // holidayName may return an empty string, which leaves two spaces in the result.
    String result_string = weekdayName(javaDayOfWeekIndex1based) + " " +  
      holidayName(day, month, hebrewDay, hebrewMonth, dayOfWeek(day, month, year), shortKislev);
      
    result_string +=  " " + toHebrewLetters(hebrewDay) + " " + HEBREW_MONTH_NAMES[hebrewMonth] +
      " " + formatYear(hebrewYearNumber);
      
    return result_string;
  }
  
  /**
   * Returns 1 for Sunday through 7 for Saturday; for 1 January 2024 the sum is 2542, 2542 % 7 = 1,
   * so it returns 2 (Monday).
   */
  private static long dayOfWeek(long day, long month, long year) {
    long a = (14 - month) / 12;
    long y = year - a;
    long m = month + 12*a - 2;
    return ((day + y + y/4 - y/100 + y/400 + (31*m)/12) % 7) + 1;
  }

  /**
   * Month indexes follow HEBREW_MONTH_NAMES. Several fasts move by weekday: when the usual day is
   * Saturday (7), the fast moves to Sunday or to the Thursday before.
   */
  private static String holidayName(long day, long month, long displayDay, 
                                    long displayMonth, long dayOfWeek, boolean shortKislev) {
    if (displayMonth == 6) { // Tishrei
            
      if (displayDay == 1 || displayDay == 2)
        return "ראש השנה";
      else if (displayDay == 3 && dayOfWeek != 7)
        return "צום גדליה";
      else if (displayDay == 4 && dayOfWeek == 1)
        return "צום גדליה";
      else if (displayDay == 10)
        return "יום כיפור";
      else if (displayDay >= 15 && displayDay <= 22)
        return "סוכות";
      else if (displayDay == 23) 
        return "סוכות בגולה";
    }
    else if (displayMonth == 8) { // Kislev
      if (displayDay >= 25)
        return "חנוכה";
    }
    else if (displayMonth == 9) { // Tevet
      if (displayDay <= 2)
        return "חנוכה";
      else if (displayDay == 3) {
        // Hanukkah lasts eight days: a 30-day Kislev holds six of them (25 to 30), leaving 1 and 2
        // Tevet; a 29-day Kislev holds five, so 3 Tevet is added.
        if (shortKislev)
          return "חנוכה";
      }
      else if (displayDay == 10)
        return "עשרה בטבת";
    }
    else if (displayMonth == 10) { // Shvat
      if (displayDay == 15)
        return "טו בשבט";
    }
    else if (displayMonth == 11 || displayMonth == 13) { // Adar, Adar II
      // Month 12 (Adar I) is not included, so in a leap year these days fall only in Adar II.
      if (displayDay == 11 && dayOfWeek == 5)
        return "צום י";
      else if (displayDay == 13 && dayOfWeek != 7)
        return "צום י";
      else if (displayDay == 14) 
        return "פורים";
      else if (displayDay == 15)
        return "שושן פורים";
    }
    else if (displayMonth == 0) { // Nisan
      if (displayDay == 12 && dayOfWeek == 5)
        return "תענית בכורות";
      else if (displayDay == 14 && dayOfWeek != 7)
        return "תענית בכורות";
      else if (displayDay >= 15 && displayDay <= 21) 
        return "פסח";
      else if (displayDay == 22)
        return "פסח בגולה";
    }
    else if (displayMonth == 1) { // Iyar
      // The day chosen in Iyar depends on the weekday: the 3rd or 4th on a Thursday, otherwise the
      // 5th unless it falls on a Friday or Saturday.
      if (displayDay == 3 && dayOfWeek == 5)
        return "יום העצמאות";
      else if (displayDay == 4 && dayOfWeek == 5)
        return "יום העצמאות";
      else if (displayDay == 5 && dayOfWeek != 6 && dayOfWeek != 7)
        return "יום העצמאות";
      else if (displayDay == 14) 
        return "פסח שני";
      else if (displayDay == 18) 
        return "לג בעומר";
      else if (displayDay == 28)
        return "יום ירושלים";
    }
    else if (displayMonth == 2) { // Sivan
      if (displayDay == 6)
        return "שבועות";
      else if (displayDay == 7)
        return "שבועות בגולה";
    }            
    else if (displayMonth == 3) { // Tamuz
      if (displayDay == 17 && dayOfWeek != 7)
        return "צום";
      else if (displayDay == 18 && dayOfWeek == 1)
        return "צום";
    }
    else if (displayMonth == 4) { // Av
      if (displayDay == 9 && dayOfWeek != 7)
        return "צום";          
      else if (displayDay == 10 && dayOfWeek == 1)
        return "צום";
      else if (displayDay == 15)
        return "";
    }
           
    return "";
  }

  /**
   * Days 1 to 30 map to letter numerals, with 15 and 16 written by the spelling shown rather than
   * 10 + 5 and 10 + 6; any other value, including 0, comes back as decimal digits.
   */
  private static String toHebrewLetters(int hebrew_day) {
    // one digit numbers
    if (hebrew_day == 1)
      return "א";
    else if (hebrew_day == 2)
      return "ב";
    else if (hebrew_day == 3)
      return "ג";
    else if (hebrew_day == 4)
      return "ד";
    else if (hebrew_day == 5)
      return "ה";
    else if (hebrew_day == 6)
      return "ו";
    else if (hebrew_day == 7)
      return "ז";
    else if (hebrew_day == 8)
      return "ח";
    else if (hebrew_day == 9)
      return "ט";
    // tens
    else if (hebrew_day == 10)
      return "י";
    else if (hebrew_day == 11)
      return "יא";
    else if (hebrew_day == 12)
      return "יב";
    else if (hebrew_day == 13)
      return "יג";
    else if (hebrew_day == 14)
      return "יד";
    else if (hebrew_day == 15)
      return "טו";
    else if (hebrew_day == 16)
      return "טז";
    else if (hebrew_day == 17)
      return "יז";
    else if (hebrew_day == 18)
      return "יח";
    else if (hebrew_day == 19)
      return "יט";

    // now the twenties
    else if (hebrew_day == 20)
      return "כ";
    else if (hebrew_day == 21)
      return "כא";
    else if (hebrew_day == 22)
      return "כב";
    else if (hebrew_day == 23)
      return "כג";
    else if (hebrew_day == 24)
      return "כד";
    else if (hebrew_day == 25)
      return "כה";
    else if (hebrew_day == 26)
      return "כו";
    else if (hebrew_day == 27)
      return "כז";
    else if (hebrew_day == 28)
      return "כח";
    else if (hebrew_day == 29)
      return "כט";
    else if (hebrew_day == 30)
      return "ל";

    else
      return String.valueOf(hebrew_day);
  }

  /**
   * Keeps only the last two digits of the year; for example, 5784 gives 84, so tens digit 8 picks
   * TENS_LETTERS[7] and the 4 comes from toHebrewLetters. A year ending in 00 gives an empty
   * string.
   */
  private String formatYear(int year) {
    // get the last two digits from the year
    int two_digit_year = year%100;
    String hebrew_string = "";
               
    int first_digit = two_digit_year / 10;
    int second_digit = two_digit_year % 10;

    // first_digit counts tens, so TENS_LETTERS[0] stands for 10; a zero digit adds no letter.
    hebrew_string = (first_digit == 0 ? "" : TENS_LETTERS[first_digit-1]) +
      (second_digit == 0 ? "" : toHebrewLetters(second_digit));
    
    return hebrew_string;
  }

  /**
   * Indexes 1 to 6 map to one letter each and 7 to a full word; any other index leaves the name
   * empty, and the result then ends in a space.
   */
  private static String weekdayName(int javaDayOfWeekIndex1based) {
    String dayOfWeek = "";

    switch (javaDayOfWeekIndex1based) {
    case 1:
      {
        dayOfWeek = "א";
        break;
      }
    case 2:
      {
        dayOfWeek = "ב";
        break;
      }
    case 3:
      {
        dayOfWeek = "ג";
        break;
      }
    case 4:
      {
        dayOfWeek = "ד";
        break;
      }
    case 5:
      {
        dayOfWeek = "ה";
        break;
      }
    case 6:
      {
        dayOfWeek = "ו";
        break;
      }
    case 7:
      {
        dayOfWeek = "שבת";
        break;
      }
    default:
      break;
    }
    
    return "יום" + " " + dayOfWeek;
  }

}
