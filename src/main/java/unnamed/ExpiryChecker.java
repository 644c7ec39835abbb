package unnamed;

import java.util.Date;

/**
 * Decides whether the stored one-year period has run out, starting that period on first run.
 */
public final class ExpiryChecker {

    /**
     * Returns true while the period is still running and false once it has passed, despite the
     * method name.
     */
    public static boolean isExpired() {
        //Open (or create) the record store for expiration date
        RecordStoreHelper s = new RecordStoreHelper("ExpirisionDate");
        
        //Read the expiration date as stored in the last record
        String date = s.readLastString();
        
        //If there are no dates run the store expiration function
        if(date==null){
            // On the first run nothing is stored yet, so a date one year ahead is saved and the
            // period counts as running.
            storeExpiration();
            return true;
        }
        
        //Read the current date and check it againt the expiration date
        DayShifter currentDate = new DayShifter(new Date(), 0);

        // Records hold day, month and year in that order as written by storeExpiration; readInts
        // returns null if reading fails, which makes the indexing throw.
        int[] d = s.readInts();
        // A year more than one past the stored year has always passed the date.
        if(currentDate.year>(d[2]+1))
            return false;
        else if((currentDate.year>(d[2]))||((currentDate.year==(d[2]))&&(currentDate.month>=(d[1]))))
            return false;
        else
            return true;
    }
    
    /**
     * Replaces whatever is stored with today plus 365 days, as three integer records.
     */
    private  static boolean storeExpiration(){
        RecordStoreHelper s = new RecordStoreHelper("ExpirisionDate");
        
        //Set the expitation date to a year from today
        DayShifter expirationDate = new DayShifter(new Date(),365);
        //Note: DayShifter is getting the time from the phone but the number of days to be added is a param
        
        int[] dateToStore = new int[3];
        dateToStore[0]=expirationDate.dayOfMonth;
        dateToStore[1]=expirationDate.month;
        dateToStore[2]=expirationDate.year;
        
        System.out.println("Expiration date: " + expirationDate.dayOfMonth + "." + expirationDate.month + "." + expirationDate.year);
        
        // Clearing first keeps the store at exactly three records, which readInts needs since it
        // fills only indices 0 to 2.
        try {
            //Erase any dates already stored before storing the new one
            if(s.store.getNumRecords()!=0)
               s.clearRecords();

            s.appendInts(dateToStore);  
            return true;
        
        } catch (Exception e) {
            // Any failure is reported as false; isExpired ignores the result.
            return false;
        }
     }
 }
