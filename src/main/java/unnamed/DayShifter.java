/*
 * Shifts a date by whole days, records the shifted date's month, day and year, then rolls forward
 * to the first Saturday on or after it and keeps that instant in milliseconds; everything runs
 * once from the constructor.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class DayShifter {

	/**
	 * Zero-based as Calendar.MONTH returns it, so January is 0; month, dayOfMonth and year
	 * describe the shifted date, not the Saturday.
	 */
	public int month;
	public int dayOfMonth;
	public int year;
	public long timeMillis;
	
	
	
	public DayShifter(Date date, int days)
	{
		super();
        shiftDate(date, days);
	}
	
	
	
	
	private void shiftDate(Date date, int days) {
        System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        Date fooDate = date;
        long foo;
        int bar;

        
        
        // Each step adds or subtracts exactly 86,400,000 ms (24 hours); days = 0 leaves the date
        // unchanged.
        if (days >= 0)
        {
        	for(int i = 0; i < days; ++i) {
        		foo = fooDate.getTime();
        		fooDate = new Date(foo + 86400000L);
        		calendar.setTime(fooDate);
            }
        } else {
        	
            for (int i = days; i < 0; ++i)
            {
            	foo = fooDate.getTime();
                fooDate = new Date(foo - 86400000L);
                calendar.setTime(fooDate);
            }
        }

        
        calendar.setTime(fooDate);
        this.month = calendar.get(2);
        this.dayOfMonth = calendar.get(5);
        this.year = calendar.get(1);
        
        // advance to the next Saturday
        for (                              ; (bar = calendar.get(7)) < 7     ; )
        {   
        	// Runs while DAY_OF_WEEK is below 7 (Calendar.SATURDAY): starting on a Wednesday it
        	// takes three passes, starting on a Saturday none.
        	foo = fooDate.getTime();
            fooDate = new Date(foo +86400000L);
            calendar.setTime(fooDate);
        }

        this.timeMillis = fooDate.getTime();
        bar = calendar.get(2);
        bar = calendar.get(5);
        bar = calendar.get(1);
        
        
    }
	
	
}
