/*
 * Builds a set of formatted time strings for one date and location by calling
 * HebrewCalendar.computeTimes several times, each with its own code and FixedDecimal, and reading
 * back a status and two times. The first call also yields a seasonal hour, one twelfth of the span
 * between its two times, from which several further times are derived by adding multiples of it to
 * the first time. Two more calls use dates taken from timeMillis rather than from day, month and
 * year. Everything is filled once by the constructor and exposed through public fields.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class ZmanimTimes {

   
	
	/**
	 * Text fields start empty, so a call whose status is not 0 leaves its text blank rather than
	 * null.
	 */
	public String sunrise = "";
	public String sunset = "";
	public String tfilin = "";
	public String dawn = "";
	public String earlyDawn = "";
	public String evening = "";
	public String sofShma = "";
	public String fourthHour = "";
	public String sixthHour = "";
	public String minchaGedola = "";
	public String minchaKetana = "";
	public String plagHamincha = "";
	public String candleLighting = "";
	public String shabbatEnd = "";
	public String rabenuTam = "";
	public String city = "";
	public String seasonalHourText = "";
	public FixedDecimal sunriseTime;
	public FixedDecimal seasonalHourTime;
	/**
	 * Instant, kept apart from day, month and year, that picks the dates for the Shabbat-end and
	 * candle-lighting calls.
	 */
	private long timeMillis;
	private long day;
	private long month;
	private long year;
	private long longitudeDegrees;
	private long longitudeMinutes;
	private long isEast;
	private long latitudeDegrees;
	private long latitudeMinutes;
	private long isSouth;
	private long utcOffset;



	/**
	 * Location and date arrive as raw longs and are passed on unchanged to HebrewCalendar; place
	 * must be non-null because the candle-lighting step calls equals on it, and all times are
	 * computed before the constructor returns.
	 */
	public ZmanimTimes(long timeMillis, long day, long month, long year, long longitudeDegrees, long longitudeMinutes, 
		long isEast, long latitudeDegrees, long latitudeMinutes, long isSouth, long utcOffset, String place)
	{
		super();
		this.timeMillis = timeMillis;
		this.day = day;
		this.month = month;
		this.year = year;
		this.longitudeDegrees = longitudeDegrees;
		this.longitudeMinutes = longitudeMinutes;
		this.isEast = isEast;
		this.latitudeDegrees = latitudeDegrees;
		this.latitudeMinutes = latitudeMinutes;
		this.isSouth = isSouth;
		this.utcOffset = utcOffset;
		this.city = place;
		this.computeTimes();
	}





	private void computeTimes() {
		FixedDecimal[] result;
		HebrewCalendar calendar = new HebrewCalendar();
		result = calendar.computeTimes(
				this.day,
				this.month,
				this.year,
				90L,
				new FixedDecimal(50L),
				this.longitudeDegrees,
				this.longitudeMinutes,
				this.isEast,
				this.latitudeDegrees,
				this.latitudeMinutes,
				this.isSouth,
				this.utcOffset
		);
		// Element 0 is a status code, and only 0 lets this block fill its fields. Otherwise
		// sunriseTime and seasonalHourTime stay null, and the derived times below throw a
		// NullPointerException.
		if (result[0].toLong() == 0) {
			sunriseTime = result[1];
			sunrise = HebrewCalendar.formatTime(result[1], 0);
			sunset = HebrewCalendar.formatTime(result[2], 0);
			// One twelfth of the span from result[1] to result[2]: with 6.0 and 18.0 it is 1.0,
			// and multiplying by 60 gives the text in minutes, cut to its first four characters.
			seasonalHourTime = (result[2].subtract(result[1])).divide(12);
			seasonalHourText = seasonalHourTime.multiply(60).toString().substring(0,4);
			
		}

		result = calendar.computeTimes(
				this.day,
				this.month,
				this.year,
				115L,
				new FixedDecimal(54L),
				this.longitudeDegrees,
				this.longitudeMinutes,
				this.isEast,
				this.latitudeDegrees,
				this.latitudeMinutes,
				this.isSouth,
				this.utcOffset
		);

		if (result[0].toLong() == 0) {
			earlyDawn = HebrewCalendar.formatTime(result[1], 0);
		}

		result = calendar.computeTimes(
				this.day,
				this.month,
				this.year,
				106L,
				new FixedDecimal(6L),
				this.longitudeDegrees,
				this.longitudeMinutes,
				this.isEast,
				this.latitudeDegrees,
				this.latitudeMinutes,
				this.isSouth,
				this.utcOffset
		);

		if (result[0].toLong() == 0) {
			dawn = HebrewCalendar.formatTime(result[1], 0);
		}

		result = calendar.computeTimes(
				this.day,
				this.month,
				this.year,
				101L,
				new FixedDecimal(0L),
				this.longitudeDegrees,
				this.longitudeMinutes,
				this.isEast,
				this.latitudeDegrees,
				this.latitudeMinutes,
				this.isSouth,
				this.utcOffset
		);

		if (result[0].toLong() == 0) {
			tfilin = HebrewCalendar.formatTime(result[1], 0);
		}

		result = calendar.computeTimes(
				this.day,
				this.month,
				this.year,
				96L,
				new FixedDecimal(0L),
				this.longitudeDegrees,
				this.longitudeMinutes,
				this.isEast,
				this.latitudeDegrees,
				this.latitudeMinutes,
				this.isSouth,
				this.utcOffset
		);

		// Unlike the three calls before it, this call keeps the second time, result[2].
		if (result[0].toLong() == 0) {
			evening = HebrewCalendar.formatTime(result[2], 0);
		}

		// Times are in hours, so N/60 is N minutes: with a sunriseTime of 6.0 and a seasonal hour
		// of 1.0 this gives 9.0 less two minutes, about 8.9667.
		sofShma = HebrewCalendar.formatTime(sunriseTime.add(seasonalHourTime.multiply(3L)).subtract(new FixedDecimal(2L).divide(60L)), 0);
		fourthHour = HebrewCalendar.formatTime(sunriseTime.add(seasonalHourTime.multiply(4L)), 0);
		sixthHour = HebrewCalendar.formatTime(sunriseTime.add(seasonalHourTime.multiply(6L)), 0);
		// A seasonal hour of one hour or longer scales the whole offset; a shorter one takes six
		// seasonal hours plus the fixed FixedDecimal(5, -1), so that part of the offset does not
		// shrink with the day.
		if (seasonalHourTime.greaterThan(FixedDecimal.ONE) || seasonalHourTime.isEqual(FixedDecimal.ONE)) {
			minchaGedola = HebrewCalendar.formatTime(sunriseTime.add(seasonalHourTime.multiply(new FixedDecimal(65L,-1))), 0);
		} else {
			minchaGedola = HebrewCalendar.formatTime(sunriseTime.add(seasonalHourTime.multiply(6L)).add(new FixedDecimal(5L,-1)), 0);
		}

		minchaKetana = HebrewCalendar.formatTime(sunriseTime.add(seasonalHourTime.multiply(new FixedDecimal(95L, -1))), 0);
		plagHamincha = HebrewCalendar.formatTime(sunriseTime.add(seasonalHourTime.multiply(new FixedDecimal(1075L, -2))), 0);
		// dayBefore is exactly 24 hours earlier than timeMillis; the Shabbat-end call uses the
		// timeMillis date and the candle-lighting call uses the day before.
		Calendar cal = Calendar.getInstance();
		Calendar dayBefore = Calendar.getInstance();
		cal.setTime(new Date(this.timeMillis));
		dayBefore.setTime(new Date(this.timeMillis - 86400000L));
		// The month is zero-based, hence the +1.
		result = calendar.computeTimes(
				cal.get(Calendar.DAY_OF_MONTH),
				cal.get(Calendar.MONTH) + 1,
				cal.get(Calendar.YEAR),
				98L,
				new FixedDecimal(30L),
				this.longitudeDegrees,
				this.longitudeMinutes,
				this.isEast,
				this.latitudeDegrees,
				this.latitudeMinutes,
				this.isSouth,
				this.utcOffset
		);
		shabbatEnd = HebrewCalendar.formatTime(result[2], 0);
		// rabenuTam is the same second time from this call plus 72 minutes.
		rabenuTam = HebrewCalendar.formatTime(result[2].add(new FixedDecimal(72L).divide(60L)), 0);
		result = calendar.computeTimes(
				dayBefore.get(Calendar.DAY_OF_MONTH),
				dayBefore.get(Calendar.MONTH) + 1,
				dayBefore.get(Calendar.YEAR),
				90L,
				new FixedDecimal(50L),
				this.longitudeDegrees,
				this.longitudeMinutes,
				this.isEast,
				this.latitudeDegrees,
				this.latitudeMinutes,
				this.isSouth,
				this.utcOffset
		);
		
		// minutes before sunset depend on the city
		if (city.equals("ירושלים")) {
			// Matching is by exact string, and any other name falls to the 22-minute default: with
			// a previous-day second time of 17.0, the first city gets about 16.333 and the default
			// about 16.633.
			candleLighting = HebrewCalendar.formatTime(result[2].subtract(new FixedDecimal(40L).divide(60L)), 0);
		} else if (city.equals("חיפה")) {
			candleLighting = HebrewCalendar.formatTime(result[2].subtract(new FixedDecimal(30L).divide(60L)), 0);
		} else if (city.equals("באר שבע")) {
			candleLighting = HebrewCalendar.formatTime(result[2].subtract(new FixedDecimal(30L).divide(60L)), 0);
		} else {
			candleLighting = HebrewCalendar.formatTime(result[2].subtract(new FixedDecimal(22L).divide(60L)), 0);
		}
		
	}

}
